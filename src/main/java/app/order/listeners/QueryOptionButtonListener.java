/*
 * Handles three buttons of the query-option screen by kind: kind 0 closes the activity, kind 1
 * resets the filters, and any other kind selects ticket type 0 through the activity.
 */
package app.order.listeners;

import android.view.View;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.activity.order.QueryOptionActivity;

public final class QueryOptionButtonListener implements View.OnClickListener {
    public final int kind;
    public final QueryOptionActivity activity;

    public QueryOptionButtonListener(QueryOptionActivity t, int i) {
        this.kind = i;
        this.activity = t;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                onResetClick(view);
                return;
            default:
                onTicketTypeClick(view);
                return;
        }
    }

    private void onTicketTypeClick(View view) {
        activity.selectTicketType(0);
    }

    private void onResetClick(View view) {
        QueryOptionActivity t = activity;
        // Reset turns the first button of each group blue and the others grey, and it sets
        // billTypeIndex and ticketIndex back to 0 so each stored index matches the highlighted
        // button. The etGfmc text is cleared, while the date range and etOrder stay unchanged.
        t.binding.btAllLx.setBackgroundResource(R.drawable.shape_blue_btn_rect);
        t.binding.btZsfp.setBackgroundResource(R.drawable.shape_grey_btn_rect);
        t.binding.btFsfp.setBackgroundResource(R.drawable.shape_grey_btn_rect);
        t.billTypeIndex = 0;
        t.binding.btAllPz.setBackgroundResource(R.drawable.shape_blue_btn_rect);
        t.binding.btQdpp.setBackgroundResource(R.drawable.shape_grey_btn_rect);
        t.binding.btQdzp.setBackgroundResource(R.drawable.shape_grey_btn_rect);
        t.ticketIndex = 0;
        t.binding.etGfmc.setText("");
    }
}
