package login;

import android.view.View;

import com.bellaza.einvoice.ui.activity.login.AccountRegisterActivity;

/**
 * Register screen: kind 0 the back icon, kind 1 "go to login"; both return to the login screen
 * that opened it.
 */
public final class AccountClickListener implements View.OnClickListener {
    public final AccountRegisterActivity activity;
    public final int kind;

    public AccountClickListener(AccountRegisterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
