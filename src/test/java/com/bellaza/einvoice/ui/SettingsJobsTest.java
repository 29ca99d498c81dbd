package com.bellaza.einvoice.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;

import com.bellaza.einvoice.ui.activity.MainActivity;
import com.bellaza.einvoice.ui.activity.MerchantSelectActivity;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;
import com.bellaza.einvoice.ui.activity.set.AboutActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantInfoActivity;
import com.bellaza.einvoice.ui.activity.set.MoneyLimitSettingActivity;
import com.bellaza.einvoice.ui.activity.set.PrintSettingActivity;
import com.bellaza.q200.main.InvoiceApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.dialog.ConfirmDialog;
import app.einvoice.flow.SettingFragment;
import app.invoice.SessionState;
import app.session.LoginStorage;
import app.update.UpdateManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings jobs from their screens against the platform stand-in: the page and its refresh, warning limits,
 * seller bank details, print settings, about, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends PlatformJobsTestBase {

    /** Registers an account on the platform, logs in from the login screen and picks its merchant. */
    private static void signInWithMerchant(String phone) throws Exception {
        register(phone, "Li");
        Application app = RuntimeEnvironment.getApplication();
        logIn(phone);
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
        await("the saved toast", () -> ShadowToast.showedToast("保存成功"));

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
        await("the refusal", () -> ShadowToast.showedToast("月开票限额必须为数字"));
        assertEquals(Boolean.FALSE, page.viewModel.saveSuccess.getValue());
        assertFalse("12abc".equals(openLimits().binding.monthLimitInput.getText().toString()));
    }

    @Test
    public void logOutClearsTheSavedLoginAndGoesToLogin() throws Exception {
        register("13700000003", "Li");
        ActivityController<MainActivity> main = mainAtSettings("13700000003");
        assertEquals("13700000003", LoginStorage.getPreference("loginAccount"));
        Application app = RuntimeEnvironment.getApplication();
        SettingFragment settings = (SettingFragment) main.get().fragments[MainActivity.POSITION_SETTING];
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

        // the finished main screen goes, and with it the pages' shared state: logging in again opens a new one
        main.pause().stop().destroy();
        logIn("13700000003");
        await("the main screen again", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .fragments[MainActivity.POSITION_HOME].isVisible());
    }

    @Test
    public void refreshShowsTheAccountAndTheMerchantsEdition() throws Exception {
        register("13700000004", "Li");
        SettingFragment settings = (SettingFragment) mainAtSettings("13700000004").get().fragments[MainActivity.POSITION_SETTING];
        // shown the first time, the page already holds the account and the merchant's (unauthorised) edition
        assertEquals("137****0004", settings.getBinding().phoneText.getText().toString());
        String before = settings.getBinding().tvAuthInfo.getText().toString();
        assertTrue(before, before.equals("(未授权)") || before.equals("(授权已过期)"));
        assertEquals(View.VISIBLE, settings.getBinding().llBd.getVisibility());

        platform.setMerchantAuth(SessionState.merchantId, 614, "2099-12-31");
        settings.getBinding().ivRefresh.performClick();
        await("the refresh", () -> ShadowToast.showedToast("刷新成功"));
        assertEquals(614, SessionState.fdAuthType);
        assertEquals("(高级版)", settings.getBinding().tvAuthInfo.getText().toString());
        assertEquals("137****0004", settings.getBinding().phoneText.getText().toString());
    }

    @Test
    public void sellerBankDetailsComeBackOnReload() throws Exception {
        signInWithMerchant("13700000005");
        MerchantInfoActivity page = Robolectric.buildActivity(MerchantInfoActivity.class).setup().get();
        await("the loaded details", () -> page.viewModel.bankAccount.getValue() != null);
        assertFalse(page.binding.etBank.isEnabled());
        page.binding.editButton.performClick();
        assertTrue(page.binding.etBank.isEnabled());
        page.binding.etBankAccount.setText("6222000011112222");
        page.binding.saveButton.performClick();
        assertEquals("请输入开户行", ShadowToast.getTextOfLatestToast());

        page.binding.etBank.setText("中国银行深圳分行");
        page.binding.saveButton.performClick();
        await("the saved toast", () -> ShadowToast.showedToast("保存成功"));
        MerchantInfoActivity again = Robolectric.buildActivity(MerchantInfoActivity.class).setup().get();
        await("the reloaded details", () -> again.binding.etBankAccount.getText().length() > 0);
        assertEquals("6222000011112222", again.binding.etBankAccount.getText().toString());
        assertEquals("中国银行深圳分行", again.binding.etBank.getText().toString());
    }

    @Test
    public void printSettingsComeBackOnTheNextLoadAndKeepTheLimits() throws Exception {
        signInWithMerchant("13700000006");
        MoneyLimitSettingActivity limits = openLimits();
        limits.binding.monthLimitInput.setText("5000");
        limits.binding.saveButton.performClick();
        await("the saved limits", () -> ShadowToast.showedToast("保存成功"));

        PrintSettingActivity page = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        await("the loaded settings", () -> page.viewModel.invoiceSetting.getValue() != null);
        page.binding.tipButton.performClick();
        assertEquals(View.VISIBLE, page.binding.layoutTip.getVisibility());
        page.binding.receiptTitleInput.setText("欢迎光临");
        page.binding.qrValidDateInput.setText("7");
        page.binding.printRemarksInput.setText("谢谢惠顾");
        page.binding.redInvoiceEmailInput.setText("red@example.com");
        ShadowToast.reset();
        page.binding.saveButton.performClick();
        await("the saved toast", () -> ShadowToast.showedToast("保存成功"));

        PrintSettingActivity again = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        await("the reloaded settings", () -> again.viewModel.invoiceSetting.getValue() != null);
        assertEquals("欢迎光临", again.binding.etPrintReceiptsTitle.getText().toString());
        assertEquals("7", again.binding.etQrValidDate.getText().toString());
        assertEquals("谢谢惠顾", again.binding.etPrintRemarks.getText().toString());
        assertEquals("red@example.com", again.binding.etRedInvoiceEmail.getText().toString());
        assertEquals("5000", platform.invoiceSetting(SessionState.merchantId).monthInvoiceWarningMoney);
    }

    @Test
    public void aboutShowsTheVersionChecksForAnUpdateAndUninstallsTheOldVariant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo old = new PackageInfo();
        old.packageName = "com.bellaza.invoice";
        shadowOf(app.getPackageManager()).installPackage(old);
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本号:V" + InvoiceApp.getAppVersionName(), page.binding.tvVersion.getText().toString());

        UpdateManager.getInstance().setUpdateSuccess(true);
        page.binding.updateButton.performClick();
        await("the update check", () -> !UpdateManager.getInstance().isUpdateSuccess());

        assertEquals(View.VISIBLE, page.binding.tvCheckUpdate.getVisibility());
        page.binding.tvCheckUpdate.performClick();
        assertEquals("卸载成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, page.binding.tvCheckUpdate.getVisibility());
        String log = new String(Files.readAllBytes(Paths.get(System.getenv("STUB_LOG"))), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("pm uninstall com.bellaza.invoice"));
    }
}
