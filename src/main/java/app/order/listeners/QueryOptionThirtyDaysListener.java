/*
 * Handles three controls of the query-option screen by kind: kind 0 sets the last thirty days as
 * the range, kind 1 selects bill type 0, and any other kind selects ticket type 2.
 */
package app.order.listeners;

import android.view.View;

import com.bellaza.einvoice.ui.activity.order.QueryOptionActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class QueryOptionThirtyDaysListener implements View.OnClickListener {
    public final int kind;
    public final QueryOptionActivity activity;

    public QueryOptionThirtyDaysListener(QueryOptionActivity t, int i) {
        this.kind = i;
        this.activity = t;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                onLastThirtyDaysClick(view);
                return;
            case 1:
                onBillTypeClick(view);
                return;
            default:
                onTicketTypeClick(view);
                return;
        }
    }

    private void onLastThirtyDaysClick(View view) {
        QueryOptionActivity t = activity;
        t.selectTimeRange(2);
        // 30天
        Calendar calendar = Calendar.getInstance();
        // Going back 29 days rather than 30 gives thirty days counting today. From the 30th of a
        // month, the begin is the 1st.
        calendar.add(Calendar.DATE, -29);
        // The begin becomes a day string through cache.dateFormat, while the end comes from
        // cache.today(), and both are passed to setDateRange.
        String beginDate = ((SimpleDateFormat) t.cache.dateFormat).format(calendar.getTime());
        String endDate = t.cache.today();
        t.setDateRange(beginDate, endDate);
    }

    private void onTicketTypeClick(View view) {
        QueryOptionActivity t = activity;
        t.selectTicketType(2);
    }

    private void onBillTypeClick(View view) {
        QueryOptionActivity t = activity;
        t.selectBillType(0);
    }
}
