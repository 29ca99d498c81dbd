/*
 * Handles three controls of the query-option screen by kind: kind 0 opens QueryDatePickActivity,
 * kind 1 selects bill type 1, and any other kind selects time range 0 with today as both bounds.
 */
package app.order.listeners;

import android.content.Intent;
import android.view.View;

import com.bellaza.einvoice.ui.activity.order.QueryDatePickActivity;
import com.bellaza.einvoice.ui.activity.order.QueryOptionActivity;

public final class QueryOptionDatePickListener implements View.OnClickListener {
    public final int kind;
    public final QueryOptionActivity activity;

    public QueryOptionDatePickListener(QueryOptionActivity t, int i) {
        this.kind = i;
        this.activity = t;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                onDatePickClick(view);
                return;
            case 1:
                onBillTypeClick(view);
                return;
            default:
                onTodayClick(view);
                return;
        }
    }

    private void onDatePickClick(View view) {
        QueryOptionActivity t = activity;
        Intent intent = new Intent(t, QueryDatePickActivity.class);
        // The current beginTime and endTime go out as the beginDate and endDate extras. Launching
        // through resultLauncher sends the chosen range back to the activity's registered
        // callback.
        intent.putExtra("beginDate", t.beginTime);
        intent.putExtra("endDate", t.endTime);
        t.resultLauncher.launch(intent);
    }

    private void onBillTypeClick(View view) {
        QueryOptionActivity t = activity;
        t.selectBillType(1);
    }

    private void onTodayClick(View view) {
        QueryOptionActivity t = activity;
        t.selectTimeRange(0);
        // Both bounds are the same day string from cache.today(), which gives a one-day range.
        t.setDateRange(t.cache.today(), t.cache.today());
    }
}
