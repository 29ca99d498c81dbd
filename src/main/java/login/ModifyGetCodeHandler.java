package login;

import androidx.lifecycle.Observer;

import com.bellaza.einvoice.ui.activity.login.ModifyPwdActivity;

import ui.password.OnGetCodeClickListener;

/**
 * Password screen: the get-code click sends the SMS code (SmsType 1) to the phone; smsSent true
 * (password changed) closes the screen.
 */
public final class ModifyGetCodeHandler implements OnGetCodeClickListener, Observer<Boolean> {
    public final ModifyPwdActivity activity;

    public ModifyGetCodeHandler(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetCodeClick() {
        activity.sending = true;
        activity.refreshGetCodeButton();
        activity.viewModel.sendSms(activity.phone, false);
    }

    @Override
    public final void onChanged(Boolean sent) {
        if (Boolean.TRUE.equals(sent)) {
            activity.showToast("密码修改成功");
            activity.finish();
        }
    }
}
