package login;

import androidx.lifecycle.Observer;

import com.bellaza.einvoice.ui.activity.login.ModifyPwdActivity;

import ui.password.PasswordCodeHelper;

/**
 * Password screen: LoginViewModel.loading (true = a code may be asked for) sets sending; a
 * password edit re-checks the submit button.
 */
public final class ModifyPwHandler implements PasswordCodeHelper.OnRefreshListener, Observer<Boolean> {
    public final ModifyPwdActivity activity;

    public ModifyPwHandler(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean canSend) {
        activity.sending = !Boolean.TRUE.equals(canSend);
        activity.refreshGetCodeButton();
    }

    @Override
    public final void onRefresh() {
        activity.refresh();
    }
}
