/*
 * Reacts to each DatePicker date change by storing the picked date in the shared Calendar and
 * writing a year-month-day label. The label goes to the selected-date text and to either the begin
 * or the end field, chosen by the activity's beginSelected flag.
 */
package app.order.listeners;

import android.widget.DatePicker;

import com.bellaza.einvoice.ui.activity.order.QueryDatePickActivity;

import java.util.Calendar;

public final class DatePickChangedListener
        implements DatePicker.OnDateChangedListener {

    public final QueryDatePickActivity activity;
    public final Calendar calendar;

    public DatePickChangedListener(QueryDatePickActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        QueryDatePickActivity t = activity;
        Calendar calendar = this.calendar;
        calendar.set(year, monthOfYear, dayOfMonth);
        // DatePicker months are zero-based, so the label adds one and does not zero-pad:
        // monthOfYear 2 and dayOfMonth 5 give "-3-5" after the year.
        String labelDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        t.binding.selectedDateText.setText(labelDate);
        // beginSelected picks the field that receives the label; onBeginDateClick in
        // DatePickRangeListener sets it to true.
        if (t.beginSelected) {
            t.binding.beginDateText.setText(labelDate);
        } else {
            t.binding.endDateText.setText(labelDate);
        }
    }
}
