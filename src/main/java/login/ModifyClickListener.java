package login;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.bellaza.einvoice.net.bean.RegisterParam;
import com.bellaza.einvoice.ui.activity.login.ModifyPwdActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.chinese.FileUtil;
import app.einvoice.InvoiceRepository;
import app.invoice.ForgetPwdConsumer;
import app.invoice.LoginViewModel;
import app.invoice.ResultHandler;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Password screen: kind 0 the back icon, kind 1 the submit button. Submit checks the form in order
 * (phone 11 characters, code 6, password 6 or more, both passwords equal) and posts RegisterParam
 * to api/Register/ForgetPwd; ForgetPwdConsumer handles the reply.
 */
public final class ModifyClickListener implements View.OnClickListener {
    public final ModifyPwdActivity activity;
    public final int kind;

    public ModifyClickListener(ModifyPwdActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            activity.finish();
            return;
        }
        String phone = activity.phone == null ? "" : activity.phone.trim();
        String code = activity.binding.codeEdit.getText().trim();
        String password = activity.binding.passwordEdit.getText().trim();
        String confirmPassword = activity.binding.passwordRepeatEdit.getText().trim();
        activity.hideKeyboard(view);
        if (phone.length() != 11) {
            activity.showToast("请输入11位手机号码");
        } else if (code.length() != 6) {
            activity.showToast("请输入6位手机验证码");
        } else if (password.length() < 6) {
            activity.showToast("密码长度需要6位以上");
        } else if (!password.equals(confirmPassword)) {
            activity.showToast("密码和确认密码不一致");
        } else {
            LoginViewModel viewModel = activity.viewModel;
            RegisterParam param = new RegisterParam();
            param.Phone = phone;
            param.VCode = code;
            param.Pwd = FileUtil.encodePassword(password);
            param.ConfirmPwd = FileUtil.encodePassword(confirmPassword);
            viewModel.showLoading();
            InvoiceRepository repository = viewModel.repository;
            Observable request = repository.applySchedulers(repository.invoiceApi.forgetPassword(param))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            ((ObservableSubscribeProxy) request.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(
                    viewModel.lifecycleOwner, Lifecycle.Event.ON_DESTROY))))
                    .subscribe(new ForgetPwdConsumer(viewModel, phone, password), new ResultHandler(viewModel, 0));
        }
    }
}
