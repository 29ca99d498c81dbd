/*
 * Handles results for OrderDetailActivity, chosen by type. Type 0 treats any value as a successful
 * red flush: it posts enabledFlag, clears redFlushing and closes the screen. Other types read a
 * TryIssueBean status. States "-1", "3", or "2" with a failure message end as an issue failure.
 * State "4" leads to face verification or account authorization, and any other state counts as a
 * successful retry that posts resultFlag and closes.
 */
package app.order.listeners;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.invoice.SessionState;
import app.rxadapter.AppUtils;
import com.bellaza.einvoice.net.bean.FullEleAuthParam;
import com.bellaza.einvoice.net.bean.TryIssueBean;
import com.bellaza.einvoice.ui.activity.FullEleAuthActivity;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;

public final class TryIssueObserver implements Observer {

    public final int type;
    public final OrderDetailActivity activity;


    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 0:
                Boolean result = (Boolean)value;
                this.activity.showMessage("冲红成功");
                this.activity.appViewModel.enabledFlag.postValue(Boolean.TRUE);
                this.activity.redFlushing = false;
                this.activity.finish();
                return;
            default:
                TryIssueBean bean = (TryIssueBean)value;
                // && binds tighter than ||, so the errMsg check applies only to state "2". A state
                // "2" whose errMsg lacks "失败" falls through and is treated as success.
                if ("2".equals(bean.Statecode) && bean.errMsg != null && bean.errMsg.contains("失败") || "-1".equals(bean.Statecode) || "3".equals(bean.Statecode)) {
                    this.activity.dismissLoading();
                    AppUtils.showToast(bean.errMsg);
                    this.activity.onIssueFailed();
                    return;
                }

                // State 4: the account has to be verified first
                if ("4".equals(bean.Statecode)) {
                    // In state "4", errMsg is dereferenced directly and must be non-null.
                    if (bean.errMsg.contains("请进行人脸核验")) {
                        AppUtils.showToast(bean.errMsg);
                        this.activity.dismissLoading();
                        Intent intent = new Intent(this.activity, FullEleAuthActivity.class);
                        intent.putExtra("account", SessionState.selectedFullEleAccount);
                        // The face verification screen is started on top, and this activity stays
                        // open.
                        this.activity.startActivity(intent);
                        return;
                    }

                    FullEleAuthParam param = new FullEleAuthParam();
                    String account = this.activity.account;
                    if (TextUtils.isEmpty(account)) {
                        account = SessionState.selectedFullEleAccount;
                    }

                    param.Account = account;
                    param.CipOrgId = SessionState.superiorOrgId;
                    // TaxId is filled from SessionState.pendingAction as it stands.
                    param.TaxId = SessionState.pendingAction;
                    param.AuthState = 1;
                    // Stored so QueryIssuedObserver can reuse the same account when it opens the
                    // verify dialog.
                    this.activity.authAccount = account;
                    this.activity.viewModel.authorizeAccount(param);
                    // Loading is not dismissed on this path; only a toast is shown.
                    AppUtils.showToast("需要短信验证");
                    return;
                }

                this.activity.dismissLoading();
                this.activity.showMessage("重试成功");
                this.activity.appViewModel.resultFlag.postValue(Boolean.TRUE);
                this.activity.finish();
                return;
        }

    }

    public TryIssueObserver(OrderDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

}
