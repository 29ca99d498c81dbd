package app.einvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bellaza.dbmg.dao.QdbAccount;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.RegisterParam;
import com.bellaza.einvoice.net.bean.SendSmsParam;
import com.bellaza.einvoice.net.bean.TokenBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.common.AppSingleton;
import app.dao.DaoManager;
import app.dao.DaoRepository;
import app.event.LoginExpiredEvent;
import app.session.LoginStorage;
import app.session.MainApplication;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import network.AppContext;
import stubs.server.PlatformServer;

/** Requests made through InvoiceRepository against the platform stand-in, and their four paths back. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceRepositoryTest {
    private static final String PHONE = "13800000001";

    private PlatformServer server;
    private InvoiceRepository repository;

    @Before
    public void setUp() throws IOException {
        server = new PlatformServer().start(0);
        System.setProperty(AppContext.PLATFORM_URL_PROPERTY, server.url());
        Application application = RuntimeEnvironment.getApplication();
        MainApplication.appContext = application;
        ApiManager.getInstance().init(application);
        repository = new InvoiceRepository();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(AppContext.PLATFORM_URL_PROPERTY);
        AppContext.Holder.instance.setTokenBean(null);
    }

    /** Subscribes a result and an error callback to the repository's pipeline; returns what reached them. */
    private Object call(Observable<?> request) throws InterruptedException {
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        repository.wrap(request).subscribe(results::add, results::add);
        return results.poll(20, TimeUnit.SECONDS);
    }

    /** Registers PHONE on the stand-in and takes the token its reply carries. */
    private void register(String pwd) throws InterruptedException {
        SendSmsParam sms = new SendSmsParam();
        sms.SmsType = 2;
        sms.phone = PHONE;
        call(repository.api.sendRegisterSms(sms));
        RegisterParam param = new RegisterParam();
        param.Phone = PHONE;
        param.Pwd = pwd;
        param.VCode = server.smsCode(PHONE);
        BaseResponse<?> reply = (BaseResponse<?>) call(repository.api.registerUser(param));
        String json = new String(Base64.getDecoder().decode((String) reply.getObj()), StandardCharsets.UTF_8);
        AppContext.Holder.instance.setTokenBean(new Gson().fromJson(json, TokenBean.class));
    }

    @Test
    public void requestReachesTheStandInAndComesBackToItsCallback() throws InterruptedException {
        register("secret");
        BaseResponse<?> reply = (BaseResponse<?>) call(repository.api.getMerIdentityList());
        assertEquals(0, reply.getErrCode());
        assertEquals(1, ((java.util.List<?>) reply.getObj()).size());
        assertTrue(server.requests().contains("/api/Superior/SysManage/GetMerIdentityList"));
    }

    @Test
    public void failedConnectionReachesTheErrorCallback() throws InterruptedException {
        server.stop();
        ApiManager.getInstance().initialized.set(true);
        Object result = call(repository.api.getMerIdentityList());
        assertTrue(String.valueOf(result), result instanceof IOException);
        assertFalse(ApiManager.getInstance().initialized.get());
    }

    @Test
    public void expiredTokenLogsInAgainAndPostsLoginExpiredWhenThatFails() throws InterruptedException {
        register("secret");
        // The stored account's password is not the one registered, so the new login is refused.
        DaoManager.init(RuntimeEnvironment.getApplication());
        LoginStorage.putPreference("loginAccount", PHONE);
        QdbAccount account = new QdbAccount();
        account.setAccount(PHONE);
        account.setPassword("not-the-password");
        DaoRepository.getInstance().qdbAccountDao.insertOrReplace(account);
        BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        Disposable bus = AppSingleton.InstanceHolder.INSTANCE.provider.subscribe(events::add);
        server.expireTokens();

        repository.wrap(repository.api.getMerIdentityList()).subscribe(o -> { }, e -> { });

        assertTrue(events.poll(20, TimeUnit.SECONDS) instanceof LoginExpiredEvent);
        assertEquals(Arrays.asList("/api/Superior/SysManage/GetMerIdentityList", "/api/Register/Login"),
                server.requests().subList(2, 4));
        bus.dispose();
    }
}
