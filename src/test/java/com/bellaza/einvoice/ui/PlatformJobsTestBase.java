package com.bellaza.einvoice.ui;


import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.activity.MainActivity;
import com.bellaza.einvoice.ui.activity.MerchantSelectActivity;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;
import com.bellaza.einvoice.ui.base.shareprovider.ShareViewModelProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.chinese.FileUtil;
import app.einvoice.flow.HomeFragment;
import stubs.server.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The screen-job tests' platform stand-in, on a free port of this machine, with the app pointed at it. */
public abstract class PlatformJobsTestBase {
    protected static PlatformServer platform;

    @BeforeClass
    public static void startPlatform() throws Exception {
        platform = new PlatformServer().start(0);
        System.setProperty(network.AppContext.PLATFORM_URL_PROPERTY, platform.url());
    }

    @AfterClass
    public static void stopPlatform() throws Exception {
        platform.stop();
    }

    /**
     * The app-wide view models outlive a test's screens, which are never destroyed: each test starts
     * with new ones, as a new start of the app would, so that none of the earlier screens' observers
     * hears its requests and no page of a new main screen hears an earlier test's merchant.
     */
    @Before
    public void freshSharedModels() {
        ShareViewModelProvider.clear();
    }

    /** The router keeps the application of its first init in this JVM, and each test has its own. */
    protected static void routeFromThisApplication() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Lets the io thread and the main looper run until the condition holds (at most ~10 s). */
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out: " + what);
    }

    /** A request sent straight to the stand-in, as the platform's own setup would. */
    protected static String post(String path, String json) throws Exception {
        return post(path, json, null);
    }

    /** The same with the signed-in user's token (or none); returns the reply. */
    protected static String post(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(platform.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty(network.AppContext.TOKEN_HEADER, token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Registers the phone on the platform with the SMS code it sent and the password secret1; returns the reply. */
    protected static String register(String phone, String realName) throws Exception {
        post("api/Register/SendRegisterSms", "{\"phone\":\"" + phone + "\",\"SmsType\":1}");
        String p = FileUtil.encodePassword("secret1");
        return post("api/Register/RegisterUser", "{\"Phone\":\"" + phone + "\",\"RealName\":\"" + realName
                + "\",\"VCode\":\"" + platform.smsCode(phone) + "\",\"Pwd\":\"" + p + "\",\"ConfirmPwd\":\"" + p + "\"}");
    }

    /** Types the phone and secret1 into a new login screen and taps log in. */
    protected static void logIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.accountEdit.inputField.setText(phone);
        login.binding.passwordEdit.inputField.setText("secret1");
        login.binding.btnLogin.performClick();
    }

    /**
     * Logs the phone in, opens the main screen at its home page, saves the merchant the selection screen checks
     * (which then finishes), waits for the home to load that merchant's full-electronic info and taps the
     * settings tab.
     */
    protected static ActivityController<MainActivity> mainAtSettings(String phone) throws InterruptedException {
        logIn(phone);
        await("the main screen", () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<MerchantSelectActivity> select = Robolectric.buildActivity(MerchantSelectActivity.class).setup();
        await("the merchant", () -> select.get().selectedMerchantId != null);
        select.get().binding.saveButton.performClick();
        select.pause().stop().destroy();
        await("the merchant's full-electronic info",
                () -> !((HomeFragment) main.get().fragments[MainActivity.POSITION_HOME]).firstResume);
        main.get().findViewById(R.id.tab_setting).performClick();
        return main;
    }
}
