/*
 * Drives login for the UI: it sends SMS codes, logs in through the repository's api, restores a
 * cached session from the local account store, and saves accounts and tokens to that store.
 * Requests run on the io scheduler and deliver on the main thread. They are disposed when
 * lifecycleOwner reaches ON_DESTROY, so lifecycleOwner must be set before sendSms or login is
 * called. Results reach the LiveData fields through the consumers handed to each LambdaObserver.
 * restoreSession and saveAccount work synchronously against LoginStorage and DaoRepository.
 */
package app.invoice;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import app.chinese.FileUtil;
import app.common.LogUtils;
import network.AppContext;
import app.dao.DaoRepository;
import app.einvoice.InvoiceRepository;
import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ObservableSubscribeProxy;
import app.session.LoginStorage;
import app.ui.base.BaseViewModel;
import com.bellaza.dbmg.dao.QdbAccount;
import com.bellaza.einvoice.net.bean.LoginParam;
import com.bellaza.einvoice.net.bean.SendSmsParam;
import com.bellaza.einvoice.net.bean.TokenBean;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.Date;
import java.util.Objects;

public final class LoginViewModel extends BaseViewModel {
    public InvoiceRepository repository;
    public MutableLiveData<Boolean> smsSent;
    public MutableLiveData<TokenBean> loginToken;
    public MutableLiveData<Boolean> loginSuccess;

    public MutableLiveData loading;
    public MutableLiveData countdown;

    public LoginViewModel() {
        repository = new InvoiceRepository();
        smsSent = new MutableLiveData<>();
        loginToken = new MutableLiveData<>();
        loginSuccess = new MutableLiveData<>();
        // loading starts as true and countdown as -1, so observers see these values before any
        // request runs.
        loading = new MutableLiveData<>(true);
        countdown = new MutableLiveData<>(-1);
    }

    public final void sendSms(String mobile, boolean forLogin) {
        SendSmsParam param = new SendSmsParam();
        param.phone = mobile;
        // SmsType 0 is sent for a login code and 1 for any other purpose.
        param.SmsType = forLogin ? 0 : 1;
        // Unlike login, the SMS call goes through wrapRequest before scheduling.
        Observable call = repository.wrapRequest(repository.api.sendRegisterSms(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter = AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this.lifecycleOwner, Lifecycle.Event.ON_DESTROY));
        // ResponseDispatcher with type 1 receives the response, and completion and subscription
        // use RxJava's empty handlers.
        LambdaObserver observer = new LambdaObserver(new ResponseDispatcher(this, 1),
                androidx.appcompat.widget.CodeTables.e, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        // A NullPointerException from subscribe is rethrown as it is. Any other Throwable goes to
        // FailureHelpers.subscribeFailure, and whatever that returns is thrown.
        try {
            ((ObservableSubscribeProxy) call.as(converter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e,
                    "Actually not, but can't throw other exceptions due to RS", e);
        }
    }

    /**
     * Returns true only when the stored loginAccount has an account record refreshed within the
     * last 1800000 ms, which is 30 minutes. In that case it also sets loginUser and installs the
     * stored token as the current TokenBean.
     */
    public final boolean restoreSession() {
        String tmpPhone = LoginStorage.getPreference("loginAccount");
        LogUtils.logDebug("tmpPhone:" + tmpPhone);
        if (TextUtils.isEmpty(tmpPhone)) return false;
        QdbAccount account = DaoRepository.getInstance().findAccount(tmpPhone);
        if (account == null) return false;
        long time = account.getRefreshtime().getTime();
        long current = new Date().getTime();
        LogUtils.logDebug("cur - time:" + (current - time));
        // A refresh time in the future also fails. For example, a refresh 10 minutes ago gives
        // 600000 and passes, while 31 minutes ago gives 1860000 and fails.
        if (current < time || (current - time) > 1800000) return false;
        SessionState.loginUser = tmpPhone;
        String token = account.getToken();
        // The stored token string is parsed as TokenBean JSON, and malformed JSON makes Gson throw
        // out of restoreSession.
        TokenBean b = new Gson().fromJson(token, TokenBean.class);
        Gson jsonParser = AppContext.jsonParser;
        AppContext.Holder.INSTANCE.setTokenBean(b);
        return true;
    }

    /**
     * The password passes through FileUtil.encodePassword before going into LoginParam. A true
     * restore shows the loading indicator here, and restore is passed to both consumers together
     * with the raw phone and password.
     */
    public final void login(String phone, String pwd, boolean restore) {
        LoginParam param = new LoginParam();
        param.Phone = phone;
        param.Pwd = FileUtil.encodePassword(pwd);
        if (restore) showLoading();

        Observable call = repository.api.login(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        AutoDisposeConverter converter = AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this.lifecycleOwner, Lifecycle.Event.ON_DESTROY));
        LambdaObserver observer = new LambdaObserver(new LoginConsumer(this, restore, phone, pwd),
                new AuthErrorConsumer(this, restore, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Objects.requireNonNull(observer, "observer is null");
        try {
            ((ObservableSubscribeProxy) call.as(converter)).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw com.brirara.apiservice.aidl.dock.FailureHelpers.subscribeFailure(e, e,
                    "Actually not, but can't throw other exceptions due to RS", e);
        }
    }

    /**
     * With a null account, only the token and refresh time of the record named by the stored
     * loginAccount are updated; if that preference or record is missing, nothing happens.
     * Otherwise the record is created if missing, the account becomes the stored loginAccount, and
     * password, token and refresh time are written. Either way, the new refresh time restarts the
     * 30-minute window that restoreSession checks.
     */
    public final void saveAccount(String account, String password, String token) {
        if (account == null) {
            String tmpPhone = LoginStorage.getPreference("loginAccount");
            if (TextUtils.isEmpty(tmpPhone)) return;
            QdbAccount old = DaoRepository.getInstance().findAccount(tmpPhone);
            if (old == null) return;
            old.setToken(token);
            old.setRefreshtime(new Date());
            DaoRepository.getInstance().accountDao.insertOrReplace(old);
        } else {
            QdbAccount old = DaoRepository.getInstance().findAccount(account);
            if (old == null) old = new QdbAccount();
            LoginStorage.putPreference("loginAccount", account);
            old.setPassword(password);
            old.setAccount(account);
            old.setToken(token);
            old.setRefreshtime(new Date());
            DaoRepository.getInstance().accountDao.insertOrReplace(old);
        }
    }
}
