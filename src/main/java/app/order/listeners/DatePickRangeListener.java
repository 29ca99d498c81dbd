/*
 * Handles two buttons of the date-pick screen by kind: kind 0 makes the begin field the one that
 * DatePicker changes write to, and any other kind fills the begin and end fields with the current
 * year. Selecting begin sets the activity's beginSelected flag, which DatePickChangedListener
 * reads, and moves the bordered background onto the begin field.
 */
package app.order.listeners;

import android.view.View;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.activity.order.QueryDatePickActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DatePickRangeListener implements View.OnClickListener {
    public final int kind;
    public final QueryDatePickActivity activity;

    public DatePickRangeListener(QueryDatePickActivity t, int i) {
        this.kind = i;
        this.activity = t;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                onBeginDateClick(view);
                return;
            default:
                onThisYearClick(view);
                return;
        }
    }

    private void onBeginDateClick(View view) {
        QueryDatePickActivity t = activity;
        t.beginSelected = true;
        t.binding.beginDateText.setBackgroundResource(R.drawable.shape_text_f1f6f8_border_rect);
        // The end field gets the plain shape, so only the begin field looks active.
        t.binding.endDateText.setBackgroundResource(R.drawable.shape_text_f1f6f8_rect);
    }

    private void onThisYearClick(View view) {
        QueryDatePickActivity t = activity;
        // 本年1月1日
        Calendar beginCalendar = Calendar.getInstance();
        Date beginDate;
        try {
            beginCalendar.set(Calendar.MONTH, 0);
            beginCalendar.set(Calendar.DAY_OF_MONTH, 1);
            SimpleDateFormat dayFormat = (SimpleDateFormat) t.dateHelper.dateFormat;
            // Formatting and then parsing with the day-only format drops the time of day, which
            // leaves midnight on January 1 of the current year.
            beginDate = dayFormat.parse(dayFormat.format(beginCalendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
            beginDate = null;
        }
        t.binding.beginDateText.setText(t.dateFormat.format(beginDate));
        // 本年12月31日
        Calendar endCalendar = Calendar.getInstance();
        Date endDate = null;
        try {
            endCalendar.set(Calendar.MONTH, 11);
            // December always has 31 days, so the end day is fixed. The appended 23:59:59 then
            // makes the bound cover that whole day.
            endCalendar.set(Calendar.DAY_OF_MONTH, 31);
            endDate = ((SimpleDateFormat) t.dateHelper.dateTimeFormat)
                    .parse(((SimpleDateFormat) t.dateHelper.dateFormat).format(endCalendar.getTime()) + " 23:59:59");
        } catch (Exception e) {
            e.printStackTrace();
        }
        t.binding.endDateText.setText(t.dateFormat.format(endDate));
    }

}
