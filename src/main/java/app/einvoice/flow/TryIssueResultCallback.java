/*
 * Acts on the Statecode of a TryIssueBean returned by a retry-issue attempt on OrderQueryFragment.
 * Failure codes end the retry: loading is hidden, orders are refreshed, retryList is cleared and
 * errMsg is shown. Code "4" leads to FullEleAuthActivity when errMsg asks for face verification,
 * and to an SMS authorization request otherwise. Every other code continues with retryInvoice for
 * currentAccount.
 */
package app.einvoice.flow;

import android.content.Intent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.invoice.SessionState;
import kotlin.jvm.internal.Lambda;
import app.rxadapter.AppUtils;

import com.bellaza.einvoice.net.bean.FullEleAuthParam;
import com.bellaza.einvoice.net.bean.TryIssueBean;
import com.bellaza.einvoice.ui.activity.FullEleAuthActivity;

/** 发起重试开票回调 **/

public final class TryIssueResultCallback extends Lambda implements Function1 {

    public final OrderQueryFragment owner;

    public TryIssueResultCallback(OrderQueryFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        TryIssueBean tryIssueBean = (TryIssueBean) obj;
        String errMsg;
        // "2" counts as a failure only when errMsg contains the failure word; "2" without it goes
        // to retryInvoice like any unlisted code. "-1" and "3" fail regardless of errMsg.
        if ((Intrinsics.areEqual("2", tryIssueBean.Statecode) && (errMsg = tryIssueBean.errMsg) != null && errMsg.contains("失败"))
                || Intrinsics.areEqual("-1", tryIssueBean.Statecode) || Intrinsics.areEqual("3", tryIssueBean.Statecode)) {
            this.owner.dismissLoading();
            this.owner.refreshOrders(false);
            this.owner.retryList.clear();
            AppUtils.showToast(tryIssueBean.errMsg);
        } else {
            // Both Intrinsics.areEqual and "4".equals accept a null Statecode, and a null code
            // ends up in retryInvoice.
            if (!"4".equals(tryIssueBean.Statecode)) {
                OrderQueryFragment orderQueryFragment = this.owner;
                orderQueryFragment.retryInvoice(orderQueryFragment.currentAccount);
            } else if (tryIssueBean.errMsg.contains("请进行人脸核验")) {
                AppUtils.showToast(tryIssueBean.errMsg);
                this.owner.dismissLoading();
                this.owner.refreshOrders(false);
                this.owner.retryList.clear();
                Intent intent = new Intent(this.owner.getContext(), FullEleAuthActivity.class);
                intent.putExtra("account", this.owner.currentAccount);
                this.owner.startActivity(intent);
            } else {
                // Loading stays visible and retryList is kept on this path; the request is sent
                // with AuthState 1 and a toast announces SMS verification.
                FullEleAuthParam fullEleAuthParam = new FullEleAuthParam();
                fullEleAuthParam.CipOrgId = SessionState.superiorOrgId;
                fullEleAuthParam.TaxId = SessionState.pendingAction;
                fullEleAuthParam.Account = this.owner.currentAccount;
                fullEleAuthParam.AuthState = 1;
                this.owner.getViewModel().authorizeAccount(fullEleAuthParam);
                AppUtils.showToast("需要短信验证");
            }
        }
        return Unit.INSTANCE;
    }
}
