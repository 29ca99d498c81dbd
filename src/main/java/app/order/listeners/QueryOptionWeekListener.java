/*
 * Handles three controls of the query-option screen by kind: kind 0 sets the last seven days as
 * the range, kind 1 returns the chosen filters to the caller, and any other kind selects ticket
 * type 1.
 */
package app.order.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bellaza.einvoice.ui.activity.order.QueryOptionActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class QueryOptionWeekListener implements View.OnClickListener {
    public final int kind;
    public final QueryOptionActivity activity;

    public QueryOptionWeekListener(QueryOptionActivity t, int i) {
        this.kind = i;
        this.activity = t;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                onLastSevenDaysClick(view);
                return;
            case 1:
                onConfirmClick(view);
                return;
            default:
                onTicketTypeClick(view);
                return;
        }
    }

    private void onLastSevenDaysClick(View view) {
        QueryOptionActivity t = activity;
        t.selectTimeRange(1);
        // 7天
        Calendar calendar = Calendar.getInstance();
        // Subtracting 6 days gives seven days counting today. From the 10th, the begin is the 4th.
        calendar.add(Calendar.DATE, -6);
        String beginDate = ((SimpleDateFormat) t.cache.dateFormat).format(calendar.getTime());
        String endDate = t.cache.today();
        t.setDateRange(beginDate, endDate);
    }

    private void onConfirmClick(View view) {
        QueryOptionActivity t = activity;
        Intent data = new Intent();
        //返回结果
        data.putExtra("gfmc", t.binding.etGfmc.getText().toString());
        data.putExtra("fppz", t.ticketIndex);
        data.putExtra("fplx", t.billTypeIndex);
        data.putExtra("tradeOrder", t.binding.etOrder.getText().toString());
        data.putExtra("beginDate", t.beginTime);
        data.putExtra("endDate", t.endTime);
        // RESULT_OK and the data are set before finish, which is what lets the result reach the
        // caller.
        t.setResult(Activity.RESULT_OK, data);
        //finish
        t.finish();
    }

    private void onTicketTypeClick(View view) {
        QueryOptionActivity t = activity;
        t.selectTicketType(1);
    }
}
