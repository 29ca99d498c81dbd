package com.bellaza.einvoice.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.IHandyman;
import android.view.View;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.activity.FullEleAuthActivity;
import com.bellaza.einvoice.ui.activity.MainActivity;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;
import com.bellaza.einvoice.ui.view.AccountEditText;
import com.bellaza.einvoice.ui.view.PwEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.chinese.FileUtil;
import app.data.AppConfig;
import app.dialog.AccountSelectDialog;
import app.dialog.AccountVerifyDialog;
import app.einvoice.flow.HomeFragment;
import app.invoice.SessionState;
import hardware.gpio.DeviceKeyManager;
import hardware.gpio.HandymanService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Verifying the merchant's full-electronic account from the home page: the SMS code, then the face or scan check. */
@RunWith(RobolectricTestRunner.class)
public class AccountVerifyJobsTest extends PlatformJobsTestBase {
    private static final String DEFAULT_ACCOUNT = "13700000001";
    private static final String TAX_ACCOUNT = "13700000002";

    /** The device is read afresh: other test classes in this JVM may leave their own device state in the singletons. */
    @Before
    public void freshDevice() {
        AppConfig.noHardware = false;
        HandymanService.instance = null;
        DeviceKeyManager.instance = null;
    }

    /** As await, for up to ~20 s. */
    private static void awaitSlow(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) {
            try {
                await(what, condition);
            } catch (AssertionError notYet) {
                // waits on
            }
        }
        await(what, condition);
    }

    private static AccountVerifyDialog shownVerifyDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AccountVerifyDialog && dialog.isShowing()) {
                return (AccountVerifyDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void smsCodeThenScanCheckFromTheHomePage() throws Exception {
        List<String> ids = platform.addAccount("13800000011", FileUtil.encodePassword("secret11"), "Shop V");
        platform.bindDevice(IHandyman.Stub.SERIAL, ids.get(0));
        platform.addFullEleAccount(ids.get(0), DEFAULT_ACCOUNT);
        platform.addFullEleAccount(ids.get(0), TAX_ACCOUNT);
        Application app = RuntimeEnvironment.getApplication();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((AccountEditText) login.findViewById(R.id.et_user_name)).setText("13800000011");
        ((PwEditText) login.findViewById(R.id.et_pwd)).setText("secret11");
        login.findViewById(R.id.btn_login).performClick();
        await("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        HomeFragment home = (HomeFragment) main.fragments[MainActivity.POSITION_HOME];
        // The home loads the merchant after its 5-second retry delay (startPeriodicRequest).
        awaitSlow("the account list and tax id", () -> DEFAULT_ACCOUNT.equals(SessionState.selectedFullEleAccount)
                && SessionState.pendingAction != null && !SessionState.pendingAction.isEmpty());

        // Two accounts: the user picks the one to verify.
        home.getBinding().tvAuth.performClick();
        AccountSelectDialog select = (AccountSelectDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, select.accountSpinner.getCount());
        select.accountSpinner.setSelection(1);
        select.okButton.performClick();

        // Not yet signed in at the tax bureau: the check asks for the SMS code, which is sent to the account.
        await("the code dialog", () -> shownVerifyDialog() != null);
        AccountVerifyDialog dialog = shownVerifyDialog();
        assertEquals("验证码已发送至137****0002", dialog.titleView.getText().toString());
        String code = platform.smsCode(TAX_ACCOUNT);

        dialog.codeInput.inputField.setText(code.equals("000000") ? "111111" : "000000");
        dialog.okButton.performClick();
        await("the refusal", () -> ShadowToast.showedToast("验证码错误"));
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(app).getNextStartedActivity() == null);

        dialog.codeInput.inputField.setText(code);
        dialog.okButton.performClick();
        await("the acceptance", () -> ShadowToast.showedToast("验证成功"));
        assertFalse(dialog.isShowing());
        Intent auth = shadowOf(app).getNextStartedActivity();
        assertEquals(FullEleAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals(TAX_ACCOUNT, auth.getStringExtra("account"));

        // Signed in, the face or scan check is still due: the screen offers the QR code of the scan check.
        FullEleAuthActivity check = Robolectric.buildActivity(FullEleAuthActivity.class, auth).setup().get();
        await("the check prompt", () -> ShadowToast.showedToast("请扫码登录数电发票服务平台"));
        check.binding.scanButton.performClick();
        check.binding.confirmButton.performClick();
        await("the QR code", () -> check.binding.ivQrCode.getVisibility() == View.VISIBLE);

        // Once the taxpayer has scanned it, the next check passes.
        platform.confirmFaceVerify(TAX_ACCOUNT);
        FullEleAuthActivity again = Robolectric.buildActivity(FullEleAuthActivity.class, auth).setup().get();
        await("the verified account", again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertTrue(ShadowToast.showedToast("已验证"));
    }
}
