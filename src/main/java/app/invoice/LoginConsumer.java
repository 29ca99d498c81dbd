/*
 * Handles the login response for a LoginViewModel. It hides the loading indicator when the request
 * showed one, then either records the session or reports failure. On error code 0, obj is passed
 * through FileUtil.decode and the result is parsed with Gson into a TokenBean. The token is
 * published through loginToken and stored in the AppContext holder, the credentials are saved with
 * the decoded text, and the account becomes the current user before loginSuccess turns true.
 */
package app.invoice;

import android.text.TextUtils;

import app.chinese.FileUtil;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.TokenBean;
import app.common.LogUtils;
import network.AppContext;
import app.rxadapter.AppUtils;
import io.reactivex.functions.Consumer;

import java.util.Objects;

/** 处理登录响应 */
public final class LoginConsumer implements Consumer {

    public final LoginViewModel viewModel;
    public final boolean showLoading;
    public final String account;
    public final String password;

    public LoginConsumer(
            LoginViewModel viewModel, boolean showLoading, String account, String password) {
        this.viewModel = viewModel;
        this.showLoading = showLoading;
        this.account = account;
        this.password = password;
    }

    @Override
    public final void accept(Object o) {
        final LoginViewModel viewModel = this.viewModel;
        final boolean showLoading = this.showLoading;
        final String account = this.account;
        final String password = this.password;

        final BaseResponse<String> response = (BaseResponse<String>) o;
        Objects.requireNonNull(viewModel);
        LogUtils.logDebug("login response:" + response);
        if (showLoading) {
            viewModel.hideLoading();
        }
        // A null response counts as a failure, with loginSuccess false and a toast.
        if (response == null) {
            viewModel.loginSuccess.postValue(false);
            AppUtils.showToast("登录失败");
            return;
        }
        if (response.getErrCode() == 0) {
            String result = FileUtil.decode(response.getObj());
            LogUtils.logDebug("getObj:" + response.getObj());

            com.google.gson.Gson jsonParser = new com.google.gson.Gson();

            TokenBean tokenBean = jsonParser.fromJson(result, TokenBean.class);

            viewModel.loginToken.postValue(tokenBean);
            AppContext.Holder.INSTANCE.setTokenBean(tokenBean);
            viewModel.saveAccount(account, password, result);
            SessionState.loginUser = account;//记录当前登录的用户

            // loginSuccess is posted last, so by the time it is set the token holder, saved
            // account and current user are already updated.
            viewModel.loginSuccess.postValue(true);
        } else {
            // With a nonzero error code and no message, the method returns without posting
            // loginSuccess, so observers get no result at all.
            if (TextUtils.isEmpty(response.getErrMsg())) {
                return;
            }
            AppUtils.showToast(response.getErrMsg());
            viewModel.loginSuccess.postValue(false);
        }
    }
}
