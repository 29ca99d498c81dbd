/*
 * Handles the trade result of an issue request. It first works out the amount to show, rounded to
 * two decimals. In single mode with a stored request, that amount is the first item's amount less
 * any discount; otherwise it is the multi issue helper's tax amount. In multi mode with the issue
 * radio checked, it starts a purchaser lookup for the trade. In every other case it hides loading
 * and opens the result screen with the result, the request and the amount.
 */
package app.invoice.issue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bellaza.einvoice.net.bean.InvoiceRequestParam;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.OrderItemBaseBean;
import com.bellaza.einvoice.net.bean.OrderItemBean;
import com.bellaza.einvoice.net.bean.TradeResultBean;
import com.bellaza.einvoice.ui.activity.order.ShowTradeResultActivity;

import kotlin.jvm.internal.Intrinsics;
import app.common.LogUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.invoice.SessionState;
import kotlin.jvm.internal.Lambda;
import util.AppUtils;

public final class TradeResultAction extends Lambda implements Function1 {

    public final InvoiceIssueFragment fragment;

    public TradeResultAction(InvoiceIssueFragment issueFragment) {
        super(1);
        this.fragment = issueFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        TradeResultBean tradeResultBean = (TradeResultBean) obj;
        LogUtils.logDebug("tradeResultLiveData:" + tradeResultBean);
        InvoiceIssueFragment invoiceIssueFragment = this.fragment;
        InvoiceRequestParam invoiceRequestParam = invoiceIssueFragment.invoiceRequestParam;
        String discountAmount;
        if (invoiceIssueFragment.singleMode && invoiceRequestParam != null) {
            // Single mode reads only the first item of the request's item list.
            OrderItemBaseBean goods = (OrderItemBean) invoiceRequestParam.ItemList.get(0);
            if (TextUtils.isEmpty(goods.DiscountAmountWithTax)) {
                discountAmount = goods.Amount;
            } else {
                // For example, an amount of 100.00 with a discount of 10.00 gives 90.00. An empty
                // discount leaves the amount unchanged.
                discountAmount = AppUtils.subtractDecimal(goods.Amount, goods.DiscountAmountWithTax);
            }
        } else {
            discountAmount = invoiceIssueFragment.getMultIssueHelper().taxAmount;
        }
        String money = AppUtils.roundDecimal(discountAmount, 2);
        this.fragment.dismissLoading();
        if (!this.fragment.singleMode && this.fragment.getBinding().lMulty.issueDrRadio.isChecked()) {
            MerchantParam purchaser = new MerchantParam();
            purchaser.MerchantID = SessionState.merchantId;
            purchaser.MerchantStoreID = SessionState.storeId;
            String str2 = tradeResultBean.TradeIssueId;
            purchaser.TradeIssueId = str2;
            InvoiceIssueFragment issueFragment = this.fragment;
            Intrinsics.checkNotNullExpressionValue(str2, "it.TradeIssueId");
            // The id has already been checked for null, so a result without a trade issue id
            // throws here, before loadPurchasers runs.
            issueFragment.merchantHint = str2;
            this.fragment.pendingIssueMode = 1;
            this.fragment.getOrderModel().loadPurchasers(purchaser);
        } else {
            this.fragment.getOrderModel().hideLoading();
            // The computed amount is used only on this branch, as the money extra.
            Context context = this.fragment.getHostContext();
            InvoiceRequestParam requestParam = this.fragment.invoiceRequestParam;
            Intent intent = new Intent(context, ShowTradeResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("TradeResultBean", tradeResultBean);
            bundle.putSerializable("InvoiceRequestParam", requestParam);
            bundle.putSerializable("money", money);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
