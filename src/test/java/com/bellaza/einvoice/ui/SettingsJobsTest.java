package com.bellaza.einvoice.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.bellaza.einvoice.ui.activity.MainActivity;
import com.bellaza.einvoice.ui.activity.MerchantSelectActivity;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;
import com.bellaza.einvoice.ui.activity.set.MoneyLimitSettingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.chinese.FileUtil;
import app.dialog.ConfirmDialog;
import app.einvoice.flow.SettingFragment;
import app.invoice.SessionState;
import app.session.LoginStorage;
import stubs.server.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings jobs from their screens against the platform stand-in: warning limits, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends PlatformJobsTestBase {

    /** Registers an account on the platform, logs in from the login screen and picks its merchant. */
    private static void signInWithMerchant(String phone) throws Exception {
        post("api/Register/SendRegisterSms", "{\"phone\":\"" + phone + "\",\"SmsType\":1}");
        String p = FileUtil.encodePassword("secret1");
        post("api/Register/RegisterUser", "{\"Phone\":\"" + phone + "\",\"RealName\":\"Li\",\"VCode\":\""
                + platform.smsCode(phone) + "\",\"Pwd\":\"" + p + "\",\"ConfirmPwd\":\"" + p + "\"}");
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.accountEdit.inputField.setText(phone);
        login.binding.passwordEdit.inputField.setText("secret1");
        login.binding.btnLogin.performClick();
        await("the main screen", () -> shadowOf(app).getNextStartedActivity() != null);
        Robolectric.buildActivity(MerchantSelectActivity.class).setup();
        await("the merchant", SessionState::isMerchantSelected);
    }

    private static MoneyLimitSettingActivity openLimits() throws InterruptedException {
        MoneyLimitSettingActivity page = Robolectric.buildActivity(MoneyLimitSettingActivity.class).setup().get();
        await("the loaded settings", () -> page.viewModel.invoiceSetting.getValue() != null);
        return page;
    }

    @Test
    public void savedLimitsComeBackOnTheNextLoad() throws Exception {
        signInWithMerchant("13700000001");
        MoneyLimitSettingActivity page = openLimits();
        page.binding.monthLimitInput.setText("10000");
        page.binding.quarterLimitInput.setText("30000.5");
        page.binding.yearLimitInput.setText("120000");
        page.binding.saveButton.performClick();
        await("the saved toast", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        MoneyLimitSettingActivity again = openLimits();
        assertEquals("10000", again.binding.monthLimitInput.getText().toString());
        assertEquals("30000.5", again.binding.quarterLimitInput.getText().toString());
        assertEquals("120000", again.binding.yearLimitInput.getText().toString());
    }

    @Test
    public void aLimitThatIsNotANumberIsRefused() throws Exception {
        signInWithMerchant("13700000002");
        MoneyLimitSettingActivity page = openLimits();
        // The field takes decimal numbers only: typed letters do not get in.
        page.binding.monthLimitInput.setText("");
        for (int key : new int[]{KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_2}) {
            page.binding.monthLimitInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            page.binding.monthLimitInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("12", page.binding.monthLimitInput.getText().toString());
        // Text that still gets in (pasted) is refused by the platform and not stored.
        page.binding.monthLimitInput.setText("12abc");
        page.binding.saveButton.performClick();
        await("the refusal", () -> "月开票限额必须为数字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Boolean.FALSE, page.viewModel.saveSuccess.getValue());
        assertFalse("12abc".equals(openLimits().binding.monthLimitInput.getText().toString()));
    }

    @Test
    public void logOutClearsTheSavedLoginAndGoesToLogin() throws Exception {
        signInWithMerchant("13700000003");
        assertEquals("13700000003", LoginStorage.getPreference("loginAccount"));
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("position", MainActivity.POSITION_SETTING)).setup().get();
        SettingFragment settings = (SettingFragment) main.fragments[MainActivity.POSITION_SETTING];
        View logout = settings.getBinding().llLogout.getVisibility() == View.VISIBLE
                ? settings.getBinding().llLogout : settings.getBinding().llBindOper;
        logout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        ((ConfirmDialog) dialog).okView.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("", LoginStorage.getPreference("loginAccount"));
        assertEquals("", SessionState.merchantId);
        assertTrue(MainActivity.loggedOut);
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null
                && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            // skips screens started before the log out
        }
        assertEquals(LoginActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
