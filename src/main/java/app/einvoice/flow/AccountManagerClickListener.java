/*
 * Routes taps on rows of a SettingFragment to account screens or to the log-out dialog, with the
 * branch fixed by the action code given at construction. Each branch first drops repeated taps
 * through isFastClick. It then reads merchant, template and authorization state from SessionState,
 * and either starts an activity or shows a toast explaining why it can't.
 */
package app.einvoice.flow;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.rxadapter.AppUtils;
import app.invoice.SessionState;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountListActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantAcountManagerActivity;

public final class AccountManagerClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 opens FullEleAccountListActivity, 1 shows the log-out dialog, and any
     * other value lets the row's current label choose the path.
     */
    public final int action;
    public final SettingFragment fragment;

    @Override
    public final void onClick(View view) {
        final SettingFragment fragment = this.fragment;
        switch (action) {
            case 0:
                int initialState = SettingFragment.initialState;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if(!fragment.isFastClick()) {
                    // Case 0 checks the merchant before the template flag, so a missing merchant
                    // gives the merchant toast even when isSpecialTemplate is true.
                    if (!SessionState.isMerchantSelected()) {
                        AppUtils.showToast("未获取到商户信息");
                    }
                    else if (SessionState.isSpecialTemplate) {
                        fragment.startActivity(new Intent(fragment.getContext(),
                                FullEleAccountListActivity.class));
                    }
                    else {
                        AppUtils.showToast("当前不是管理员账号，不能做该操作");
                    }
                }
                break;
            case 1:
                initialState = SettingFragment.initialState;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if(!fragment.isFastClick()) {
                    fragment.showLogoutDialog();
                }
                break;
            default:
                initialState = SettingFragment.initialState;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if(!fragment.isFastClick()) {
                    // The label of tvBindOper is read at click time. Only the exact text 权限管理
                    // leads to the permission path, and any other text falls through to the
                    // log-out dialog, so one listener serves both uses of that row.
                    final CharSequence tabName = fragment.getBinding().tvBindOper.getText();
                    if (Intrinsics.areEqual(tabName, "权限管理")) {
                        // When rejectIfUnauthorized returns true, this listener does nothing more.
                        if (!SessionState.rejectIfUnauthorized()) {
                            // The path continues only when fdAuthType is 603 or more. For example,
                            // 602 makes isAuthorized true and shows the basic-authorization toast,
                            // while 603 makes it false and moves on to the merchant and template
                            // checks.
                            boolean isAuthorized = SessionState.fdAuthType >= 603 ? false : true;
                            if(!isAuthorized) {
                                // As in case 0, the merchant is checked before the template flag,
                                // and MerchantAcountManagerActivity opens only when both hold.
                                if(!SessionState.isMerchantSelected()) {
                                    AppUtils.showToast("未获取到商户信息");
                                }
                                else if(!SessionState.isSpecialTemplate) {
                                    AppUtils.showToast("当前不是管理员账号，不能做该操作");
                                }
                                else {
                                    fragment.startActivity(new Intent(fragment.getContext(),
                                            MerchantAcountManagerActivity.class));
                                }
                            } else {
                                AppUtils.showToast("基础版授权不支持该操作");
                            }
                        }
                    } else {
                        fragment.showLogoutDialog();
                    }
                }
                break;
        }
    }

    public AccountManagerClickListener(SettingFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }
}
