/*
 * Handles the registration response for a LoginViewModel and always hides loading first. On error
 * code 0 it records the account as the current user and parses FileUtil.decode of obj into a
 * TokenBean with Gson. It then publishes and stores the token, saves the credentials and posts
 * smsSent true. A nonzero code only shows a toast, and only when a message exists.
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

/** 处理注册响应 */
public final class RegisterUserConsumer implements Consumer {

    public final LoginViewModel viewModel;
    public final String account;
    public final String password;

    public RegisterUserConsumer(LoginViewModel viewModel, String account, String password) {
        this.viewModel = viewModel;
        this.account = account;
        this.password = password;
    }

    @Override
    public final void accept(Object o) {
        final LoginViewModel viewModel = this.viewModel;
        final String account = this.account;
        final String password = this.password;

        BaseResponse<String> response = (BaseResponse<String>) o;
        Objects.requireNonNull(viewModel);
        LogUtils.logDebug("registerUser response:" + response);
        viewModel.hideLoading();
        // A null response gives no feedback beyond hiding loading.
        if (response != null) {
            if (response.getErrCode() == 0) {//成功
                String result = FileUtil.decode(response.getObj());
                LogUtils.logDebug("getObj:" + response.getObj());
                // loginUser is set before parsing, so it stays set if parsing or saving throws;
                // the exception is printed and swallowed, and smsSent is not posted.
                try {
                    SessionState.loginUser = account;//记录当前登录的用户

                    com.google.gson.Gson jsonParser = new com.google.gson.Gson();

                    TokenBean tokenBean = jsonParser.fromJson(result, TokenBean.class);

                    viewModel.loginToken.postValue(tokenBean);
                    AppContext.Holder.INSTANCE.setTokenBean(tokenBean);
                    viewModel.saveAccount(account, password, result);

                    viewModel.smsSent.postValue(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (!TextUtils.isEmpty(response.getErrMsg())) {
                AppUtils.showToast(response.getErrMsg());
            }
        }
    }
}
