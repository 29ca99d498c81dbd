package com.bellaza.einvoice.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.IHandyman;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.activity.MainActivity;
import com.bellaza.einvoice.ui.activity.MerchantSelectActivity;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;
import com.bellaza.einvoice.ui.view.AccountEditText;
import com.bellaza.einvoice.ui.view.PwEditText;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import app.chinese.FileUtil;
import app.einvoice.flow.HomeFragment;
import app.einvoice.flow.OrderQueryFragment;
import app.data.AppConfig;
import hardware.gpio.DeviceKeyManager;
import hardware.gpio.HandymanService;
import stubs.server.PlatformOrders;
import stubs.server.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After login the main screen opens on the home page with the platform's totals and merchant. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends PlatformJobsTestBase {
    /** The serial in the key area of the device service's stand-in, which the home reads through DeviceKeyManager. */
    private static final String SERIAL = IHandyman.Stub.SERIAL;

    /** The device is read afresh: other test classes in this JVM may leave their own device state in the singletons. */
    @Before
    public void freshDevice() throws Exception {
        AppConfig.noHardware = false;
        HandymanService.instance = null;
        DeviceKeyManager.instance = null;
        routeFromThisApplication();
    }

    /** Waits, running the main looper, until the condition holds. */
    private static <T> T await(Supplier<T> value, String what) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(40);
        }
        throw new AssertionError("timed out waiting for " + what + "; requests " + platform.requests());
    }

    /** Logs in on the login screen and opens the screen it starts. */
    private static Intent logIn(String phone, String pwd) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((AccountEditText) login.findViewById(R.id.et_user_name)).setText(phone);
        ((PwEditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
        Intent next = await(() -> shadowOf(app).getNextStartedActivity(), "the screen after login");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static HomeFragment home(MainActivity main) {
        Fragment shown = main.fragments[MainActivity.POSITION_HOME];
        assertTrue(shown.isVisible());
        return (HomeFragment) shown;
    }

    @Test
    public void homeShowsTheTotalsThePlatformComputed() throws Exception {
        List<String> ids = platform.addAccount("13800000001", FileUtil.encodePassword("secret1"), "Shop One");
        PlatformServer.Invoice invoice = new PlatformServer.Invoice();
        invoice.merchantId = ids.get(0);
        invoice.amount = new BigDecimal("123.45");
        invoice.issuedAt = new Date();
        platform.addInvoice(invoice);
        platform.setCreditLimit(ids.get(0), "500.00");
        platform.orders().addOrder(ids.get(0), null, "u", PlatformOrders.ISSUED_DELIVERED, "Buyer", "123.45", new Date());
        platform.bindDevice(SERIAL, ids.get(0));

        Intent next = logIn("13800000001", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeFragment home = home(main);
        await(() -> "123.45元".equals(home.getBinding().tvMoneyContent1.getText().toString()), "the month total");
        assertEquals("123.45元", home.getBinding().tvMoneyContent2.getText().toString());
        assertEquals("123.45元", home.getBinding().tvMoneyContent3.getText().toString());
        assertEquals("Shop One", home.getBinding().tvName.getText().toString());
        await(() -> "376.55元".equals(home.getBinding().tvMoneyContent4.getText().toString()), "the credit left");
        assertEquals(SERIAL, app.invoice.SessionState.serialNumber);
    }
    @Test
    public void twoMerchantsGoThroughTheSelection() throws Exception {
        List<String> ids = platform.addAccount("13800000002", FileUtil.encodePassword("secret2"), "Shop A", "Shop B");
        platform.bindDevice(SERIAL, ids.get(1));
        Application app = RuntimeEnvironment.getApplication();

        Intent next = logIn("13800000002", "secret2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeFragment home = home(main);
        Intent select = await(() -> shadowOf(app).getNextStartedActivity(), "the merchant selection");
        assertEquals(MerchantSelectActivity.class.getName(), select.getComponent().getClassName());

        MerchantSelectActivity picker = Robolectric.buildActivity(MerchantSelectActivity.class, select).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_merchant);
        await(() -> list.getAdapter().getItemCount() == 2, "the merchant list");
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.findViewById(R.id.tv_right).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(select, Activity.RESULT_OK, null);

        await(() -> "Shop B".equals(home.getBinding().tvName.getText().toString()), "the chosen merchant's name");
    }

    /** A screen recreated with its saved state holds each page once, and only the home is shown. */
    @Test
    public void aRecreatedScreenHoldsEachPageOnce() throws Exception {
        List<String> ids = platform.addAccount("13800000015", FileUtil.encodePassword("secret5"), "Shop E");
        platform.bindDevice(SERIAL, ids.get(0));
        Intent next = logIn("13800000015", "secret5");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        controller.recreate();
        MainActivity main = controller.get();
        List<Fragment> pages = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fl_fragment_container).collect(Collectors.toList());
        assertEquals(3, pages.size());
        assertEquals(Arrays.asList(main.fragments[MainActivity.POSITION_HOME]),
                pages.stream().filter(Fragment::isVisible).collect(Collectors.toList()));
    }

    /** A failed load of the invoice types (what it posts to merchantLoading) loads them again after the delay. */
    @Test
    public void aFailedLoadOfTheInvoiceTypesIsTriedAgain() throws Exception {
        List<String> ids = platform.addAccount("13800000016", FileUtil.encodePassword("secret6"), "Shop F");
        platform.bindDevice(SERIAL, ids.get(0));
        HomeFragment home = home(Robolectric.buildActivity(MainActivity.class, logIn("13800000016", "secret6")).setup().get());
        String types = "/api/Merchant/TaxManage/GetAllInvoiceTypeList";
        await(() -> platform.requests().contains(types), "the invoice types");
        // the home's own loads after the merchant shows are over once no request came for 2 s
        for (int seen = -1; seen != platform.requests().size(); ) {
            seen = platform.requests().size();
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
        }
        long loads = platform.requests().stream().filter(types::equals).count();
        home.getViewModel().merchantLoading.setValue(false);
        await(() -> platform.requests().stream().filter(types::equals).count() > loads, "the invoice types again");
    }

    /** This month's failed orders of the signed-in user; beside them an open order of this month and a failed one of last month. */
    private static void addOrders(String merchantId) {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.set(Calendar.DATE, 1);
        lastMonth.add(Calendar.DATE, -1);
        String user = network.AppContext.InstanceHolder.INSTANCE.tokenBean.UserID;
        PlatformOrders orders = platform.orders();
        orders.addOrder(merchantId, null, user, PlatformOrders.ISSUE_FAILED, "Buyer Old", "1.00", lastMonth.getTime());
        orders.addOrder(merchantId, null, user, PlatformOrders.NOT_ISSUED, "Buyer Open", "2.00", new Date());
        orders.addOrder(merchantId, null, user, PlatformOrders.ISSUE_FAILED, "Buyer One", "3.00", new Date());
        PlatformOrders.Order two = orders.addOrder(merchantId, null, user, PlatformOrders.NOT_ISSUED, "Buyer Two", "4.00", new Date());
        orders.failOrder(two.tradeIssueId, 1, "购买方税号有误");
    }

    /** The home's abnormal-order count opens the orders tab on this month's failed orders. */
    @Test
    public void theAbnormalCountOpensThisMonthsFailedOrders() throws Exception {
        List<String> ids = platform.addAccount("13800000004", FileUtil.encodePassword("secret4"), "Shop D");
        platform.bindDevice(SERIAL, ids.get(0));
        Application app = RuntimeEnvironment.getApplication();
        Intent next = logIn("13800000004", "secret4");
        addOrders(ids.get(0));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        HomeFragment home = home(controller.get());
        await(() -> "2".equals(home.getBinding().tvExpNum.getText().toString()), "the abnormal count");
        OrderQueryFragment list = (OrderQueryFragment) controller.get().fragments[MainActivity.POSITION_ORDER];
        await(() -> list.orders != null, "the orders page's first load, on the merchant the home selected");

        home.getBinding().tvExp.performClick();
        Intent tab = await(() -> shadowOf(app).getNextStartedActivity(), "the orders tab");
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        // the running screen (singleTask) takes the intent as the platform hands it over: paused, new intent, resumed
        controller.pause().newIntent(tab).resume();

        await(() -> list.isVisible() && list.adapter.getData().size() == 2, "this month's failed orders");
        assertEquals(Arrays.asList("Buyer Two", "Buyer One"),
                list.orders.stream().map(o -> o.PurchaserName).collect(Collectors.toList()));
        assertTrue(list.orders.stream().allMatch(o -> PlatformOrders.ISSUE_FAILED.equals(o.Invoicestate)));
        assertEquals("开具异常", list.binding.countText.getText().toString());
        assertTrue(controller.get().tabs[MainActivity.POSITION_ORDER].isSelected());
        assertTrue(!home.isVisible());
    }
}
