/*
 * Error handler for Rx subscriptions of two view models, chosen by kind. Kind 0 treats the target
 * as a LoginViewModel and reports a failed login. Any other kind treats it as a MerchantViewModel
 * and ends its loading. The dismissOnError flag, fixed at construction, decides whether
 * hideLoading is also called, and both branches print the Throwable passed to accept.
 */
package app.invoice;

import java.net.UnknownHostException;

import app.ui.base.BaseViewModel;
import app.rxadapter.AppUtils;

public final class AuthErrorConsumer implements io.reactivex.functions.Consumer {
    /**
     * Selects the branch in accept, so the target must match it: a LoginViewModel for 0 and a
     * MerchantViewModel otherwise, or the cast throws ClassCastException.
     */
    public final int kind;
    public final BaseViewModel target;
    public final boolean dismissOnError;

    public AuthErrorConsumer(BaseViewModel viewModel, boolean dismissOnError, int kind) {
        this.kind = kind;
        this.target = viewModel;
        this.dismissOnError = dismissOnError;
    }

    @Override
    public final void accept(Object obj) {
        Throwable t;
        switch (this.kind) {
            case 0: {
                LoginViewModel loginViewModel = (LoginViewModel) this.target;
                boolean dismissLoading = this.dismissOnError;
                t = (Throwable) obj;
                // An UnknownHostException gets the toast that mentions the network connection;
                // every other Throwable gets the plain failure toast.
                AppUtils.showToast(t instanceof UnknownHostException ? "登录失败,请检查网络连接" : "登录失败");
                t.printStackTrace();
                // loginSuccess is posted false on every error, whether or not loading is
                // dismissed.
                loginViewModel.loginSuccess.postValue(false);
                if (dismissLoading) {
                    loginViewModel.hideLoading();
                    return;
                }
                return;
            }
            default: {
                MerchantViewModel merchantViewModel = (MerchantViewModel) this.target;
                boolean dismissLoading = this.dismissOnError;
                Throwable throwable = (Throwable) obj;
                if (dismissLoading) {
                    merchantViewModel.hideLoading();
                }
                // loading is posted false even when dismissOnError is false and hideLoading is
                // skipped.
                merchantViewModel.loading.postValue(false);
                throwable.printStackTrace();
            }
        }
    }
}
