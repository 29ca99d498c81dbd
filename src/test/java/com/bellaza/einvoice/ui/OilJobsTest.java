package com.bellaza.einvoice.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.activity.MainActivity;
import com.bellaza.einvoice.ui.activity.set.OilQueryActivity;
import com.bellaza.einvoice.ui.activity.set.OilStatisQueryActivity;
import com.bellaza.einvoice.ui.activity.set.OilStockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.einvoice.flow.SettingFragment;
import app.invoice.SessionState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refined-oil jobs from the settings page of a merchant that carries oil: stock query and sync, sales statistics. */
@RunWith(RobolectricTestRunner.class)
public class OilJobsTest extends PlatformJobsTestBase {
    private static final String PETROL = "1070101010100000000";
    private static final String DIESEL = "1070101020100000000";
    private static final String STATISTICS = "/api/Merchant/Query/GetStaticsInfoByProduct";
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);

    private static Calendar today() {
        return Calendar.getInstance();
    }

    private static Calendar lastMonth() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        return day;
    }

    /**
     * Signs in from the login screen, gives the merchant its oils (petrol: 10 t last month, 3 t sold today;
     * diesel: 4 t in and 1 t sold last month, 5 t in today), refreshes the settings page, which then shows the oil
     * entries, and taps the one asked for. Returns the screen it starts.
     */
    private static Intent openFromSettings(String phone, boolean stock) throws Exception {
        register(phone, "Li");
        MainActivity main = mainAtSettings(phone).get();
        String merchant = SessionState.merchantId;
        platform.addOilCatalog(merchant, PETROL, "汽油", true);
        platform.addOilCatalog(merchant, DIESEL, "柴油", true);
        platform.addOilStock(merchant, PETROL, DAY.format(lastMonth().getTime()), "10");
        platform.addOilSale(merchant, PETROL, DAY.format(today().getTime()), "3", "21000", "2730", "00000001");
        platform.addOilStock(merchant, DIESEL, DAY.format(lastMonth().getTime()), "4");
        platform.addOilStock(merchant, DIESEL, DAY.format(today().getTime()), "5");
        platform.addOilSale(merchant, DIESEL, DAY.format(lastMonth().getTime()), "1", "7000", "910", "00000002");

        SettingFragment settings = (SettingFragment) main.fragments[MainActivity.POSITION_SETTING];
        settings.getBinding().ivRefresh.performClick();
        await("the oil entries", () -> settings.getBinding().llCpy.getVisibility() == View.VISIBLE
                && settings.getBinding().llCpyStatis.getVisibility() == View.VISIBLE);
        (stock ? settings.getBinding().llCpy : settings.getBinding().llCpyStatis).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals((stock ? OilStockActivity.class : OilStatisQueryActivity.class).getName(),
                started.getComponent().getClassName());
        return started;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Sets the picker's date and taps its finish button. */
    private static void pick(Dialog picker, Calendar day, int finishId) {
        assertTrue(picker.isShowing());
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR),
                day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(finishId).performClick();
    }

    @Test
    public void stockOfTheChosenOilAndMonthIsQueriedAndSynced() throws Exception {
        OilStockActivity screen = Robolectric.buildActivity(OilStockActivity.class,
                openFromSettings("13700000101", true)).setup().get();
        // The first authorised oil, this month: 10 t from last month, 3 t sold.
        await("petrol's stock", () -> "7吨".equals(text(screen.binding.tvEndingQuantity)));
        assertEquals("汽油", text(screen.binding.catalogNameText));
        assertEquals("10吨", text(screen.binding.tvInitialQuantity));
        assertEquals("3吨", text(screen.binding.tvPeriodDecreasedQuantity));

        // Pick diesel on the oil list (long press), back on the stock screen.
        screen.binding.tvOilName.performClick();
        ShadowActivity shadow = shadowOf(screen);
        Intent listIntent = shadow.getNextStartedActivity();
        OilQueryActivity list = Robolectric.buildActivity(OilQueryActivity.class, listIntent).setup().get();
        await("two oils", () -> list.getOilAdapter().getItemCount() == 2);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        rows.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertTrue(list.isFinishing());
        shadow.receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("柴油", text(screen.binding.tvOilName));
        await("diesel's stock", () -> "5吨".equals(text(screen.binding.tvPeriodIncreasedQuantity)));
        assertEquals("3吨", text(screen.binding.tvInitialQuantity));
        assertEquals("8吨", text(screen.binding.tvEndingQuantity));

        // Last month on the month picker, then query: 4 t in, 1 t sold.
        screen.binding.dateText.performClick();
        pick(screen.picker.dialog, lastMonth(), R.id.tv_finish);
        assertEquals(new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(lastMonth().getTime()), text(screen.binding.dateText));
        screen.binding.queryButton.performClick();
        await("last month's diesel", () -> "1吨".equals(text(screen.binding.tvPeriodDecreasedQuantity)));
        assertEquals("4吨", text(screen.binding.tvPeriodIncreasedQuantity));

        // Sync has the platform take the stock again: it answers with its update time. The month's
        // earlier queries answer first, so that none of their replies lands after the sync's.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        screen.binding.syncButton.performClick();
        await("the sync", () -> screen.loadedData != null && screen.loadedData.LatestUpdateTime != null);
        assertEquals("1吨", text(screen.binding.tvPeriodDecreasedQuantity));
    }

    @Test
    public void salesByProductOverTheDateRange() throws Exception {
        OilStatisQueryActivity screen = Robolectric.buildActivity(OilStatisQueryActivity.class,
                openFromSettings("13700000102", false)).setup().get();
        await("the oils", () -> screen.catalogCodes.size() == 2);
        assertEquals("全部", text(screen.binding.catalogText));
        Dialog picker = screen.datePicker.dialog;

        // Today only: petrol's sale.
        screen.binding.queryButton.performClick();
        await("today's sales", () -> screen.binding.resultList.getChildCount() == 1
                && screen.binding.resultList.getChildAt(0).findViewById(R.id.tv_name) != null);
        View row = screen.binding.resultList.getChildAt(0);
        assertEquals("汽油", text(row.findViewById(R.id.tv_name)));
        assertEquals("3", text(row.findViewById(R.id.tv_quantity)));
        assertEquals("21000.00", text(row.findViewById(R.id.tv_amount)));

        // From last month on: diesel's sale too.
        screen.binding.tvStartDate.performClick();
        pick(picker, lastMonth(), R.id.lay_finish);
        assertEquals(DAY.format(lastMonth().getTime()), text(screen.binding.tvStartDate));
        screen.binding.queryButton.performClick();
        await("the range's sales", () -> screen.binding.resultList.getChildCount() == 2);
        assertEquals("柴油", text(screen.binding.resultList.getChildAt(1).findViewById(R.id.tv_name)));

        // An end date before the start date is refused before anything is sent.
        Calendar before = lastMonth();
        before.add(Calendar.DAY_OF_MONTH, -1);
        screen.binding.tvEndDate.performClick();
        pick(picker, before, R.id.lay_finish);
        long sent = platform.requests().stream().filter(STATISTICS::equals).count();
        screen.binding.queryButton.performClick();
        assertEquals("结束日期不能早于开始日期", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, platform.requests().stream().filter(STATISTICS::equals).count());
        assertEquals(2, screen.binding.resultList.getChildCount());
    }
}
