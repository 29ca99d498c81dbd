package login;

import androidx.lifecycle.Observer;

import com.bellaza.einvoice.ui.activity.login.AccountRegisterActivity;

import ui.password.PasswordCodeHelper;

/**
 * Register screen: LoginViewModel.loading (true = a code may be asked for) sets sending; a code
 * edit re-checks the get-code button.
 */
public final class PwChangeHandler implements PasswordCodeHelper.OnRefreshListener, Observer<Boolean> {
    public final AccountRegisterActivity activity;

    public PwChangeHandler(AccountRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Boolean canSend) {
        activity.sending = !Boolean.TRUE.equals(canSend);
        activity.refreshGetCodeButton();
    }

    @Override
    public final void onRefresh() {
        activity.refreshGetCodeButton();
    }
}
