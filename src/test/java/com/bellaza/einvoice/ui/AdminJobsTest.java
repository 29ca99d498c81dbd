package com.bellaza.einvoice.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.AddFullEleAccountParam;
import com.bellaza.einvoice.net.bean.CipUserAuthsBean;
import com.bellaza.einvoice.ui.activity.MainActivity;
import com.bellaza.einvoice.ui.activity.set.AddOperatorActivity;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountAddActivity;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountListActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantAcountManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.chinese.FileUtil;
import app.dialog.AccountVerifyDialog;
import app.dialog.ConfirmDialog;
import app.einvoice.InvoiceRepository;
import app.einvoice.flow.SettingFragment;
import app.invoice.SessionState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant administrator's jobs from the settings page: full-electronic accounts and operators. */
@RunWith(RobolectricTestRunner.class)
public class AdminJobsTest extends PlatformJobsTestBase {

    /** An account of the platform with one merchant (its authorisation and the user's role there), signed in
     * from the login screen with that merchant chosen; returns the settings page. */
    private static SettingFragment signIn(String phone, int fdAuthType, String templateId) throws Exception {
        String merchantId = platform.addAccount(phone, FileUtil.encodePassword("secret1"), "Shop " + phone).get(0);
        platform.setMerchantAuth(merchantId, fdAuthType, "2099-12-31");
        platform.setAuthorityTemplate(merchantId, templateId);
        return (SettingFragment) mainAtSettings(phone).get().fragments[MainActivity.POSITION_SETTING];
    }

    /** Clicks a settings row and returns the screen it started, or null when it started none. */
    private static Activity open(SettingFragment settings, View row) {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // skips screens started before
        }
        settings.lastClickTime = 0;
        row.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    /** Starts the screen that the activity last started. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A view of a list row, laid out. */
    private static View row(Activity screen, int position, int id) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    private static String text(Activity screen, int position, int id) {
        return ((TextView) row(screen, position, id)).getText().toString();
    }

    /** A full-electronic account on the platform, as another terminal of the merchant added it. */
    private static void platformAccount(String account, String password) {
        AddFullEleAccountParam param = new AddFullEleAccountParam();
        param.CipOrgId = SessionState.cipMerchantId;
        param.Account = account;
        param.TaxId = "91000000" + SessionState.cipMerchantId;
        param.Password = password;
        param.Savestate = 1;
        assertEquals(0, new InvoiceRepository().api.addFullEleAccountForKd(param).blockingFirst().getErrCode());
    }

    private static void enterCode(String account) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AccountVerifyDialog);
        ((AccountVerifyDialog) dialog).codeInput.inputField.setText(platform.smsCode(account));
        ((AccountVerifyDialog) dialog).okButton.performClick();
    }

    @Test
    public void addAnAccountSignedInWithTheSmsCode() throws Exception {
        SettingFragment settings = signIn("13600000001", 614, "8");
        FullEleAccountListActivity list = (FullEleAccountListActivity) open(settings, settings.getBinding().llBd);
        await("the empty list", () -> list.viewModel.accounts.getValue() != null);
        list.findViewById(R.id.bt_add).performClick();
        FullEleAccountAddActivity add = next(list, FullEleAccountAddActivity.class);
        add.binding.etAccount.setText("13900000001");
        add.binding.etTaxId.setText("");
        add.findViewById(R.id.bt_save).performClick();
        assertEquals("请输入税号", ShadowToast.getTextOfLatestToast());

        add.binding.etTaxId.setText("91000000" + SessionState.cipMerchantId);
        add.findViewById(R.id.bt_save).performClick();
        await("the SMS step", () -> ShadowDialog.getLatestDialog() instanceof AccountVerifyDialog);
        enterCode("13900000001");
        await("the signed-in account", add::isFinishing);
        assertTrue(ShadowToast.showedToast("验证成功"));

        list.loadAccounts();
        await("the listed account", () -> list.accounts.size() == 1);
        assertEquals("13900000001", text(list, 0, R.id.tv_djzh));
        assertEquals("验证通过", text(list, 0, R.id.tv_yzzh));
    }

    @Test
    public void verifyAnAccountFromTheListThenMakeItTheDefault() throws Exception {
        SettingFragment settings = signIn("13600000002", 614, "8");
        platformAccount("13900000002", null);
        FullEleAccountListActivity list = (FullEleAccountListActivity) open(settings, settings.getBinding().llBd);
        await("the listed account", () -> list.accounts.size() == 1);
        assertEquals("登录成功，等待短信验证", text(list, 0, R.id.tv_yzzh));
        row(list, 0, R.id.bt_default).performClick();
        assertEquals("该账号未通过验证，无法设置为默认账号", ShadowToast.getTextOfLatestToast());

        row(list, 0, R.id.bt_yz).performClick();
        await("the SMS step", () -> ShadowDialog.getLatestDialog() instanceof AccountVerifyDialog);
        enterCode("13900000002");
        await("the verified account", () -> list.accounts.size() == 1 && list.accounts.get(0).VerifyState == 100);
        assertEquals("验证通过", text(list, 0, R.id.tv_yzzh));

        row(list, 0, R.id.bt_default).performClick();
        assertEquals("13900000002", SessionState.getSelectedFullEleAccount());
        assertEquals(View.VISIBLE, row(list, 0, R.id.tv_default).getVisibility());
    }

    /** The administrator's account list with one platform account, its edit button tapped. */
    private FullEleAccountListActivity accountList(String phone, String account) throws Exception {
        SettingFragment settings = signIn(phone, 614, "8");
        platformAccount(account, "pw");
        FullEleAccountListActivity list = (FullEleAccountListActivity) open(settings, settings.getBinding().llBd);
        await("the listed account", () -> list.accounts.size() == 1);
        row(list, 0, R.id.bt_edit).performClick();
        return list;
    }

    @Test
    public void deleteAnAccountFromItsPage() throws Exception {
        FullEleAccountListActivity list = accountList("13600000003", "13900000003");
        FullEleAccountAddActivity edit = next(list, FullEleAccountAddActivity.class);
        assertEquals("13900000003", edit.binding.etAccount.getText().toString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.bt_delete).getVisibility());
        edit.findViewById(R.id.bt_delete).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).okView.performClick();
        await("the deleted account", edit::isFinishing);
        assertTrue(ShadowToast.showedToast("删除成功"));
        list.loadAccounts();
        await("the empty list", () -> list.accounts.isEmpty());
    }

    @Test
    public void editAnAccountsUserName() throws Exception {
        FullEleAccountListActivity list = accountList("13600000008", "13900000008");
        FullEleAccountAddActivity edit = next(list, FullEleAccountAddActivity.class);
        edit.binding.etTaxId.setText("");
        edit.binding.etAccountNo.setText("Zhang San");
        edit.findViewById(R.id.bt_save).performClick();
        assertEquals("请输入税号", ShadowToast.getTextOfLatestToast());

        edit.binding.etTaxId.setText("91000000" + SessionState.cipMerchantId);
        edit.findViewById(R.id.bt_save).performClick();
        await("the saved account", () -> ShadowToast.showedToast("保存成功"));
        list.loadAccounts();
        await("the renamed account", () -> "Zhang San".equals(list.accounts.get(0).AccountNickname));
        assertEquals(1, list.accounts.size());
    }

    @Test
    public void addAClerkWithAnAccountThenRenameIt() throws Exception {
        SettingFragment settings = signIn("13600000004", 614, "8");
        platformAccount("13900000004", "pw");
        assertEquals("权限管理", settings.getBinding().tvBindOper.getText().toString());
        MerchantAcountManagerActivity manager =
                (MerchantAcountManagerActivity) open(settings, settings.getBinding().llBindOper);
        await("the empty list", () -> manager.viewModel.cipUserAuths.getValue() != null);
        manager.findViewById(R.id.bt_add).performClick();
        AddOperatorActivity add = next(manager, AddOperatorActivity.class);
        await("the verified accounts", () -> !add.accountNames.isEmpty());
        add.binding.etPhone.setText("1391111");
        add.findViewById(R.id.bt_save).performClick();
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        add.binding.etPhone.setText("13911110004");
        add.binding.etRealName.setText("Wang");
        add.findViewById(R.id.bt_save).performClick();
        await("the added clerk", add::isFinishing);
        assertTrue(ShadowToast.showedToast("新增开票员成功"));

        manager.loadAccounts();
        await("the listed clerk", () -> manager.adapter.getData().size() == 1);
        assertEquals("13911110004", text(manager, 0, R.id.tv_kpy));
        assertEquals("13900000004", text(manager, 0, R.id.tv_full_ele));

        row(manager, 0, 0).performLongClick();
        AddOperatorActivity edit = next(manager, AddOperatorActivity.class);
        await("the verified accounts", () -> !edit.accountNames.isEmpty());
        edit.binding.etRealName.setText("Wang Wu");
        edit.findViewById(R.id.bt_save).performClick();
        await("the saved clerk", edit::isFinishing);
        manager.loadAccounts();
        await("the renamed clerk", () -> "Wang Wu".equals(
                ((CipUserAuthsBean) manager.adapter.getData().get(0)).RealName));
        assertEquals(1, manager.adapter.getData().size());
        assertEquals("13900000004", text(manager, 0, R.id.tv_full_ele));
    }

    @Test
    public void unbindAnOperatorFromItsPage() throws Exception {
        SettingFragment settings = signIn("13600000005", 614, "8");
        platformAccount("13900000005", "pw");
        MerchantAcountManagerActivity manager =
                (MerchantAcountManagerActivity) open(settings, settings.getBinding().llBindOper);
        manager.findViewById(R.id.bt_add).performClick();
        AddOperatorActivity add = next(manager, AddOperatorActivity.class);
        await("the verified accounts", () -> !add.accountNames.isEmpty());
        add.binding.etPhone.setText("13911110005");
        add.binding.etRealName.setText("Li");
        add.findViewById(R.id.bt_save).performClick();
        await("the added clerk", add::isFinishing);
        manager.loadAccounts();
        await("the listed clerk", () -> manager.adapter.getData().size() == 1);

        row(manager, 0, 0).performLongClick();
        AddOperatorActivity edit = next(manager, AddOperatorActivity.class);
        edit.findViewById(R.id.bt_unbind).performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.okView.performClick();
        await("the unbound clerk", edit::isFinishing);
        assertTrue(ShadowToast.showedToast("解绑成功"));
        manager.loadAccounts();
        await("the unbound clerk", () -> manager.adapter.getData().isEmpty());
    }

    @Test
    public void theOperatorPagesNeedAnAuthorisedEditionAndAnAdministrator() throws Exception {
        SettingFragment settings = signIn("13600000006", 0, "8");
        assertNull(open(settings, settings.getBinding().llBindOper));
        assertEquals("未授权，不支持该操作", ShadowToast.getTextOfLatestToast());

        platform.setMerchantAuth(SessionState.merchantId, 602, "2099-12-31");
        settings.lastClickTime = 0;
        settings.getBinding().ivRefresh.performClick();
        await("the refresh", () -> SessionState.fdAuthType == 602);
        assertNull(open(settings, settings.getBinding().llBindOper));
        assertTrue(ShadowToast.showedToast("基础版授权不支持该操作"));

        // an invoicing clerk of the merchant: the row becomes the log-out entry, the accounts row goes
        platform.setMerchantAuth(SessionState.merchantId, 614, "2099-12-31");
        platform.setAuthorityTemplate(SessionState.merchantId, "32");
        settings.lastClickTime = 0;
        settings.getBinding().ivRefresh.performClick();
        await("the refresh", () -> SessionState.fdAuthType == 614);
        assertEquals("退出账号", settings.getBinding().tvBindOper.getText().toString());
        assertEquals(View.GONE, settings.getBinding().llBd.getVisibility());
        assertNull(open(settings, settings.getBinding().llBindOper));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ShadowDialog.getLatestDialog().dismiss();
        assertNull(open(settings, settings.getBinding().llBd));
        assertEquals("当前不是管理员账号，不能做该操作", ShadowToast.getTextOfLatestToast());
    }
}
