/*
 * Handles the server response of a password-reset request made from LoginViewModel. On errCode 0
 * the response's obj string goes through FileUtil.process and is parsed by Gson into a TokenBean.
 * That token is then posted, saved as the app token and stored with the account's name and
 * password, and finally smsSent is posted true. Other error codes show the server message when it
 * is non-empty, and a null response does nothing beyond ending loading.
 */
package app.invoice;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.TokenBean;

import app.chinese.FileUtil;
import app.common.LogUtils;
import app.rxadapter.AppUtils;
import network.AppContext;

public final class ForgetPwdConsumer implements io.reactivex.functions.Consumer {
    public final LoginViewModel owner;
    public final String username;
    public final String password;

    public ForgetPwdConsumer(LoginViewModel obj, String userName, String password) {
        this.owner = obj;
        this.username = userName;
        this.password = password;
    }

    @Override
    public final void accept(Object o1) {
        LoginViewModel viewModel = owner;
        String userName = username;
        String password = this.password;
        BaseResponse baseResponse = (BaseResponse) o1;

        LogUtils.logDebug("forgetPwd response:" + baseResponse);
        // Loading ends before the response is inspected, so it also ends for a null response or an
        // error code.
        viewModel.hideLoading();
        if (baseResponse != null) {
            if (baseResponse.getErrCode() == 0) {
                String res = FileUtil.process((String) baseResponse.getObj());
                // A failure at any step stops the later ones while the earlier ones stay done; for
                // example, a failing saveToken leaves loginToken posted but smsSent unposted.
                try {
                    TokenBean tokenBean = new com.google.gson.Gson().fromJson(res, TokenBean.class);
                    viewModel.loginToken.postValue(tokenBean);
                    com.google.gson.Gson gson = AppContext.gson;
                    AppContext.Holder.INSTANCE.saveToken(tokenBean);
                    // The processed string res is stored with the credentials, not the parsed
                    // TokenBean.
                    viewModel.saveAccount(userName, password, res);
                    viewModel.smsSent.postValue(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                if (!android.text.TextUtils.isEmpty(baseResponse.getErrMsg())) {
                    AppUtils.showToast(baseResponse.getErrMsg());
                }
            }

        }
    }
}
