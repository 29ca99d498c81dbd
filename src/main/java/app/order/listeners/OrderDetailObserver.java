/*
 * Observes the order-detail screen's LiveData in two roles chosen by kind: kind 0 receives an
 * account authorization state string, and any other kind receives the loaded OrderDetailBean. The
 * state string either shows a toast, requests SMS authorization through the view model, or moves
 * on to issuing the invoice, first through an InvoiceVoidDialog when the activity's needVerify is
 * set. The bean path stores the order on the activity and then sets the action layouts, buttons,
 * QR code and text fields from its Invoicestate and cancelled flag. It also acts as an
 * AccountVerifyDialog listener that issues the invoice when verification succeeds.
 */
package app.order.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.FullEleAuthParam;
import com.bellaza.einvoice.net.bean.OrderDetailBean;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;

import java.util.List;

import app.common.QrCodeUtils;
import app.dialog.AccountVerifyDialog;
import app.dialog.InvoiceVoidDialog;
import app.invoice.SessionState;
import util.AppUtils;

public final class OrderDetailObserver implements Observer,
        AccountVerifyDialog.VerifyListener {
    public final int kind;
    public final OrderDetailActivity activity;

    public OrderDetailObserver(OrderDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            case 0:
                onAuthStateChanged((String) o);
                return;
            default:
                onOrderDetailChanged((OrderDetailBean) o);
                return;
        }
    }

    private void onAuthStateChanged(String val) {
        OrderDetailActivity t = activity;
        // A null state is ignored, so an unset LiveData value triggers nothing.
        if (val == null) {
            return;
        }
        String msg;
        switch (val) {
            case "90":
                msg = "数电账号被其他机构验证，请联系渠道商";
                AppUtils.showToast(msg);
                return;
            case "10":
                msg = "数电验证失败";
                AppUtils.showToast(msg);
                return;
            // State "1" needs SMS verification. The param is built from the activity's account and
            // session values with AuthState 1, and the account is kept in pendingAccount before
            // authorizeAccount is called.
            case "1":
                AppUtils.showToast("需要短信验证");
                FullEleAuthParam param = new FullEleAuthParam();
                String account = param.Account = t.account;
                param.CipOrgId = SessionState.superiorOrgId;
                param.TaxId = SessionState.pendingAction;
                param.AuthState = 1;
                t.pendingAccount = account;
                t.viewModel.authorizeAccount(param);
                return;
            // Any other non-null state, including an unrecognised code, is treated as passed and
            // moves on to issuing.
            default:
                if (t.needVerify) {
                    // The dialog is given an OrderIssueHandler of kind 2, whose onIssueTypeChosen
                    // records the chosen type and queries the issue result. setCancelable(false)
                    // keeps the dialog from being dismissed with the back button.
                    Dialog dialog = new InvoiceVoidDialog(t, t.orderDetail.Tradedetail.FullDigitalInvoiceNum,
                            new OrderIssueHandler(t, 2));
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    t.issueInvoice();
                }
                return;
        }
    }

    private void onOrderDetailChanged(OrderDetailBean o) {
        OrderDetailActivity t = activity;
        // A bean without Tradedetail is dropped before it replaces orderDetail, because many of
        // the steps below read Tradedetail fields.
        if (o == null || o.Tradedetail == null) {
            return;
        }
        t.orderDetail = o;
        // contains is used here, so a state such as 已开已交付 also shows the issued actions.
        if (o.Invoicestate.contains("已开")) {
            t.binding.issuedActionLayout.setVisibility(View.VISIBLE);
            t.binding.retryActionLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(t.orderDetail.PreviewUrl)) {
                t.binding.previewButton.setEnabled(false);
            }
        } else {
            // 开具异常不显示
            if (!o.isCanceldTrade() && o.Invoicestate.equals("开具异常")) {
                t.binding.issuedActionLayout.setVisibility(View.GONE);
                t.binding.retryActionLayout.setVisibility(View.VISIBLE);
                t.binding.retryButton.setEnabled(false);
            }
        }
        // 已撤销无其他操作项
        if (!o.isCanceldTrade()) {
            // When the state is 未填开 and a QR payload exists, a generated bitmap replaces the
            // placeholder, and the retry button is relabelled 补打.
            if (o.Invoicestate.equals("未填开")
                    && !TextUtils.isEmpty(t.orderDetail.QrCode)) {

                // 显示二维码
                Bitmap qrBitmap = QrCodeUtils.createQrBitmap(t.orderDetail.QrCode);

                t.binding.qrPlaceholderLayout.setVisibility(View.GONE);
                t.binding.qrCodeImage.setImageBitmap(qrBitmap);
                t.binding.qrCodeImage.setVisibility(View.VISIBLE);
                t.binding.qrValidityText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(o.Issuedeadline)) {
                    // Replacing T with a space turns an ISO-style timestamp into a date and time
                    // separated by a space for display.
                    String deadline = o.Issuedeadline.replace("T", " ");
                    t.binding.qrValidityText.setText("此二维码至" + deadline + "前有效");
                } else {
                    t.binding.qrValidityText.setVisibility(View.GONE);
                }
                t.binding.retryActionLayout.setVisibility(View.VISIBLE);
                t.binding.retryButton.setText("补打");
            } else if (o.Invoicestate.equals("开具异常")) {
                // 仅显示补打按钮, 根据是否启用来控制补打按钮状态
                if (o.isEnableRetry()) {
                    // This branch only ever enables the button, so a disabled retry button comes
                    // from the earlier 开具异常 branch.
                    t.binding.retryButton.setEnabled(true);
                }
            }
        }
        // 直接开具不能再修改
        if (t.orderDetail.Tradedetail.IssueType != 0) {
            // Any IssueType other than 0 disables editing.
            t.binding.editButton.setEnabled(false);
        }
        t.binding.orderCreatorText.setText(o.OrderCreator);
        t.binding.etaxLoginNameText.setText(o.Tradedetail.EtaxLoginName);
        t.binding.remarksText.setText(o.Tradedetail.Remarks);
        t.binding.purchaserNameText.setText(o.Tradedetail.PurchaserName);
        t.binding.totalAmountText.setText(AppUtils.formatDecimal(o.Tradedetail.TotalAmount, 2) + "元");
        t.binding.stateUpdateTimeText.setText(o.IssueStateUpdateTime);
        OrderDetailBean.TradedetailModel trade = o.Tradedetail;
        if (trade != null) {
            List<OrderDetailBean.ItemListModel> itemList = trade.ItemList;
            if (itemList != null && !itemList.isEmpty()) {
                String itemName = itemList.get(0).ItemName;
                // The catalog short name wrapped in asterisks is added unless the item name
                // already starts with it. With CatalogShortName A and ItemName B the text shows
                // *A*B, and an ItemName of *A*B is shown unchanged.
                String prefix = "*" + o.Tradedetail.ItemList.get(0).CatalogShortName + "*";
                if (itemName.startsWith(prefix)) {
                    t.binding.itemNameText.setText(o.Tradedetail.ItemList.get(0).ItemName);
                } else {
                    t.binding.itemNameText.setText("*"
                            + o.Tradedetail.ItemList.get(0).CatalogShortName + "*"
                            + o.Tradedetail.ItemList.get(0).ItemName);
                }
            }
        }
        if (o.isCanceldTrade()) {
            // If the state already contains 已撤销, the state text is shown as it is.
            if (!o.Invoicestate.contains("已撤销")) {
                t.binding.invoiceStateText.setText("已撤销," + o.Invoicestate);
            } else {
                t.binding.invoiceStateText.setText(o.Invoicestate);
            }
            // 如果已撤销，撤销按钮禁用
            t.binding.cancelButton.setEnabled(false);
        } else {
            t.binding.invoiceStateText.setText(o.Invoicestate);
            // 开具异常时标红
            if (o.Invoicestate.equals("开具异常")) {
                // Red is applied only for the 开具异常 state of a non-cancelled order.
                t.binding.invoiceStateText.setTextColor(t.getResources().getColor(R.color.colorRed));
            }
        }
        t.binding.ownOrderIdText.setText(o.OwnOrderid);
        t.binding.createTimeText.setText(o.Createtime);
        t.binding.merchantNameText.setText(SessionState.merchantName);
        t.binding.taxIdText.setText(SessionState.pendingAction);
        t.binding.issueResultMsgText.setText(o.IssueRESMsg);
        String state = o.Invoicestate;
        // The invoice number and the full-digital action layout appear only for 已冲红, 冲红中 and
        // 已开已交付. For other states the layout is INVISIBLE, so it keeps its space in the layout.
        if (state != null
                && (state.equals("已冲红")
                || state.equals("冲红中")
                || state.equals("已开已交付"))) {

            t.binding.invoiceNumLayout.setVisibility(View.VISIBLE);
            t.binding.invoiceNumText.setText(o.Tradedetail.FullDigitalInvoiceNum);

            t.binding.fullDigitalActionLayout.setVisibility(View.VISIBLE);
        } else {
            t.binding.fullDigitalActionLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onVerified(boolean success) {
        // A failed verification does nothing, and the screen stays as it is.
        if (success) {
            activity.issueInvoice();
        }
    }
}
