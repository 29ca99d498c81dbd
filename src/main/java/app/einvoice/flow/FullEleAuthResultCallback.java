/*
 * Handles a status code string for the current FullEle account on the home screen. A null code is
 * ignored. Any other code sets verifyOnResume and refreshes the verification hint, but further
 * action happens only while verifying is true, and that flag is cleared first so each result is
 * acted on once. Codes "10" and "90" only show toasts, and "1" shows a toast and sends
 * authorizeAccount with AuthState 1. Every other code opens FullEleAuthActivity for
 * currentFullEleAccount.
 */
package app.einvoice.flow;

import android.content.Intent;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.invoice.SessionState;
import kotlin.jvm.internal.Lambda;
import app.rxadapter.AppUtils;

import com.bellaza.einvoice.net.bean.FullEleAuthParam;
import com.bellaza.einvoice.ui.activity.FullEleAuthActivity;

/** 全电错误状态追踪与错误提示 **/
public final class FullEleAuthResultCallback extends Lambda implements Function1 {

    public final HomeFragment owner;

    public FullEleAuthResultCallback(HomeFragment homeFragment) {
        super(1);
        this.owner = homeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        if (str != null) {
            HomeFragment homeFragment = this.owner;
            homeFragment.verifyOnResume = true;
            HomeFragment.refreshVerifyHint(homeFragment);
            // A code that arrives after verifying was reset only updates the hint and flag above,
            // with no toast or navigation.
            if (homeFragment.verifying) {
                homeFragment.verifying = false;
                // Case labels are string hash codes: "10" hashes to 49*31+48 = 1567, "1" to 49,
                // and "90" to 57*31+48 = 1815. The equals check inside each case separates the
                // real code from another string with the same hash, which then gets the same
                // FullEleAuthActivity launch as the default.
                switch (str.hashCode()) {
                    case 1567:
                        if (str.equals("10")) {
                            AppUtils.showToast("数电验证失败");
                            break;
                        }
                        Intent intent = new Intent(this.owner.getContext(), FullEleAuthActivity.class);
                        // The activity reads the account from the "account" extra.
                        intent.putExtra("account", this.owner.currentFullEleAccount);
                        this.owner.startActivity(intent);
                        break;
                    case 49:
                        if (str.equals("1")) {
                            AppUtils.showToast("需要短信验证");
                            FullEleAuthParam fullEleAuthParam = new FullEleAuthParam();
                            fullEleAuthParam.Account = this.owner.currentFullEleAccount;
                            fullEleAuthParam.CipOrgId = SessionState.superiorOrgId;
                            // TaxId comes from SessionState.pendingAction, as it does in
                            // TryIssueResultCallback's authorization request.
                            fullEleAuthParam.TaxId = SessionState.pendingAction;
                            fullEleAuthParam.AuthState = 1;
                            this.owner.getViewModel().authorizeAccount(fullEleAuthParam);
                            break;
                        }
                        Intent intent2 = new Intent(this.owner.getContext(), FullEleAuthActivity.class);
                        intent2.putExtra("account", this.owner.currentFullEleAccount);
                        this.owner.startActivity(intent2);
                        break;
                    case 1815:
                        if (str.equals("90")) {
                            AppUtils.showToast("数电账号被其他机构验证，请联系渠道商");
                            break;
                        }
                        Intent intent22 = new Intent(this.owner.getContext(), FullEleAuthActivity.class);
                        intent22.putExtra("account", this.owner.currentFullEleAccount);
                        this.owner.startActivity(intent22);
                        break;
                    default:
                        Intent intent222 = new Intent(this.owner.getContext(), FullEleAuthActivity.class);
                        intent222.putExtra("account", this.owner.currentFullEleAccount);
                        this.owner.startActivity(intent222);
                        break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
