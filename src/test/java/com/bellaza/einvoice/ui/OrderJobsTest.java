package com.bellaza.einvoice.ui;

import android.app.Application;

import android.content.Intent;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.QueryOrderParam;
import com.bellaza.einvoice.net.bean.QueryOrdersBean;
import com.bellaza.einvoice.ui.activity.MainActivity;
import com.bellaza.einvoice.ui.activity.order.OrderDetailActivity;
import com.bellaza.einvoice.ui.activity.order.QueryDatePickActivity;
import com.bellaza.einvoice.ui.activity.order.QueryOptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dialog.AccountSelectDialog;
import app.dialog.RetryIssueDialog;
import app.einvoice.flow.OrderQueryFragment;
import app.dialog.EmailInputDialog;
import app.invoice.ResultDispatchConsumer;
import app.invoice.SessionState;
import app.invoice.TradeViewModel;
import stubs.server.PlatformOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order jobs against the platform stand-in: query, empty range, revoke, e-mail, the list screen with its
 * filter options, picked date range and batch retry. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends PlatformJobsTestBase {
    private static int phones;

    /** Registers an account on the platform, signs in from the login screen and selects its merchant. */
    private static String signIn() throws Exception {
        String phone = "1370000" + String.format("%04d", ++phones);
        register(phone, "Zhao");
        Application app = RuntimeEnvironment.getApplication();
        logIn(phone);
        await("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        String token = network.AppContext.InstanceHolder.INSTANCE.tokenBean.UserToken;
        String merchants = post("api/Superior/SysManage/GetMerIdentityList", "{}", token);
        Matcher m = Pattern.compile("\"MerchantID\":\"([^\"]+)\"").matcher(merchants);
        assertTrue(merchants, m.find());
        SessionState.merchantId = m.group(1);
        m = Pattern.compile("\"MerchantStoreID\":\"([^\"]+)\"").matcher(merchants);
        SessionState.storeId = m.find() ? m.group(1) : null;
        return SessionState.merchantId;
    }

    private static TradeViewModel viewModel() {
        TradeViewModel vm = new TradeViewModel();
        vm.lifecycleOwner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        return vm;
    }

    private static QueryOrdersBean query(TradeViewModel vm, String begin, String end) throws Exception {
        QueryOrderParam param = new QueryOrderParam();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        param.BeginTime = begin;
        param.EndTime = end;
        vm.offset = 0;
        vm.queryOrdersResult.setValue(null);
        vm.queryOrders(param, false);
        await("the order page", () -> vm.queryOrdersResult.getValue() != null);
        return vm.queryOrdersResult.getValue();
    }

    private static Date day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 10, 0);
        return c.getTime();
    }

    @Test
    public void queryShowsThePlatformsOrdersOfTheRange() throws Exception {
        String merchant = signIn();
        PlatformOrders orders = platform.orders();
        orders.addOrder(merchant, SessionState.storeId, "u", PlatformOrders.NOT_ISSUED, "Buyer A", "12.50", day(2026, 3, 2));
        orders.addOrder(merchant, SessionState.storeId, "u", PlatformOrders.ISSUED_DELIVERED, "Buyer B", "8.00", day(2026, 3, 5));
        orders.addOrder(merchant, SessionState.storeId, "u", PlatformOrders.NOT_ISSUED, "Buyer C", "1.00", day(2026, 4, 9));

        QueryOrdersBean page = query(viewModel(), "2026-03-01", "2026-03-31");
        assertEquals(2, page.total);
        assertEquals(2, page.rows.size());
        assertEquals(PlatformOrders.ISSUED_DELIVERED, page.rows.get(0).Invoicestate);
        assertEquals(PlatformOrders.NOT_ISSUED, page.rows.get(1).Invoicestate);
        assertTrue(platform.requests().contains("/api/Merchant/query/QueryOrder"));
    }

    @Test
    public void aRangeWithoutOrdersIsEmpty() throws Exception {
        String merchant = signIn();
        platform.orders().addOrder(merchant, SessionState.storeId, "u", PlatformOrders.NOT_ISSUED, "Buyer", "3.00", day(2026, 5, 1));
        TradeViewModel vm = viewModel();
        QueryOrdersBean page = query(vm, "2025-01-01", "2025-01-31");
        assertEquals(0, page.total);
        assertTrue(page.rows.isEmpty());
        assertEquals(loadmore.LoadState.End, vm.loadState.getValue());
    }

    @Test
    public void revokingChangesTheStateOfTheNextQuery() throws Exception {
        String merchant = signIn();
        PlatformOrders.Order order = platform.orders().addOrder(merchant, SessionState.storeId, "u",
                PlatformOrders.NOT_ISSUED, "Buyer R", "5.00", day(2026, 6, 3));
        TradeViewModel vm = viewModel();
        assertEquals(0, query(vm, "2026-06-01", "2026-06-30").rows.get(0).InvoiceStrategy);

        vm.operationDone.setValue(null);
        vm.cancelTrade(order.tradeIssueId);
        await("the revoke", () -> platform.requests().contains("/api/Merchant/Query/BatchCancelTrade")
                && platform.orders().find(order.tradeIssueId).invoiceStrategy == PlatformOrders.STRATEGY_REVOKED);

        QueryOrdersBean page = query(vm, "2026-06-01", "2026-06-30");
        assertEquals(PlatformOrders.STRATEGY_REVOKED, page.rows.get(0).InvoiceStrategy);
    }

    /** A revoke the platform refuses without a message still ends the loading and reports the failure. */
    @Test
    public void aRevokeRefusedWithoutAMessageEndsTheLoading() {
        TradeViewModel vm = viewModel();
        vm.showLoading();
        BaseResponse<Object> refused = new BaseResponse<>();
        refused.setErrCode(1);
        new ResultDispatchConsumer(vm, 1).accept(refused);
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.FALSE, vm.loadingVisible.getValue());
        assertEquals(Boolean.FALSE, vm.issueFailed.getValue());
    }

    private static EmailInputDialog emailDialog(PlatformOrders.Order order) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("tradeIssueId", order.tradeIssueId);
        intent.putExtra("orderNo", order.tradeIssueId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        await("the order detail", () -> detail.viewModel.orderDetailData.getValue() != null && detail.orderDetail != null);
        detail.binding.emailButton.performClick();
        return (EmailInputDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aMalformedEmailAddressIsRefused() throws Exception {
        String merchant = signIn();
        PlatformOrders.Order order = platform.orders().addOrder(merchant, SessionState.storeId, "u",
                PlatformOrders.ISSUED_UNDELIVERED, "Buyer E", "9.00", day(2026, 7, 1));
        EmailInputDialog dialog = emailDialog(order);
        dialog.emailInput.setText("buyer-at-example");
        dialog.okButton.performClick();

        await("the refusal", () -> ShadowToast.showedToast("邮箱格式不正确"));
        assertNull(platform.orders().find(order.tradeIssueId).email);
        assertEquals(PlatformOrders.ISSUED_UNDELIVERED, platform.orders().find(order.tradeIssueId).state);
    }

    @Test
    public void emailingTheInvoiceDeliversIt() throws Exception {
        String merchant = signIn();
        PlatformOrders.Order order = platform.orders().addOrder(merchant, SessionState.storeId, "u",
                PlatformOrders.ISSUED_UNDELIVERED, "Buyer F", "9.00", day(2026, 7, 2));
        EmailInputDialog dialog = emailDialog(order);
        dialog.emailInput.setText("buyer@example.com");
        dialog.okButton.performClick();

        await("the sent toast", () -> ShadowToast.showedToast("发送成功"));
        assertEquals("buyer@example.com", platform.orders().find(order.tradeIssueId).email);
        assertEquals(PlatformOrders.ISSUED_DELIVERED, platform.orders().find(order.tradeIssueId).state);
    }

    /** The order list screen in a plain host, its date range set to the given days. */
    private static OrderQueryFragment orderList(Date begin, Date end) {
        SessionState.superiorOrgId = 1;
        SessionState.isSpecialTemplate = true;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(com.bellaza.einvoice.R.style.AppTheme);
        OrderQueryFragment fragment = new OrderQueryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.beginDate = begin;
        fragment.endDate = end;
        fragment.binding.countText.setText("全部");
        fragment.refreshOrders(false);
        return fragment;
    }

    @Test
    public void theOrderListShowsTheRangesOrders() throws Exception {
        String merchant = signIn();
        platform.orders().addOrder(merchant, SessionState.storeId, "u", PlatformOrders.NOT_ISSUED, "Buyer L", "2.00", day(2026, 8, 4));
        OrderQueryFragment list = orderList(day(2026, 8, 1), day(2026, 8, 31));
        await("the rows", () -> list.adapter.getData().size() == 1);
        assertEquals("Buyer L", list.orders.get(0).PurchaserName);
        assertEquals(View.GONE, list.binding.titleText.getVisibility());
        list.binding.recyclerList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.binding.recyclerList.layout(0, 0, 480, 800);
        android.widget.TextView type = list.binding.recyclerList.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.bellaza.einvoice.R.id.tv_invoice_type2);
        assertEquals("数电普票", type.getText().toString());
    }

    @Test
    public void theOrderListOfAnEmptyRangeShowsTheEmptyState() throws Exception {
        String merchant = signIn();
        platform.orders().addOrder(merchant, SessionState.storeId, "u", PlatformOrders.NOT_ISSUED, "Buyer M", "2.00", day(2026, 8, 4));
        OrderQueryFragment list = orderList(day(2026, 9, 1), day(2026, 9, 30));
        await("the empty state", () -> list.orders != null);
        assertTrue(list.adapter.getData().isEmpty());
        assertEquals(View.VISIBLE, list.binding.titleText.getVisibility());
        assertEquals(View.VISIBLE, list.binding.backImage.getVisibility());
    }

    /** Starts the screen the list launched for a result, lets the test act on it, and hands its result back to the list. */
    private static <T extends android.app.Activity> T launched(OrderQueryFragment list, Class<T> screen) {
        Intent open = shadowOf(list.requireActivity()).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    private static void returnResult(OrderQueryFragment list, android.app.Activity screen) {
        Intent open = shadowOf(list.requireActivity()).getNextStartedActivityForResult().intent;
        ShadowActivity done = shadowOf(screen);
        assertTrue(screen.isFinishing());
        shadowOf(list.requireActivity()).receiveResult(open, done.getResultCode(), done.getResultIntent());
    }

    @Test
    public void filterOptionsNarrowTheNextQuery() throws Exception {
        String merchant = signIn();
        Date today = new Date();
        PlatformOrders orders = platform.orders();
        orders.addOrder(merchant, SessionState.storeId, "u", PlatformOrders.NOT_ISSUED, "Buyer North", "1.00", today);
        orders.addOrder(merchant, SessionState.storeId, "u", PlatformOrders.NOT_ISSUED, "Buyer South", "2.00", today);
        orders.addOrder(merchant, SessionState.storeId, "u", PlatformOrders.NOT_ISSUED, "Buyer South", "3.00", today).invoiceKind = 1;
        orders.addOrder(merchant, SessionState.storeId, "u", PlatformOrders.NOT_ISSUED, "Buyer South", "4.00",
                new Date(today.getTime() - 40L * 24 * 3600 * 1000)).invoiceKind = 1;
        OrderQueryFragment list = orderList(day(2020, 1, 1), day(2020, 1, 2));
        await("the first page", () -> list.orders != null);

        list.binding.subtitleText.performClick();
        QueryOptionActivity options = launched(list, QueryOptionActivity.class);
        options.binding.etGfmc.setText("South");
        options.binding.btTime7.performClick();
        options.binding.btFsfp.performClick();
        options.binding.btOk.performClick();
        returnResult(list, options);

        await("the filtered page", () -> list.adapter.getData().size() == 1);
        assertEquals("3.00", list.orders.get(0).Requestamount);
        assertEquals("South", list.purName);
        assertEquals(2, list.invoiceKindIndex);
    }

    @Test
    public void aPickedDateRangeIsQueried() throws Exception {
        String merchant = signIn();
        platform.orders().addOrder(merchant, SessionState.storeId, "u", PlatformOrders.NOT_ISSUED, "Buyer Spring", "1.00", day(2026, 4, 10));
        platform.orders().addOrder(merchant, SessionState.storeId, "u", PlatformOrders.NOT_ISSUED, "Buyer Summer", "1.00", day(2026, 7, 10));
        OrderQueryFragment list = orderList(day(2026, 1, 1), day(2026, 1, 31));
        await("the first page", () -> list.orders != null);

        list.binding.addImage.performClick();
        QueryDatePickActivity pick = launched(list, QueryDatePickActivity.class);
        pick.datePicker.view.updateDate(2026, 3, 1);
        pick.binding.endDateText.performClick();
        pick.datePicker.view.updateDate(2026, 2, 1);
        pick.findViewById(com.bellaza.einvoice.R.id.bt_ok).performClick();
        assertEquals("起始日期不能大于截止日期", ShadowToast.getTextOfLatestToast());
        assertTrue("the picker stays open", !pick.isFinishing());
        pick.datePicker.view.updateDate(2026, 4, 31);
        pick.findViewById(com.bellaza.einvoice.R.id.bt_ok).performClick();
        returnResult(list, pick);

        await("the picked range's page", () -> list.adapter.getData().size() == 1);
        assertEquals("Buyer Spring", list.orders.get(0).PurchaserName);
        assertEquals("2026-04-01 至 2026-05-31", list.binding.subtitleText.getText().toString());
    }

    /** Signs in an authorised merchant that has the full-electronic account a batch retry issues with; returns the merchant. */
    private static String batchMerchant(String account) throws Exception {
        String merchant = signIn();
        platform.setMerchantAuth(merchant, 603, "2099-12-31");
        String token = network.AppContext.InstanceHolder.INSTANCE.tokenBean.UserToken;
        Matcher cip = Pattern.compile("\"CipMerchantId\":(\\d+)").matcher(post("api/Superior/SysManage/GetMerIdentityList", "{}", token));
        assertTrue(cip.find());
        post("api/Superior/FullEle/AddFullEleAccountForKD", "{\"CipOrgId\":" + cip.group(1)
                + ",\"Account\":\"" + account + "\",\"Password\":\"pw\",\"Savestate\":1}", token);
        return merchant;
    }

    /** Opens the orders tab as a superior's special-template merchant on a month of 2026, once rows orders are shown. */
    private static OrderQueryFragment ordersTab(int month, int lastDay, int rows) throws Exception {
        String token = network.AppContext.InstanceHolder.INSTANCE.tokenBean.UserToken;
        Matcher superior = Pattern.compile("\"BelongSuperiorId\":(\\d+)").matcher(post("api/Superior/SysManage/GetMerIdentityList", "{}", token));
        assertTrue(superior.find());
        SessionState.superiorOrgId = Integer.parseInt(superior.group(1));
        SessionState.isSpecialTemplate = true;
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", MainActivity.POSITION_ORDER);
        OrderQueryFragment list = (OrderQueryFragment) Robolectric.buildActivity(MainActivity.class, tab).setup().get().fragments[MainActivity.POSITION_ORDER];
        list.beginDate = day(2026, month, 1);
        list.endDate = day(2026, month, lastDay);
        list.binding.countText.setText("全部");
        list.refreshOrders(false);
        await("the rows", () -> list.adapter.getData().size() == rows);
        return list;
    }

    @Test
    public void batchRetryIssuesTheSelectedFailedOrders() throws Exception {
        String merchant = batchMerchant("13922223333");
        PlatformOrders orders = platform.orders();
        PlatformOrders.Order plain = orders.addOrder(merchant, SessionState.storeId, "u", PlatformOrders.ISSUE_FAILED, "Buyer P", "1.00", day(2026, 10, 5));
        PlatformOrders.Order person = orders.addOrder(merchant, SessionState.storeId, "u", PlatformOrders.ISSUE_FAILED, "Wang", "2.00", day(2026, 10, 6));
        orders.failOrder(person.tradeIssueId, 5, "请您检查填写的名称，确认是否开票给自然人");
        PlatformOrders.Order open = orders.addOrder(merchant, SessionState.storeId, "u", PlatformOrders.NOT_ISSUED, "Buyer K", "3.00", day(2026, 10, 7));

        OrderQueryFragment list = ordersTab(10, 31, 3);

        list.binding.emptyLayout.performClick();
        assertEquals(2, list.orders.stream().filter(o -> o.isCheched).count());
        list.binding.actionButton.performClick();
        await("the account choice", () -> ShadowDialog.getLatestDialog() instanceof AccountSelectDialog);
        AccountSelectDialog accounts = (AccountSelectDialog) ShadowDialog.getLatestDialog();
        assertEquals("批量重试2笔订单，是否继续？", accounts.messageView.getText().toString());
        accounts.okButton.performClick();

        await("the natural-person question", () -> ShadowDialog.getLatestDialog() instanceof RetryIssueDialog);
        ((RetryIssueDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        await("both retried", () -> list.orders.stream().filter(o -> PlatformOrders.ISSUED_UNDELIVERED.equals(o.Invoicestate)).count() == 2);
        assertEquals(PlatformOrders.ISSUED_UNDELIVERED, orders.find(plain.tradeIssueId).state);
        assertEquals("13922223333", orders.find(plain.tradeIssueId).issueAccount);
        assertEquals(PlatformOrders.ISSUED_UNDELIVERED, orders.find(person.tradeIssueId).state);
        assertEquals(PlatformOrders.NOT_ISSUED, orders.find(open.tradeIssueId).state);
    }

    /** A RetryMode 5 order whose message asks the user nothing is passed over, and the batch goes on to its end. */
    @Test
    public void batchRetryGoesPastAnOrderThatAsksNothing() throws Exception {
        String merchant = batchMerchant("13922224444");
        PlatformOrders orders = platform.orders();
        PlatformOrders.Order plain = orders.addOrder(merchant, SessionState.storeId, "u", PlatformOrders.ISSUE_FAILED, "Buyer P", "1.00", day(2026, 11, 5));
        PlatformOrders.Order other = orders.addOrder(merchant, SessionState.storeId, "u", PlatformOrders.ISSUE_FAILED, "Buyer Q", "2.00", day(2026, 11, 6));
        orders.failOrder(other.tradeIssueId, 5, "税务局繁忙");

        OrderQueryFragment list = ordersTab(11, 30, 2);

        list.binding.emptyLayout.performClick();
        list.binding.actionButton.performClick();
        await("the account choice", () -> ShadowDialog.getLatestDialog() instanceof AccountSelectDialog);
        ((AccountSelectDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        await("the list reloaded after the batch", () -> list.retryList.isEmpty()
                && list.orders.stream().filter(o -> PlatformOrders.ISSUED_UNDELIVERED.equals(o.Invoicestate)).count() == 1);
        assertEquals(PlatformOrders.ISSUED_UNDELIVERED, orders.find(plain.tradeIssueId).state);
        assertEquals(PlatformOrders.ISSUE_FAILED, orders.find(other.tradeIssueId).state);
    }
}
