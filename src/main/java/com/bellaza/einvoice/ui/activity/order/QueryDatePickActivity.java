package com.bellaza.einvoice.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import app.click.ActionClickListener2;
import app.click.ActivityClickListener;
import app.order.listeners.DatePickChangedListener;
import app.order.listeners.DatePickClickListener;
import app.order.listeners.DatePickConfirmListener;
import app.order.listeners.DatePickRangeListener;
import app.ui.base.BaseActivity;

import com.bellaza.einvoice.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Picks a custom date range for the order query. The extras beginDate and endDate (epoch ms) give
 * the range shown first; confirming returns the chosen range under the same keys.
 */
public class QueryDatePickActivity extends BaseActivity {

    /** The picked range's two labels and the day the picker shows. */
    public static final class Binding {
        public final View root;
        public final TextView beginDateText;
        public final TextView endDateText;
        public final TextView selectedDateText;

        Binding(View root) {
            this.root = root;
            this.beginDateText = root.findViewById(R.id.tv_start_date);
            this.endDateText = root.findViewById(R.id.tv_end_date);
            this.selectedDateText = root.findViewById(R.id.tv_selected_date);
        }
    }

    /** Day and day-time patterns and the default range (the current month). */
    public static final class DateHelper {
        public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        public final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        public String defaultStart() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DATE, 1);
            return dateFormat.format(calendar.getTime());
        }

        public String defaultEnd() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DATE, 1);
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DATE, -1);
            return dateFormat.format(calendar.getTime());
        }
    }

    /** The day wheel; getDateText gives its day as yyyy-MM-dd. */
    public static final class DayPicker {
        public final DatePicker view;
        private final DateFormat format;

        DayPicker(DatePicker view, DateFormat format) {
            this.view = view;
            this.format = format;
        }

        public String getDateText() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(view.getYear(), view.getMonth(), view.getDayOfMonth());
            return format.format(calendar.getTime());
        }
    }

    public Binding binding;
    public DateHelper dateHelper = new DateHelper();
    public DayPicker datePicker;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /** True while the begin date is the one being picked. */
    public boolean beginSelected = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_date_pick);
        binding = new Binding(findViewById(R.id.date_pick_root));
        ((TextView) findViewById(R.id.tv_title)).setText("选择日期");
        findViewById(R.id.btn_ic_left).setOnClickListener(new DatePickClickListener(this, 0));

        long begin = getIntent().getLongExtra("beginDate", 0);
        long end = getIntent().getLongExtra("endDate", 0);
        binding.beginDateText.setText(begin != 0 ? dateFormat.format(new Date(begin)) : dateHelper.defaultStart());
        binding.endDateText.setText(end != 0 ? dateFormat.format(new Date(end)) : dateHelper.defaultEnd());

        Calendar calendar = Calendar.getInstance();
        if (begin != 0) {
            calendar.setTimeInMillis(begin);
        }
        DatePicker picker = findViewById(R.id.date_picker);
        datePicker = new DayPicker(picker, dateFormat);
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePickChangedListener(this, calendar));
        binding.selectedDateText.setText(datePicker.getDateText());

        binding.beginDateText.setOnClickListener(new DatePickRangeListener(this, 0));
        binding.endDateText.setOnClickListener(new ActivityClickListener(this, 3));
        findViewById(R.id.bt_today).setOnClickListener(new ActionClickListener2(this, 5));
        findViewById(R.id.bt_quarter).setOnClickListener(new DatePickConfirmListener(this, 1));
        findViewById(R.id.bt_year).setOnClickListener(new DatePickRangeListener(this, 1));
        findViewById(R.id.bt_reset).setOnClickListener(new DatePickClickListener(this, 1));
        findViewById(R.id.bt_ok).setOnClickListener(new DatePickConfirmListener(this, 0));
    }
}
