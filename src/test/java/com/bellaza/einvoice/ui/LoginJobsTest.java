package com.bellaza.einvoice.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.IHandyman;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListPopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.dbmg.dao.QdbAccount;
import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.activity.MainActivity;
import com.bellaza.einvoice.ui.activity.MerchantSelectActivity;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;
import com.bellaza.einvoice.ui.activity.login.ModifyPwdActivity;
import com.bellaza.einvoice.ui.activity.login.AccountRegisterActivity;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.chinese.FileUtil;
import app.dao.DaoRepository;
import app.einvoice.ApiManager;
import app.einvoice.flow.HomeFragment;
import app.einvoice.flow.OrderQueryFragment;
import app.data.AppConfig;
import app.invoice.SessionState;
import app.invoice.issue.InvoiceIssueFragment;
import app.session.LoginStorage;
import hardware.gpio.DeviceKeyManager;
import hardware.gpio.HandymanService;
import stubs.server.PlatformOrders;
import stubs.server.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in jobs from their screens against the platform stand-in: log in, register, the test-network box. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends PlatformJobsTestBase {

    /** An account the platform already knows (registered the platform's way). */
    private static void platformAccount(String phone, String pwd) throws Exception {
        post("api/Register/SendRegisterSms", "{\"phone\":\"" + phone + "\",\"SmsType\":1}");
        String p = FileUtil.encodePassword(pwd);
        post("api/Register/RegisterUser", "{\"Phone\":\"" + phone + "\",\"RealName\":\"Li\",\"VCode\":\""
                + platform.smsCode(phone) + "\",\"Pwd\":\"" + p + "\",\"ConfirmPwd\":\"" + p + "\"}");
    }

    private static LoginActivity typeLogin(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.accountEdit.inputField.setText(phone);
        login.binding.passwordEdit.inputField.setText(pwd);
        login.binding.btnLogin.performClick();
        return login;
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        platformAccount("13800000001", "secret1");
        Application app = RuntimeEnvironment.getApplication();
        typeLogin("13800000001", "secret1");

        await("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(platform.requests().contains("/api/Register/Login"));
        QdbAccount saved = DaoRepository.getInstance().findAccount("13800000001");
        assertNotNull(saved);
        assertNotNull(saved.getToken());
    }

    @Test
    public void wrongPasswordShowsThePlatformMessage() throws Exception {
        platformAccount("13800000002", "secret2");
        Application app = RuntimeEnvironment.getApplication();
        typeLogin("13800000002", "wrong22");

        await("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.showedToast("账号或密码错误"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(DaoRepository.getInstance().findAccount("13800000002"));
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        long before = logins();
        typeLogin("13800000003", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, logins());
    }

    private static AccountRegisterActivity fillRegister(String phone) throws Exception {
        AccountRegisterActivity reg = Robolectric.buildActivity(AccountRegisterActivity.class).setup().get();
        reg.binding.accountEdit.inputField.setText(phone);
        reg.binding.accountNameEdit.inputField.setText("Wang");
        assertTrue(reg.binding.codeEdit.getCodeButton.isEnabled());
        reg.binding.codeEdit.getCodeButton.performClick();
        await("the SMS code", () -> platform.smsCode(phone) != null);
        reg.binding.passwordEdit.inputField.setText("pass123");
        reg.binding.passwordConfirmEdit.inputField.setText("pass123");
        return reg;
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        AccountRegisterActivity reg = fillRegister("13900000001");
        reg.binding.codeEdit.inputField.setText(platform.smsCode("13900000001"));
        reg.binding.loginText.performClick();

        await("the saved account", () -> DaoRepository.getInstance().findAccount("13900000001") != null);
        assertTrue(platform.requests().contains("/api/Register/RegisterUser"));
        await("the screen closes", reg::isFinishing);
    }

    @Test
    public void registerWithAWrongCodeIsRefused() throws Exception {
        AccountRegisterActivity reg = fillRegister("13900000002");
        String code = platform.smsCode("13900000002");
        reg.binding.codeEdit.inputField.setText(code.equals("000000") ? "111111" : "000000");
        reg.binding.loginText.performClick();

        await("the error toast", () -> ShadowToast.showedToast("验证码错误"));
        assertNull(DaoRepository.getInstance().findAccount("13900000002"));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void testNetworkBoxStoresIsFormal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CheckBox net = login.binding.netCheck;
        net.performClick();
        assertEquals("0", AppConfig.getConfig("IsFormal"));
        net.performClick();
        assertEquals("1", AppConfig.getConfig("IsFormal"));
    }

    private static void awaitMainScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        await("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static long logins() {
        return platform.requests().stream().filter("/api/Register/Login"::equals).count();
    }

    @Test
    public void theDropDownFillsASavedAccount() throws Exception {
        platformAccount("13800000004", "secret4");
        typeLogin("13800000004", "secret4");
        awaitMainScreen();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", login.binding.accountEdit.getText());
        login.binding.accountEdit.arrowView.performClick();
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        assertTrue(popup.isShowing());
        int row = -1;
        for (int i = 0; i < login.accounts.size(); i++) {
            if ("13800000004".equals(login.accounts.get(i).getAccount())) {
                row = i;
            }
        }
        assertTrue(popup.performItemClick(row));
        assertEquals("13800000004", login.binding.accountEdit.getText());
        assertEquals("secret4", login.binding.passwordEdit.getText());
        assertTrue(login.binding.btnLogin.isEnabled());
    }

    /** The forgot-password screen, opened from the login screen's link, with the phone typed and the code asked for. */
    private static ModifyPwdActivity fillForgotPassword(String phone, String pwd) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.forgetPasswordText.performClick();
        Intent forgot = shadowOf(app).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), forgot.getComponent().getClassName());
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class, forgot).setup().get();
        modify.binding.accountEdit.setText(phone);
        assertTrue(modify.binding.codeEdit.getCodeButton.isEnabled());
        String before = platform.smsCode(phone);
        modify.binding.codeEdit.getCodeButton.performClick();
        await("the SMS code", () -> platform.smsCode(phone) != null && !platform.smsCode(phone).equals(before));
        modify.binding.passwordEdit.setText(pwd);
        modify.binding.passwordRepeatEdit.setText(pwd);
        return modify;
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() throws Exception {
        platformAccount("13800000005", "secret5");
        ModifyPwdActivity modify = fillForgotPassword("13800000005", "newpw55");
        modify.binding.codeEdit.inputField.setText(platform.smsCode("13800000005"));
        assertTrue(modify.binding.loginButton.isEnabled());
        modify.binding.loginButton.performClick();

        await("the screen closes", modify::isFinishing);
        assertTrue(ShadowToast.showedToast("密码修改成功"));
        assertTrue(platform.requests().contains("/api/Register/ForgetPwd"));
        typeLogin("13800000005", "newpw55");
        awaitMainScreen();
    }

    @Test
    public void forgotPasswordWithAWrongCodeIsRefused() throws Exception {
        platformAccount("13800000006", "secret6");
        ModifyPwdActivity modify = fillForgotPassword("13800000006", "newpw66");
        String code = platform.smsCode("13800000006");
        modify.binding.codeEdit.inputField.setText(code.equals("000000") ? "111111" : "000000");
        modify.binding.loginButton.performClick();

        await("the error toast", () -> ShadowToast.showedToast("验证码错误"));
        assertFalse(modify.isFinishing());
        // The old password still holds.
        typeLogin("13800000006", "secret6");
        awaitMainScreen();
    }

    @Test
    public void anExpiredTokenLogsInAgainWithTheStoredAccount() throws Exception {
        platformAccount("13800000007", "secret7");
        typeLogin("13800000007", "secret7");
        awaitMainScreen();
        long before = logins();
        platform.expireTokens();

        MerchantSelectActivity picker = Robolectric.buildActivity(MerchantSelectActivity.class).setup().get();
        await("the merchant list", () -> picker.merchantAdapter.getItemCount() == 1);
        assertTrue(logins() > before);
    }

    /** Requests that meet the expired token at the same time all come back once the renewed login is in. */
    @Test
    public void requestsMeetingAnExpiredTokenTogetherAllComeBack() throws Exception {
        platformAccount("13800000009", "secret9");
        typeLogin("13800000009", "secret9");
        awaitMainScreen();
        platform.expireTokens();

        ApiManager api = ApiManager.getInstance();
        CountDownLatch[] answered = new CountDownLatch[4];
        for (int i = 0; i < answered.length; i++) {
            CountDownLatch latch = answered[i] = new CountDownLatch(1);
            api.applySchedulers(api.invoiceApi.getMerIdentityList()).subscribe(reply -> latch.countDown(), error -> { });
        }
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        for (CountDownLatch latch : answered) {
            assertTrue(latch.await(Math.max(0, end - System.nanoTime()), TimeUnit.NANOSECONDS));
        }
    }

    /** With no saved account to renew the login with, a request that meets the expired token ends in its error. */
    @Test
    public void anExpiredTokenWithoutASavedAccountEndsTheRequestInError() throws Exception {
        platformAccount("13800000010", "secret10");
        typeLogin("13800000010", "secret10");
        awaitMainScreen();
        LoginStorage.putPreference("loginAccount", "");
        platform.expireTokens();

        ApiManager api = ApiManager.getInstance();
        CountDownLatch failed = new CountDownLatch(1);
        api.applySchedulers(api.invoiceApi.getMerIdentityList()).subscribe(reply -> { }, error -> failed.countDown());
        assertTrue(failed.await(20, TimeUnit.SECONDS));
    }

    /** Logs 13800000008 in with the password: the new main screen's home page and issue tab show the device's merchant. */
    private static ActivityController<MainActivity> shopEight(String pwd) throws Exception {
        typeLogin("13800000008", pwd);
        Application app = RuntimeEnvironment.getApplication();
        await("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        HomeFragment home = (HomeFragment) main.get().fragments[MainActivity.POSITION_HOME];
        await("the merchant on the home page", () -> "Shop Eight".equals(home.getBinding().tvName.getText().toString()));
        main.get().findViewById(R.id.tab_issue).performClick();
        InvoiceIssueFragment issue = (InvoiceIssueFragment) main.get().fragments[MainActivity.POSITION_ISSUE];
        assertEquals("Shop Eight", issue.getBinding().lSingle.xfmcEdit.getText().toString());
        return main;
    }

    /**
     * The screen the main screen just opened meets a refused renewal (the password changed on the platform to pwd,
     * then the token expired): the main screen goes to the login screen and is destroyed, the screen stays open.
     */
    private static void refusedOn(ActivityController<MainActivity> main, Class<? extends Activity> screen, String pwd) throws Exception {
        post("api/Register/SendRegisterSms", "{\"phone\":\"13800000008\",\"SmsType\":3}");
        String p = FileUtil.encodePassword(pwd);
        post("api/Register/ForgetPwd", "{\"Phone\":\"13800000008\",\"VCode\":\"" + platform.smsCode("13800000008")
                + "\",\"Pwd\":\"" + p + "\",\"ConfirmPwd\":\"" + p + "\"}");
        platform.expireTokens();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(screen, open).setup();
        await("the main screen closes", main.get()::isFinishing);
        assertTrue(ShadowToast.showedToast("登录过期，请重新登录"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", LoginStorage.getPreference("loginAccount"));
        assertEquals("", SessionState.merchantId);
        main.pause().stop().destroy();
    }

    @Test
    public void aLoginThatCannotBeRenewedReturnsToTheLoginScreen() throws Exception {
        String merchant = platform.addAccount("13800000008", FileUtil.encodePassword("secret8"), "Shop Eight").get(0);
        platform.bindDevice(IHandyman.Stub.SERIAL, merchant);
        // the device is read afresh: other test classes in this JVM may leave their own device state in the singletons
        AppConfig.noHardware = false;
        HandymanService.instance = null;
        DeviceKeyManager.instance = null;
        ActivityController<MainActivity> main = shopEight("secret8");
        platform.orders().addOrder(merchant, null, network.AppContext.InstanceHolder.INSTANCE.tokenBean.UserID,
                PlatformOrders.ISSUE_FAILED, "Buyer", "1.00", new Date());
        // the merchant switch, opened from the home page
        main.get().findViewById(R.id.tab_home).performClick();
        ((HomeFragment) main.get().fragments[MainActivity.POSITION_HOME]).getBinding().ivSwitch.performClick();
        refusedOn(main, MerchantSelectActivity.class, "newpw81");
        main = shopEight("newpw81");
        // an order's detail, opened from the orders page
        main.get().findViewById(R.id.tab_order).performClick();
        OrderQueryFragment orders = (OrderQueryFragment) main.get().fragments[MainActivity.POSITION_ORDER];
        await("the order", () -> orders.adapter.getData().size() == 1);
        RecyclerView list = orders.binding.recyclerList;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.v_empty_right).performClick();
        refusedOn(main, OrderDetailActivity.class, "newpw82");
        shopEight("newpw82");
    }
}
