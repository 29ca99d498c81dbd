package login;

import androidx.lifecycle.Observer;

import com.bellaza.einvoice.ui.activity.login.ModifyPwdActivity;

import ui.password.PasswordCodeHelper;

/**
 * Password screen: LoginViewModel.countdown shows the seconds left on the get-code button (-1
 * restores its label); an edit of the repeated password re-checks the submit button.
 */
public final class ModifyErrorObserver implements PasswordCodeHelper.OnRefreshListener, Observer<Integer> {
    public final ModifyPwdActivity activity;

    public ModifyErrorObserver(ModifyPwdActivity activity) {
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
        activity.refresh();
    }
}
