package com.bellaza.einvoice.ui;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.TokenBean;
import com.bellaza.einvoice.ui.activity.InvoicePreviewActivity;
import com.bellaza.einvoice.ui.activity.MainActivity;
import com.bellaza.einvoice.ui.activity.MerchantSelectActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantInfoActivity;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.GoodsManagerActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.RentHouseEditActivity;
import com.bellaza.einvoice.ui.activity.order.ShowTradeResultActivity;
import com.google.gson.Gson;

import org.junit.Before;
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
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;

import app.chinese.FileUtil;
import app.dialog.ConfirmDialog;
import app.dialog.ListSelectorDialog;
import app.einvoice.flow.HomeFragment;
import app.invoice.FullEleShareViewModel;
import app.invoice.SessionState;
import com.bellaza.einvoice.ui.base.shareprovider.ShareViewModelProvider;
import app.invoice.adapter.GoodsIssueAdapter;
import app.invoice.issue.InvoiceIssueFragment;
import binding.GoodsEditBaseBinding;
import binding.IssueFormBaseBinding;
import app.session.LoginStorage;
import ui.password.PurchaserPopWindow;
import hardware.gpio.DeviceKeyManager;
import stubs.server.PlatformOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issuing jobs from the issue tab of the main screen against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IssueJobsTest extends PlatformJobsTestBase {
    private static final String SERIAL = "20261215007";
    private static int phones;
    /** A full-electronic service authorisation (FDAuthType 603 and up issue with the new flow). */
    private static final int FULL_ELE_AUTH = 603;

    private static String token;
    private static String merchantId;
    /** The main screen the login opened, at its home page. */
    private static ActivityController<MainActivity> home;
    private MainActivity main;

    @Before
    public void deviceSerial() {
        DeviceKeyManager.getInstance().sn = SERIAL.getBytes(StandardCharsets.US_ASCII);
    }

    private static String call(String path, String json, String token) throws Exception {
        String reply = post(path, json, token);
        assertTrue(reply, reply.contains("\"ErrCode\":0"));
        return reply;
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]+)").matcher(json);
        assertTrue(json, m.find());
        return m.group(1);
    }

    /**
     * A registered merchant with an issuing account, an address, bank details and a goods item,
     * authorised when asked; signed in from the login screen, the main screen open on its home page.
     */
    private static void signIn(boolean authorised, boolean lease, boolean bank) throws Exception {
        String phone = "1360000" + String.format("%04d", ++phones);
        String reply = register(phone, "Wang");
        assertTrue(reply, reply.contains("\"ErrCode\":0"));
        token = new Gson().fromJson(new String(Base64.getDecoder().decode(field(reply, "obj")), StandardCharsets.UTF_8),
                TokenBean.class).UserToken;
        String merchants = call("api/Superior/SysManage/GetMerIdentityList", "{}", token);
        merchantId = field(merchants, "MerchantID");
        String org = field(merchants, "CipMerchantId");
        call("api/Superior/FullEle/AddFullEleAccountForKD", "{\"CipOrgId\":" + org + ",\"Savestate\":1,\"Account\":\""
                + phone + "\",\"Password\":\"etax1\",\"TaxId\":\"91000000" + org + "\"}", token);
        if (bank) {
            setBank();
        }
        saveGoods();
        platform.setSellerAddress(merchantId, "1 Market Street", "010-12345678");
        if (authorised) {
            platform.setMerchantAuth(merchantId, FULL_ELE_AUTH, "2099-12-31");
        }
        if (lease) {
            platform.addSpecialInvoiceType(merchantId, 106);
        }
        platform.bindDevice(SERIAL, merchantId);

        Application app = RuntimeEnvironment.getApplication();
        logIn(phone);
        await("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        home = Robolectric.buildActivity(MainActivity.class, next).setup();
        // The home page loads the merchant, its issuing account and the seller's details.
        awaitLong("the issuing account and the seller's details", () -> SessionState.fullEleInfo != null
                && phone.equals(SessionState.selectedFullEleAccount)
                && ShareViewModelProvider.get(null, FullEleShareViewModel.class).invoiceTypes.getValue() != null);
    }

    /** The merchant's two goods items, coffee at 13% and tea at 9%, saved on the platform. */
    private static void saveGoods() throws Exception {
        call("api/merchant/commonsetting/SaveMerchantGoodItem", "{\"MerchantID\":\"" + merchantId
                + "\",\"ItemName\":\"咖啡\",\"CatalogCode\":\"1030201010000000000\",\"CatalogName\":\"饮料\","
                + "\"CatalogShortName\":\"饮料\",\"TaxRate\":\"0.13\",\"TaxFreeType\":-1}", token);
        call("api/merchant/commonsetting/SaveMerchantGoodItem", "{\"MerchantID\":\"" + merchantId
                + "\",\"ItemName\":\"茶叶\",\"CatalogCode\":\"1010115010100000000\",\"CatalogName\":\"茶\","
                + "\"CatalogShortName\":\"茶\",\"TaxRate\":\"0.09\",\"TaxFreeType\":-1}", token);
    }

    /** The seller's bank and account, set on the platform. */
    private static void setBank() throws Exception {
        call("api/Merchant/CommonSetting/SetSingleSellerInfo", "{\"MerchantID\":\"" + merchantId
                + "\",\"Type\":\"MerchantBank\",\"Values\":\"ICBC Branch\"}", token);
        call("api/Merchant/CommonSetting/SetSingleSellerInfo", "{\"MerchantID\":\"" + merchantId
                + "\",\"Type\":\"MerchantBankAccount\",\"Values\":\"6222000011112222\"}", token);
    }

    /** await for up to ~4 times as long (the home page retries its loads after 5 s), naming the requests on failure. */
    public static void awaitLong(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 4 && !condition.getAsBoolean(); i++) {
            try {
                await(what, condition);
            } catch (AssertionError e) {
                if (i == 3) {
                    List<String> requests = platform.requests();
                    throw new AssertionError(what + "; last requests " + requests.subList(Math.max(0, requests.size() - 30), requests.size())
                            + " toasts=" + ShadowToast.shownToastCount() + " latest toast=" + ShadowToast.getTextOfLatestToast()
                            + " latest dialog=" + ShadowDialog.getLatestDialog(), e);
                }
            }
        }
    }

    /** The issue tab of the main screen, opened from its bottom bar. */
    public InvoiceIssueFragment issueTab() throws Exception {
        return issueTab(true);
    }

    private InvoiceIssueFragment issueTab(boolean authorised) throws Exception {
        return issueTab(authorised, false);
    }

    private InvoiceIssueFragment issueTab(boolean authorised, boolean lease) throws Exception {
        return issueTab(authorised, lease, true);
    }

    private InvoiceIssueFragment issueTab(boolean authorised, boolean lease, boolean bank) throws Exception {
        signIn(authorised, lease, bank);
        main = home.get();
        main.findViewById(R.id.tab_issue).performClick();
        InvoiceIssueFragment issue = (InvoiceIssueFragment) main.fragments[MainActivity.POSITION_ISSUE];
        assertTrue(issue.isVisible());
        await("the invoice types", () -> issue.getBinding().lSingle.qdppRadio.isEnabled());
        return issue;
    }

    /** The several-goods form, issued directly, with two rows: 3 x 10 and 2 x 20. */
    private IssueFormBaseBinding twoRows(InvoiceIssueFragment issue) throws Exception {
        IssueFormBaseBinding form = issue.getBinding().lMulty;
        issue.getBinding().multGoodsText.performClick();
        form.issueDrRadio.performClick();
        pickGoods(form.addButton, 0);
        Thread.sleep(1000); // the screen ignores a second tap within a second
        pickGoods(form.addButton, 1);
        await("two rows", () -> form.goodsList.getAdapter().getItemCount() == 2);
        row(form.goodsList, 0).priceView.setText("10");
        row(form.goodsList, 0).countView.setText("3");
        row(form.goodsList, 1).priceView.setText("20");
        row(form.goodsList, 1).countView.setText("2");
        return form;
    }

    /** Picks the goods from the goods list that the form's goods button opens. */
    public void pickGoods(View goodsButton, int index) throws InterruptedException {
        goodsButton.performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsManagerActivity.class.getName(), pick.getComponent().getClassName());
        GoodsManagerActivity goods = Robolectric.buildActivity(GoodsManagerActivity.class, pick).setup().get();
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        await("the goods list", () -> list.getAdapter().getItemCount() >= 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        assertTrue(goods.isFinishing());
    }

    public static void confirm() {
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.okView.performClick();
    }

    @Test
    public void theIssueTabOpensFromTheBottomBarAndFromTheHomeLinkOfTheRunningScreen() throws Exception {
        routeFromThisApplication();
        signIn(true, false, true);
        MainActivity running = home.get();
        Fragment issue = running.fragments[MainActivity.POSITION_ISSUE];
        running.findViewById(R.id.tab_issue).performClick();
        assertTrue(issue.isVisible());
        running.findViewById(R.id.tab_home).performClick();
        assertFalse(issue.isVisible());
        ((HomeFragment) running.fragments[MainActivity.POSITION_HOME]).getBinding().sivQr.performClick();
        Application app = RuntimeEnvironment.getApplication();
        await("the issue link", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.POSITION_ISSUE, link.getIntExtra("position", -1));
        home.pause().newIntent(link).resume();
        assertTrue(issue.isVisible());
    }

    @Test
    public void resetReloadsTheGoodsTheMerchantDefinedForTheForm() throws Exception {
        InvoiceIssueFragment issue = issueTab();
        call("api/merchant/commonsetting/SaveMerchantGoodItem", "{\"MerchantID\":\"" + merchantId
                + "\",\"ItemName\":\"面包\",\"CatalogCode\":\"1030101010000000000\",\"CatalogShortName\":\"焙烤食品\",\"TaxRate\":\"0.13\","
                + "\"TaxFreeType\":-1,\"IsDefaultGood\":true,\"GoodNum\":\"2\",\"GoodUnitPrice\":\"8.5\",\"GoodAmount\":\"17\"}", token);
        issue.getBinding().multGoodsText.performClick();
        IssueFormBaseBinding form = issue.getBinding().lMulty;
        form.resetButton.performClick();
        await("the defined goods on the form", () -> form.goodsList.getAdapter().getItemCount() == 1);
        assertEquals("*焙烤食品*面包(13%)", row(form.goodsList, 0).nameView.getText().toString());
        assertEquals("2", row(form.goodsList, 0).countView.getText().toString());
        assertEquals("8.5", row(form.goodsList, 0).priceView.getText().toString());
        assertEquals("17.00元", form.moneyTotalText.getText().toString());
        assertEquals("面包", issue.getIssueGoodsHelper().currentGoods.getItemName());
    }

    @Test
    public void anIssueStillRunningIsPolledByItsTradeIdThenOpensItsDetail() throws Exception {
        InvoiceIssueFragment issue = issueTab();
        platform.orders().holdIssues(merchantId);
        IssueFormBaseBinding form = issue.getBinding().lMulty;
        issue.getBinding().multGoodsText.performClick();
        form.issueDrRadio.performClick();
        pickGoods(form.addButton, 0);
        await("the row", () -> form.goodsList.getAdapter().getItemCount() == 1);
        row(form.goodsList, 0).priceView.setText("10");
        row(form.goodsList, 0).countView.setText("1");
        form.buyerNameEdit.setText("Buyer Co");
        Thread.sleep(1000); // the screen ignores a tap within a second of the last
        int sent = platform.requests().size();
        form.generateQrButton.performClick();
        awaitLong("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        confirm();

        awaitLong("the order detail", () -> ShadowToast.showedToast("开具中"));
        PlatformOrders.Order order = platform.orders().orders().get(platform.orders().orders().size() - 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.tradeIssueId, detail.getStringExtra("tradeIssueId"));
        // The first query after the report, then a poll a second until the count reaches 4.
        assertEquals(4, platform.requests().subList(sent, platform.requests().size()).stream()
                .filter("/api/Merchant/query/QueryPrintInvoiceInfo"::equals).count());
    }

    @Test
    public void oneGoodsIssueShowsTheBuyersQr() throws Exception {
        InvoiceIssueFragment issue = issueTab();
        call("api/Merchant/CommonSetting/SaveInvoiceSetting", "{\"MerchantID\":\"" + merchantId + "\",\"receiptsQrValidDate\":\"7\"}", token);
        pickGoods(issue.getBinding().lSingle.spmcButton, 0);
        await("the chosen goods", () -> issue.getIssueGoodsHelper().currentGoods != null);
        issue.getBinding().lSingle.priceEdit.setText("56.5");
        issue.getBinding().lSingle.countEdit.setText("2");
        await("the amount", () -> "113.00".equals(issue.getBinding().lSingle.moneyEdit.getText().toString())
                || "113".equals(issue.getBinding().lSingle.moneyEdit.getText().toString()));
        // Seller bank details shown on the invoice: kept per store and sent as the request's flag.
        issue.getBinding().lSingle.xfShowBankBox.performClick();
        assertEquals("1", LoginStorage.getPreference(SessionState.storeId + "-showXfBankInfo"));
        assertTrue(issue.getBinding().lMulty.sellerShowBankCheck.isChecked());
        issue.getBinding().lSingle.generateQrButton.performClick();
        await("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        confirm();

        awaitLong("the result screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowTradeResultActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(platform.requests().indexOf("/api/Merchant/InvoiceManage/CheckInvoiceState")
                < platform.requests().indexOf("/api/Merchant/InvoiceManage/ReportTrade"));
        PlatformOrders.Order order = platform.orders().orders().get(platform.orders().orders().size() - 1);
        assertEquals("113.00", order.amount.setScale(2).toPlainString());
        assertEquals("1", order.request.IsShowMerchantBankInfo);
        assertEquals("0", order.request.IsShowPurchaserBankInfo);
        assertEquals("ICBC Branch", order.request.MerchantBank);

        ShowTradeResultActivity result = Robolectric.buildActivity(ShowTradeResultActivity.class, shown).setup().get();
        assertEquals(order.ownOrderId, result.binding.tvTrade.getText().toString());
        assertEquals("113.00元", result.binding.tvKpje.getText().toString());
        assertEquals("二维码有效期:7天", result.binding.tvValidTime.getText().toString());
        assertNotNull(result.binding.ivQr.getDrawable());
        // The print runs on its own thread (no printer on this machine) and ends the loading dialog.
        result.binding.btnPrint.performClick();
        await("the print task", () -> ShadowToast.showedToast("未找到打印机"));
        assertTrue(!result.isFinishing());
    }

    /** The goods row at position of the several-goods list, laid out. */
    public static GoodsIssueAdapter.GoodsIssueViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return (GoodsIssueAdapter.GoodsIssueViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void severalGoodsIssuedDirectlyReachTheServerAsTheScreenComputedThem() throws Exception {
        InvoiceIssueFragment issue = issueTab();
        IssueFormBaseBinding form = twoRows(issue);
        assertEquals(View.VISIBLE, form.bodyScroll.getVisibility());
        await("the total", () -> "70.00元".equals(form.moneyTotalText.getText().toString()));
        form.qdzpRadio.performClick();
        form.buyerNameEdit.setText("Buyer Co");
        form.buyerTaxIdEdit.setText("91110000123456789X");
        form.emailEdit.setText("buyer@example.com");
        Thread.sleep(1000); // the screen ignores a tap within a second of the last
        form.generateQrButton.performClick();
        awaitLong("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        confirm();

        awaitLong("the issued invoice", () -> ShadowToast.showedToast("开具成功"));
        assertTrue(platform.requests().contains("/api/Merchant/query/QueryPrintInvoiceInfo"));
        PlatformOrders.Order order = platform.orders().orders().get(platform.orders().orders().size() - 1);
        assertEquals(PlatformOrders.ISSUED_DELIVERED, order.state);
        assertEquals(new java.math.BigDecimal(issue.getMultIssueHelper().taxAmount), order.amount);
        assertEquals("70.00", order.amount.setScale(2).toPlainString());
        // 30.00 at 13% holds 3.45 of tax and 40.00 at 9% holds 3.30.
        assertEquals("3.45", order.items.get(0).Tax);
        assertEquals("3.30", order.items.get(1).Tax);
        assertEquals("6.75", order.tax.setScale(2).toPlainString());
        assertEquals("Buyer Co", order.purchaserName);
        assertEquals("91110000123456789X", order.purchaserTaxId);

        // The issued invoice's preview, from its order detail: drawn and shown in the photo view.
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("tradeIssueId", order.tradeIssueId).putExtra("orderNo", order.tradeIssueId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup().get();
        await("the order detail", () -> detail.orderDetail != null);
        assertEquals(11, detail.orderDetail.Tradedetail.InvoiceType);
        detail.binding.previewButton.performClick();
        Intent previewIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(InvoicePreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        InvoicePreviewActivity preview = Robolectric.buildActivity(InvoicePreviewActivity.class, previewIntent).setup().get();
        awaitLong("the drawn invoice", () -> preview.binding.photoView.getDrawable() != null);
    }

    @Test
    public void theRowMenuActsOnTheTappedRowAndItsDiscountComesOffTheOrder() throws Exception {
        InvoiceIssueFragment issue = issueTab();
        IssueFormBaseBinding form = twoRows(issue);
        row(form.goodsList, 1).downIcon.performClick();
        ListSelectorDialog menu = (ListSelectorDialog) ShadowDialog.getLatestDialog();
        assertEquals("添加折扣行", menu.items[2]);
        menu.contentLayout.getChildAt(2).performClick();
        assertFalse(issue.getMultIssueHelper().goodsOperator.calculators.get(0).isDiscountEdit);
        assertTrue(issue.getMultIssueHelper().goodsOperator.calculators.get(1).isDiscountEdit);
        row(form.goodsList, 1).discountMoneyView.setText("10");
        await("the total", () -> "60.00元".equals(form.moneyTotalText.getText().toString()));
        form.buyerNameEdit.setText("Buyer Co");
        form.buyerTaxIdEdit.setText("91110000123456789X");
        Thread.sleep(1000);
        form.generateQrButton.performClick();
        awaitLong("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        confirm();

        awaitLong("the issued invoice", () -> ShadowToast.showedToast("开具成功"));
        PlatformOrders.Order order = platform.orders().orders().get(platform.orders().orders().size() - 1);
        assertEquals("60.00", order.amount.setScale(2).toPlainString());
        assertEquals("10", order.items.get(1).DiscountAmountWithTax);
        // 3.45 and 3.30 of tax, less the 0.83 that the 10.00 discount at 9% holds.
        assertEquals("5.92", order.tax.setScale(2).toPlainString());
    }

    @Test
    public void aDiscountTypedWithALeadingPointGivesAPositiveRatio() throws Exception {
        InvoiceIssueFragment issue = issueTab();
        IssueFormBaseBinding form = twoRows(issue);
        row(form.goodsList, 1).downIcon.performClick();
        ((ListSelectorDialog) ShadowDialog.getLatestDialog()).contentLayout.getChildAt(2).performClick();
        row(form.goodsList, 1).discountMoneyView.setText(".5");
        // 0.50 off the row's 40.00 is 1.25 percent.
        assertEquals("1.25", row(form.goodsList, 1).discountRatioView.getText().toString());
    }

    @Test
    public void aBankSetAfterThePromptIsTakenOnTheNextTap() throws Exception {
        SessionState.bankAccount = null; // as on a new start of the app: earlier tests in this JVM leave theirs
        InvoiceIssueFragment issue = issueTab(true, false, false);
        GoodsEditBaseBinding form = issue.getBinding().lSingle;
        ConfirmDialog prompt = bankPrompt(issue);

        setBank();
        int sent = platform.requests().size();
        Thread.sleep(1000);
        form.generateQrButton.performClick();
        awaitLong("the confirmation", () -> ShadowDialog.getLatestDialog() != prompt
                && ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        List<String> after = platform.requests().subList(sent, platform.requests().size());
        assertEquals(1, after.stream().filter("/api/Merchant/CommonSetting/SellerInfo"::equals).count());
        assertEquals("6222000011112222", SessionState.bankAccount.MerchantBankAccount);
    }

    /** Issues 50.00 of the first goods from the single form, which stops at the seller-bank prompt. */
    private ConfirmDialog bankPrompt(InvoiceIssueFragment issue) throws Exception {
        GoodsEditBaseBinding form = issue.getBinding().lSingle;
        pickGoods(form.spmcButton, 0);
        await("the chosen goods", () -> issue.getIssueGoodsHelper().currentGoods != null);
        form.moneyEdit.setText("50");
        Thread.sleep(1000);
        form.generateQrButton.performClick();
        awaitLong("the bank prompt", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        ConfirmDialog prompt = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.messageView.getText().toString(), prompt.messageView.getText().toString().startsWith("销方银行账号未设置"));
        return prompt;
    }

    /** Saves the merchant at position on the merchant selection the app started; returns the screen's intent. */
    private static Intent chooseMerchant(int position) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        await("the merchant selection", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent select = shadowOf(app).getNextStartedActivity();
        MerchantSelectActivity picker = Robolectric.buildActivity(MerchantSelectActivity.class, select).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_merchant);
        await("the merchant list", () -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        picker.binding.saveButton.performClick();
        return select;
    }

    /** Logs phone in with Shop A and Shop B (the device bound to A) and saves Shop A on the merchant selection; returns their ids. */
    private List<String> twoShops(String phone) throws Exception {
        List<String> ids = platform.addAccount(phone, FileUtil.encodePassword("secret1"), "Shop A", "Shop B");
        for (String id : ids) {
            platform.addFullEleAccount(id, phone);
            platform.setSellerAddress(id, "1 Market Street", "010-12345678");
            platform.setMerchantAuth(id, FULL_ELE_AUTH, "2099-12-31");
        }
        platform.bindDevice(SERIAL, ids.get(0));
        Application app = RuntimeEnvironment.getApplication();
        logIn(phone);
        await("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(main).receiveResult(chooseMerchant(0), Activity.RESULT_OK, null);
        return ids;
    }

    @Test
    public void theNextMerchantsFirstIssueAsksForItsOwnSellerBank() throws Exception {
        String phone = "1350000" + String.format("%04d", ++phones);
        List<String> ids = twoShops(phone);
        HomeFragment home = (HomeFragment) main.fragments[MainActivity.POSITION_HOME];
        awaitLong("Shop A's details", () -> !home.firstResume);
        // Shop A's bank, as its bank settings page loads it.
        token = network.AppContext.InstanceHolder.INSTANCE.tokenBean.UserToken;
        merchantId = ids.get(0);
        setBank();
        MerchantInfoActivity bankPage = Robolectric.buildActivity(MerchantInfoActivity.class).setup().get();
        await("Shop A's bank", () -> bankPage.viewModel.bankAccount.getValue() != null);

        home.getBinding().ivSwitch.performClick();
        chooseMerchant(1);
        merchantId = ids.get(1);
        saveGoods();
        awaitLong("Shop B's details", () -> !home.firstResume && phone.equals(SessionState.selectedFullEleAccount));
        main.findViewById(R.id.tab_issue).performClick();
        InvoiceIssueFragment issue = (InvoiceIssueFragment) main.fragments[MainActivity.POSITION_ISSUE];
        GoodsEditBaseBinding form = issue.getBinding().lSingle;
        await("the invoice types", form.qdppRadio::isEnabled);
        bankPrompt(issue);
    }

    @Test
    public void theNextMerchantsFormShowsItsOwnSellerBankChoice() throws Exception {
        String phone = "1350000" + String.format("%04d", ++phones);
        List<String> ids = twoShops(phone);
        HomeFragment home = (HomeFragment) main.fragments[MainActivity.POSITION_HOME];
        awaitLong("Shop A's details", () -> !home.firstResume && phone.equals(SessionState.selectedFullEleAccount));
        main.findViewById(R.id.tab_issue).performClick();
        InvoiceIssueFragment issue = (InvoiceIssueFragment) main.fragments[MainActivity.POSITION_ISSUE];
        GoodsEditBaseBinding form = issue.getBinding().lSingle;
        await("the invoice types", form.qdppRadio::isEnabled);
        // Shop A shows the seller's bank on its invoices; Shop B never chose to.
        form.xfShowBankBox.performClick();
        assertTrue(form.xfShowBankBox.isChecked());

        main.findViewById(R.id.tab_home).performClick();
        home.getBinding().ivSwitch.performClick();
        chooseMerchant(1);
        awaitLong("Shop B's details", () -> !home.firstResume && ids.get(1).equals(SessionState.merchantId));
        main.findViewById(R.id.tab_issue).performClick();
        await("Shop B's own choice", () -> !form.xfShowBankBox.isChecked());
    }

    @Test
    public void formChecksAndTheUnauthorisedMerchantStopBeforeThePlatform() throws Exception {
        InvoiceIssueFragment issue = issueTab(false);
        GoodsEditBaseBinding form = issue.getBinding().lSingle;
        form.generateQrButton.performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        form.moneyEdit.setText("50");
        Thread.sleep(1000); // the screen ignores a second tap within a second
        form.generateQrButton.performClick();
        assertEquals("请添加商品", ShadowToast.getTextOfLatestToast());

        pickGoods(form.spmcButton, 0);
        await("the chosen goods", () -> issue.getIssueGoodsHelper().currentGoods != null);
        form.moneyEdit.setText("50");
        Thread.sleep(1000);
        int sent = platform.requests().size();
        form.generateQrButton.performClick();
        awaitLong("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        confirm();
        assertTrue(ShadowToast.showedToast("未授权，不支持该操作"));
        List<String> after = platform.requests().subList(sent, platform.requests().size());
        assertFalse(after.contains("/api/Merchant/InvoiceManage/CheckInvoiceState"));
        assertFalse(after.contains("/api/Merchant/InvoiceManage/ReportTrade"));
    }

    @Test
    public void typingTheBuyersNameOffersTheKnownBuyers() throws Exception {
        platform.addPurchaser("Sunrise Trading Ltd", "91310000MA1K000001", "8 Harbour Road", "021-5550001",
                "BOC Harbour", "6216000000000001");
        InvoiceIssueFragment issue = issueTab();
        IssueFormBaseBinding form = issue.getBinding().lMulty;
        issue.getBinding().multGoodsText.performClick();
        form.issueDrRadio.performClick();
        form.buyerNameEdit.setText("Sunrise");
        PurchaserPopWindow popup = issue.gfmcSearchHelper.getPopWin();
        awaitLong("the buyer list", popup::isShowing);
        assertTrue(platform.requests().contains("/api/Merchant/CommonSetting/GetPurchaserList"));
        assertTrue(platform.requests().contains("/api/purchaserinfoquery"));
        assertEquals(1, popup.items.size());
        ListView list = (ListView) popup.popupWindow.getContentView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertFalse(popup.isShowing());
        assertEquals("Sunrise Trading Ltd", form.buyerNameEdit.getText().toString());
        assertEquals("91310000MA1K000001", form.buyerTaxIdEdit.getText().toString());
        assertEquals("8 Harbour Road", form.buyerAddressEdit.getText().toString());
        assertEquals("6216000000000001", form.buyerAccountEdit.getText().toString());
    }

    private static void pickDate(TextView field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void leaseTypeSendsTheLeaseDataWithTheRequest() throws Exception {
        InvoiceIssueFragment issue = issueTab(true, true);
        GoodsEditBaseBinding form = issue.getBinding().lSingle;
        assertEquals(View.VISIBLE, form.issueTypeLayout.getVisibility());
        form.spEleIssueType.performClick();
        assertTrue(issue.goodsSelectionModel.isShowing());
        ListView types = (ListView) issue.goodsSelectionModel.popupWindow.getContentView();
        int lease = issue.issueTypeNames.indexOf("不动产经营租赁服务");
        types.performItemClick(types.getAdapter().getView(lease, null, types), lease, lease);
        assertEquals("106", issue.getSelectedIssueType());
        assertEquals("不动产经营租赁服务", form.spEleIssueType.getText().toString());
        assertEquals(View.VISIBLE, form.specAddButton.getVisibility());

        form.specAddButton.performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(RentHouseEditActivity.class.getName(), edit.getComponent().getClassName());
        RentHouseEditActivity rent = Robolectric.buildActivity(RentHouseEditActivity.class, edit).setup().get();
        rent.binding.saveButton.performClick();
        assertEquals("请选择不动产地址", ShadowToast.getTextOfLatestToast());
        rent.binding.address.performClick();
        AddressPicker picker = (AddressPicker) ShadowDialog.getLatestDialog();
        await("the addresses", () -> picker.q.provider != null);
        picker.getOkView().performClick();
        assertEquals("北京市北京市东城区", rent.binding.address.getText().toString());
        rent.binding.detailAddress.setText("建国路1号");
        pickDate(rent.binding.rentDateBegin, 2026, 0, 1);
        pickDate(rent.binding.rentDateEnd, 2026, 11, 31);
        rent.binding.certNumber.setText("无");
        rent.binding.areaUnit.setText("平方米");
        rent.binding.crossRegion.performClick();
        ListView choices = (ListView) rent.crossRegionPopup.popupWindow.getContentView();
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        assertEquals("是", rent.binding.crossRegion.getText().toString());
        rent.binding.saveButton.performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), rent.isFinishing());
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, shadowOf(rent).getResultIntent());
        assertEquals("建国路1号", SessionState.getRealEstateBean().getDetailedAddress());

        pickGoods(form.spmcButton, 0);
        await("the chosen goods", () -> issue.getIssueGoodsHelper().currentGoods != null);
        form.priceEdit.setText("3000");
        form.countEdit.setText("1");
        Thread.sleep(1000);
        form.generateQrButton.performClick();
        awaitLong("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        confirm();
        awaitLong("the result screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        PlatformOrders.Order order = platform.orders().orders().get(platform.orders().orders().size() - 1);
        assertEquals("106", order.request.SpecialInvoiceType);
        assertEquals("建国路1号", order.request.RealEstateInfo.DetailedAddress);
        assertEquals("20260101", order.request.RealEstateInfo.RentDateBegin);
        assertEquals("20261231", order.request.RealEstateInfo.RentDateEnd);
        assertEquals("平方米", order.request.RealEstateInfo.AreaUnit);
        assertEquals("北京市北京市东城区", order.request.RealEstateInfo.Address);
        assertEquals(Integer.valueOf(1), order.request.RealEstateInfo.IsCrossRegion);
    }
}
