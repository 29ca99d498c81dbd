package login;

import androidx.lifecycle.Observer;

import com.bellaza.einvoice.ui.activity.login.AccountRegisterActivity;

import ui.password.OnGetCodeClickListener;

/**
 * Register screen: the get-code click sends the SMS code (SmsType 1); smsSent true (registered)
 * closes the screen.
 */
public final class GetCodeHandler implements OnGetCodeClickListener, Observer<Boolean> {
    public final AccountRegisterActivity activity;

    public GetCodeHandler(AccountRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetCodeClick() {
        activity.sending = true;
        activity.refreshGetCodeButton();
        activity.viewModel.sendSms(activity.binding.accountEdit.getText().trim(), false);
    }

    @Override
    public final void onChanged(Boolean sent) {
        if (Boolean.TRUE.equals(sent)) {
            activity.showToast("注册成功");
            activity.finish();
        }
    }
}
