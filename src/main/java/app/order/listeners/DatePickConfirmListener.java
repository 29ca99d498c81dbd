/*
 * Handles two buttons of the date-pick screen, chosen by kind: kind 0 validates the begin and end
 * fields and returns them, and any other kind fills both fields with the current calendar quarter.
 * Confirm parses both fields with the activity's dateFormat and rejects a begin later than the end
 * with a toast. Otherwise it sets RESULT_OK with both times, in epoch milliseconds, under the
 * beginDate and endDate extras and then finishes. The quarter path builds each bound on a fresh
 * Calendar, formats it to a day string, appends a fixed time, re-parses it with
 * dateHelper.dateTimeFormat and shows it through dateFormat.
 */
package app.order.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bellaza.einvoice.ui.activity.order.QueryDatePickActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import util.AppUtils;

public final class DatePickConfirmListener implements View.OnClickListener {
    public final int kind;
    public final QueryDatePickActivity activity;

    public DatePickConfirmListener(QueryDatePickActivity t, int i) {
        this.kind = i;
        this.activity = t;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                onConfirmClick(view);
                return;
            default:
                onThisQuarterClick(view);
                return;
        }
    }

    private void onConfirmClick(View view) {
        QueryDatePickActivity t = activity;
        // Both fields must parse with t.dateFormat. If either fails, the ParseException is only
        // printed, and the screen stays open with no result set.
        String beginDateStr = t.binding.beginDateText.getText().toString();
        String endDateStr = t.binding.endDateText.getText().toString();
        try {

            // 禁止起始日期大于截止日期
            Date beginDate = t.dateFormat.parse(beginDateStr);
            Date endDate = t.dateFormat.parse(endDateStr);
            // Equal times pass this check, so a range that begins and ends on the same day is
            // accepted.
            if (beginDate.getTime() > endDate.getTime()) {
                AppUtils.showToast("起始日期不能大于截止日期");
            } else {
                Intent data = new Intent();
                // The extras hold long millisecond values, so the receiver must read them as longs
                // under these exact keys.
                data.putExtra("beginDate", beginDate.getTime());
                data.putExtra("endDate", endDate.getTime());
                t.setResult(Activity.RESULT_OK, data);

                //finish
                t.finish();
            }
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
    }

    private void onThisQuarterClick(View view) {
        QueryDatePickActivity t = activity;
        // 本季度第一天
        Calendar beginCalendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, and adding one gives 1 to 12 so the ranges below read as
        // calendar months. For example, month 5 falls in the second range and sets MONTH to 3, the
        // quarter's first month.
        int beginMonth = beginCalendar.get(Calendar.MONTH) + 1;
        Date beginDate;
        try {
            if (beginMonth >= 1 && beginMonth <= 3) {
                beginCalendar.set(Calendar.MONTH, 0);
            } else if (beginMonth >= 4 && beginMonth <= 6) {
                beginCalendar.set(Calendar.MONTH, 3);
            } else if (beginMonth >= 7 && beginMonth <= 9) {
                beginCalendar.set(Calendar.MONTH, 6);
            } else if (beginMonth >= 10 && beginMonth <= 12) {
                beginCalendar.set(Calendar.MONTH, 9);
            }
            beginCalendar.set(Calendar.DAY_OF_MONTH, 1);
            // The format-then-parse round trip with " 00:00:00" appended drops the current time of
            // day and pins the begin to midnight on the quarter's first day.
            beginDate = ((SimpleDateFormat) t.dateHelper.dateTimeFormat)
                    .parse(((SimpleDateFormat) t.dateHelper.dateFormat).format(beginCalendar.getTime()) + " 00:00:00");
        } catch (Exception e) {
            e.printStackTrace();
            beginDate = null;
        }
        t.binding.beginDateText.setText(t.dateFormat.format(beginDate));
        // 本季度最后一天
        Calendar endCalendar = Calendar.getInstance();
        int endMonth = endCalendar.get(Calendar.MONTH) + 1;
        Date endDate;
        try {
            if (endMonth >= 1 && endMonth <= 3) {
                // Each quarter's last day is a fixed number (31, 30, 30, 31), so no month-length
                // lookup is needed.
                endCalendar.set(Calendar.MONTH, 2);
                endCalendar.set(Calendar.DAY_OF_MONTH, 31);
            } else if (endMonth >= 4 && endMonth <= 6) {
                endCalendar.set(Calendar.MONTH, 5);
                endCalendar.set(Calendar.DAY_OF_MONTH, 30);
            } else if (endMonth >= 7 && endMonth <= 9) {
                endCalendar.set(Calendar.MONTH, 8);
                endCalendar.set(Calendar.DAY_OF_MONTH, 30);
            } else if (endMonth >= 10 && endMonth <= 12) {
                endCalendar.set(Calendar.MONTH, 11);
                endCalendar.set(Calendar.DAY_OF_MONTH, 31);
            }
            // Appending 23:59:59 makes the end bound cover the whole last day of the quarter.
            endDate = ((SimpleDateFormat) t.dateHelper.dateTimeFormat)
                    .parse(((SimpleDateFormat) t.dateHelper.dateFormat).format(endCalendar.getTime()) + " 23:59:59");
        } catch (Exception e) {
            e.printStackTrace();
            endDate = null;
        }
        t.binding.endDateText.setText(t.dateFormat.format(endDate));
    }
}
