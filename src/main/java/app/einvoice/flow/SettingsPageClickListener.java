/*
 * Guards two settings entries of a SettingFragment. Action 0 opens MoneyLimitSettingActivity, and
 * any other action opens PrintSettingActivity. After an isFastClick debounce, both run the same
 * checks in the same order: administrator template flag, selected merchant, then merchant id and
 * selected FullEle account. The first check that fails picks the toast text, and the activity
 * opens only when all of them pass.
 */
package app.einvoice.flow;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.invoice.SessionState;
import app.rxadapter.AppUtils;
import com.bellaza.einvoice.ui.activity.set.MoneyLimitSettingActivity;
import com.bellaza.einvoice.ui.activity.set.PrintSettingActivity;

public final class SettingsPageClickListener implements View.OnClickListener {
    public final int action;
    public final SettingFragment fragment;

    @Override
    public final void onClick(View view) {
        final SettingFragment fragment = this.fragment;
        // Exactly one failing check assigns this before the branch's single toast call.
        String errorMsg;
        switch (action) {
            case 0:
                int initialState = SettingFragment.initialState;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if(!fragment.isFastClick()) {
                    // Unlike AccountManagerClickListener, the template flag is tested before the
                    // merchant here, so a non-admin user with no merchant sees the non-admin
                    // message.
                    if(!SessionState.isSpecialTemplate) {
                        errorMsg = "当前不是管理员账号，不能做该操作";
                    }
                    else if(!SessionState.isMerchantSelected()) {
                        errorMsg = "未获取到商户信息";
                    }
                    else if(SessionState.merchantId == null ||
                                    SessionState.selectedFullEleAccount == null) {
                        errorMsg = "未获取到数电账号信息";
                    }
                    else {
                        fragment.startActivity(new Intent(fragment.getContext(),
                                MoneyLimitSettingActivity.class));
                        // Returning here skips the toast, which would otherwise show even after a
                        // successful start.
                        return;
                    }
                    AppUtils.showToast(errorMsg);
                }
                break;
            default:
                initialState = SettingFragment.initialState;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if(!fragment.isFastClick()) {
                    if(!SessionState.isSpecialTemplate) {
                        errorMsg = "当前不是管理员账号，不能做该操作";
                    }
                    else if(!SessionState.isMerchantSelected()) {
                        errorMsg = "未获取到商户信息";
                    }
                    else if(SessionState.merchantId == null ||
                                    SessionState.selectedFullEleAccount == null) {
                        errorMsg = "未获取到数电账号信息";
                    }
                    else {
                        // Same checks as in action 0; only the activity that starts is different.
                        fragment.startActivity(new Intent(fragment.getContext(),
                                PrintSettingActivity.class));
                        return;
                    }
                    AppUtils.showToast(errorMsg);
                }
                break;
        }
    }

    public SettingsPageClickListener(SettingFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }
}
