package com.bellaza.einvoice.ui;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bellaza.einvoice.net.bean.OrderItemBean;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dialog.InvoiceVoidDialog;
import app.dialog.IssuedQrCodeDialog;
import app.dialog.OrderDetailDialog;
import app.invoice.SessionState;
import app.printer.ArgChecker;
import app.session.LoginStorage;
import stubs.server.PlatformOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One order's detail screen against the platform stand-in: its views and goods, red flush, retry, QR and reprint. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobsTest extends PlatformJobsTestBase {
    private static final String ACCOUNT = "13911112222";
    /** The Bluetooth printer chosen on the home page (prints go there off the POS). */
    private static final String PRINTER = "00:11:22:33:44:55";
    private static int phones;

    /** The chosen account and printer are process-wide; later test classes start without them. */
    @After
    public void forgetAccount() {
        SessionState.selectedFullEleAccount = "";
        ArgChecker.printerMac = "";
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]+)").matcher(json);
        assertTrue(json, m.find());
        return m.group(1);
    }

    /** Registers a user, signs in from the login screen, selects its merchant and binds a signed-in full-electronic account. */
    private static String signIn() throws Exception {
        String phone = "1360000" + String.format("%04d", ++phones);
        register(phone, "Qian");
        Application app = RuntimeEnvironment.getApplication();
        logIn(phone);
        waitFor("the main screen", () -> shadowOf(app).getNextStartedActivity() != null);
        String token = network.AppContext.InstanceHolder.INSTANCE.tokenBean.UserToken;
        String merchants = post("api/Superior/SysManage/GetMerIdentityList", "{}", token);
        SessionState.merchantId = field(merchants, "MerchantID");
        SessionState.storeId = field(merchants, "MerchantStoreID");
        platform.setMerchantAuth(SessionState.merchantId, 603, "2099-12-31");
        post("api/Superior/FullEle/AddFullEleAccountForKD", "{\"CipOrgId\":" + field(merchants, "CipMerchantId")
                + ",\"Account\":\"" + ACCOUNT + "\",\"Password\":\"pw\",\"Savestate\":1,\"AccountName\":\"Qian\"}", token);
        SessionState.selectedFullEleAccount = ACCOUNT;
        return SessionState.merchantId;
    }

    /** await, telling on a time-out what the platform was asked and what the screen said last. */
    private static void waitFor(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        try {
            await(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; requests " + platform.requests()
                    + "; toast " + ShadowToast.getTextOfLatestToast() + "; dialog " + ShadowDialog.getLatestDialog());
        }
    }

    private static PlatformOrders.Order order(String state) throws Exception {
        PlatformOrders.Order order = platform.orders().addOrder(signIn(), SessionState.storeId, "u", state,
                "Buyer D", "9.00", new Date());
        OrderItemBean item = new OrderItemBean();
        item.ItemName = "Tea";
        item.CatalogShortName = "茶";
        item.UnitPrice = "4.50";
        item.Quantity = "2";
        item.Amount = "9.00";
        item.Tax = "0.52";
        item.AmountTaxExcluded = "8.48";
        synchronized (platform.orders()) {
            order.items.add(item);
        }
        return order;
    }

    /** Opens the detail as the list and the issue page do, and waits for QueryOrderDetail to fill it. */
    private static OrderDetailActivity detail(PlatformOrders.Order order) throws Exception {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderDetailActivity.start(from, order.tradeIssueId, false);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor("the order detail", () -> detail.orderDetail != null);
        return detail;
    }

    @Test
    public void theDetailShowsTheOrderAndItsGoods() throws Exception {
        PlatformOrders.Order order = order(PlatformOrders.ISSUED_DELIVERED);
        OrderDetailActivity detail = detail(order);
        assertTrue(platform.requests().contains("/api/Merchant/query/QueryOrderDetail"));
        assertEquals(PlatformOrders.ISSUED_DELIVERED, detail.binding.invoiceStateText.getText().toString());
        assertEquals(order.ownOrderId, detail.binding.ownOrderIdText.getText().toString());
        assertEquals("Buyer D", detail.binding.purchaserNameText.getText().toString());
        assertEquals("9.00元", detail.binding.totalAmountText.getText().toString());
        assertEquals("*茶*Tea", detail.binding.itemNameText.getText().toString());
        assertEquals(order.invoiceNum, detail.binding.invoiceNumText.getText().toString());
        assertEquals(View.VISIBLE, detail.binding.issuedActionLayout.getVisibility());

        detail.binding.itemNameText.performClick();
        OrderDetailDialog goods = (OrderDetailDialog) ShadowDialog.getLatestDialog();
        assertTrue(goods.isShowing());
        assertEquals(1, goods.adapter.getData().size());
    }

    @Test
    public void aRedFlushWithAReasonVoidsTheIssuedInvoice() throws Exception {
        PlatformOrders.Order order = order(PlatformOrders.ISSUED_DELIVERED);
        OrderDetailActivity detail = detail(order);
        detail.binding.redFlushButton.performClick();
        waitFor("the reason dialog", () -> ShadowDialog.getLatestDialog() instanceof InvoiceVoidDialog);
        assertTrue(platform.requests().contains("/api/Superior/FullEle/GetFullEleMerchantAuthStateForKD"));
        InvoiceVoidDialog reasons = (InvoiceVoidDialog) ShadowDialog.getLatestDialog();
        assertTrue(reasons.messageView.getText().toString().contains(order.invoiceNum));
        reasons.reasonSpinner.setSelection(1);
        reasons.okButton.performClick();

        waitFor("the red flush", () -> ShadowToast.showedToast("冲红成功"));
        assertTrue(platform.requests().contains("/api/Merchant/Query/InvoiceIssued"));
        assertEquals(PlatformOrders.RED, platform.orders().find(order.tradeIssueId).state);
        assertEquals(1, platform.orders().find(order.tradeIssueId).negInvReason);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aRedFlushOfAnOrderNotIssuedIsRefused() throws Exception {
        PlatformOrders.Order order = order(PlatformOrders.ISSUE_FAILED);
        OrderDetailActivity detail = detail(order);
        assertEquals(View.GONE, detail.binding.issuedActionLayout.getVisibility());

        // Even when the flush is started, the platform answers InvoiceIssued with a refusal and nothing is flushed.
        int asked = platform.requests().size();
        detail.binding.redFlushButton.performClick();
        waitFor("the reason dialog", () -> ShadowDialog.getLatestDialog() instanceof InvoiceVoidDialog);
        ((InvoiceVoidDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        waitFor("the refusal", () -> ShadowToast.showedToast("该订单未开具发票"));
        assertFalse(platform.requests().subList(asked, platform.requests().size()).contains("/api/Merchant/InvoiceManage/InvoiceRed"));
        assertEquals(PlatformOrders.ISSUE_FAILED, platform.orders().find(order.tradeIssueId).state);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void retryingAFailedOrderFromItsDetailIssuesIt() throws Exception {
        PlatformOrders.Order order = order(PlatformOrders.ISSUE_FAILED);
        OrderDetailActivity detail = detail(order);
        assertEquals(View.VISIBLE, detail.binding.retryActionLayout.getVisibility());
        assertTrue(detail.binding.retryButton.isEnabled());

        detail.binding.retryButton.performClick();
        waitFor("the retry", () -> ShadowToast.showedToast("重试成功"));
        assertTrue(platform.requests().contains("/api/Merchant/Query/TryIssueFullEleInvoice"));
        assertEquals(PlatformOrders.ISSUED_UNDELIVERED, platform.orders().find(order.tradeIssueId).state);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aRetryOfAMerchantWhoseAuthorisationEndedIsRefused() throws Exception {
        PlatformOrders.Order order = order(PlatformOrders.ISSUE_FAILED);
        platform.setMerchantAuth(order.merchantId, 603, "2020-01-01");
        OrderDetailActivity detail = detail(order);
        detail.binding.retryButton.performClick();
        waitFor("the refusal", () -> ShadowToast.showedToast("未授权，不支持该操作"));
        assertEquals(PlatformOrders.ISSUE_FAILED, platform.orders().find(order.tradeIssueId).state);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void theIssuedInvoicesQrPrintsWithoutCrashing() throws Exception {
        OrderDetailActivity detail = detail(order(PlatformOrders.ISSUED_DELIVERED));
        detail.binding.qrButton.performClick();
        IssuedQrCodeDialog qr = (IssuedQrCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertNotNull(qr.qrImage.getDrawable());

        qr.okButton.performClick();
        assertTrue(ShadowToast.showedToast("未添加蓝牙打印设备"));
        LoginStorage.put("blu_printer_mac", PRINTER);
        qr.okButton.performClick();
        assertNotNull(detail.loadingDialog);
        waitFor("the print to end", () -> detail.loadingDialog == null);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void theReceiptOfAnUnissuedOrderIsReprintedWithoutCrashing() throws Exception {
        OrderDetailActivity detail = detail(order(PlatformOrders.NOT_ISSUED));
        assertEquals("补打", detail.binding.retryButton.getText().toString());
        assertEquals(View.VISIBLE, detail.binding.qrCodeImage.getVisibility());

        LoginStorage.put("blu_printer_mac", PRINTER);
        detail.binding.retryButton.performClick();
        assertNotNull(detail.loadingDialog);
        waitFor("the print to end", () -> detail.loadingDialog == null);
        assertEquals(PlatformOrders.NOT_ISSUED, platform.orders().find(detail.tradeIssueId).state);
        assertFalse(detail.isFinishing());
    }
}
