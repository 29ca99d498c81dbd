/*
 * Handles two buttons on the order detail screen, chosen by type, and both ignore fast repeat
 * clicks. Type 0 shows the order's item list in an OrderDetailDialog, reading the detail from the
 * view model's LiveData. Any other type reads activity.orderDetail instead. If the invoice state
 * is "未填开", it starts issuing through StartupTask type 3. Otherwise it opens the red flush dialog,
 * but only for invoice types 11 and 12.
 */
package app.order.listeners;

import android.os.Build;
import android.view.View;

import app.common.ThreadPools;
import app.state.AppState;
import app.dialog.OrderDetailDialog;
import app.rxadapter.AppUtils;
import app.startup.StartupTask;
import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.OrderDetailBean;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;

public final class OrderDetailIssueListener implements View.OnClickListener {

    public final int type;
    public final OrderDetailActivity activity;

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                if (!this.activity.isFastClick()) {
                    OrderDetailDialog dialog;
                    // On API level 19 and below, the dialog gets the comn_dialog style explicitly;
                    // newer levels use the constructor without a theme. Both branches pass the
                    // same issued flag and item list.
                    if (Build.VERSION.SDK_INT <= 19) {
                        // getValue() is dereferenced directly, so the LiveData must already hold a
                        // detail whose Invoicestate and Tradedetail are non-null. The issued flag
                        // is true when the state text contains "已开".
                        boolean issued = this.activity.viewModel.orderDetailData.getValue().Invoicestate.contains("已开");
                        dialog = new OrderDetailDialog(this.activity, issued, this.activity.viewModel.orderDetailData.getValue().Tradedetail.ItemList, R.style.comn_dialog);
                    } else {
                        boolean issued = this.activity.viewModel.orderDetailData.getValue().Invoicestate.contains("已开");
                        dialog = new OrderDetailDialog(this.activity, issued, this.activity.viewModel.orderDetailData.getValue().Tradedetail.ItemList);
                    }

                    dialog.show();
                }

                return;
            default:
                if (!this.activity.isFastClick()) {
                    // equals is called on the field itself, so Invoicestate must be non-null here.
                    if (this.activity.orderDetail.Invoicestate.equals("未填开")) {
                        // Printing needs a bluetooth printer to be added first
                        if (AppState.printEnabled && !AppState.builtInPrinter && !AppUtils.hasDeviceId()) {
                            AppUtils.showToast("未添加蓝牙打印设备");
                        } else {
                            // Loading is shown before StartupTask type 3 is handed to ThreadPools.
                            // This listener does not dismiss it.
                            this.activity.showLoading();
                            ThreadPools.submit(new StartupTask(this.activity, 3));
                        }
                    } else {
                        OrderDetailBean.TradedetailModel model = this.activity.orderDetail.Tradedetail;
                        // A null Tradedetail skips the type check, so the red flush dialog opens
                        // anyway.
                        if (model != null) {
                            int invoiceType = model.InvoiceType;
                            if (invoiceType != 12 && invoiceType != 11) {
                                this.activity.showMessage("非数电发票不支持该功能");
                                return;
                            }
                        }

                        this.activity.showRedFlushDialog(false);
                    }
                }

        }
    }

    public OrderDetailIssueListener(OrderDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

}
