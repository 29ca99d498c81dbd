package login;

import androidx.lifecycle.Observer;

import com.bellaza.einvoice.ui.activity.login.AccountRegisterActivity;

import ui.password.PasswordCodeHelper;

/**
 * Register screen: LoginViewModel.countdown shows the seconds left on the get-code button (-1
 * restores its label); a password edit re-checks the get-code button.
 */
public final class ToastObserver implements PasswordCodeHelper.OnRefreshListener, Observer<Integer> {
    public final AccountRegisterActivity activity;

    public ToastObserver(AccountRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer seconds) {
        if (seconds == null || seconds < 0) {
            activity.binding.codeEdit.setGetCodeBtnStr("获取验证码");
        } else {
            activity.binding.codeEdit.setGetCodeBtnStr(seconds + "s");
        }
    }

    @Override
    public final void onRefresh() {
        activity.refreshGetCodeButton();
    }
}
