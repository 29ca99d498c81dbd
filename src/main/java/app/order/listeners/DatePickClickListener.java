/*
 * One click handler shared by two buttons of the date-pick screen, chosen by kind: kind 0 closes
 * the activity, and any other value resets the begin and end fields to the defaults supplied by
 * the activity's dateHelper.
 */
package app.order.listeners;

import android.view.View;

import com.bellaza.einvoice.ui.activity.order.QueryDatePickActivity;

public final class DatePickClickListener implements View.OnClickListener {
    public final int kind;
    public final QueryDatePickActivity activity;

    public DatePickClickListener(QueryDatePickActivity t, int i) {
        this.kind = i;
        this.activity = t;
    }

    @Override
    public void onClick(View view) {
        // Every kind other than 0 falls to the reset action, so an unexpected value resets the
        // fields rather than closing the screen.
        switch (kind) {
            case 0:
                onBackClick(view);
                return;
            default:
                onResetClick(view);
                return;
        }
    }

    private void onBackClick(View view) {
        activity.finish();
    }

    private void onResetClick(View view) {
        QueryDatePickActivity t = activity;
        t.binding.beginDateText.setText(t.dateHelper.defaultStart());
        t.binding.endDateText.setText(t.dateHelper.defaultEnd());
    }
}
