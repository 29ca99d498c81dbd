package app.oil.listener;

import android.view.View;

import com.bellaza.einvoice.ui.activity.set.OilStockActivity;

/**
 * Clicks on the stock screen. Type 0 opens the month picker; any other type closes it.
 */
public final class StockClickListener implements View.OnClickListener {

    public final int type;

    public final OilStockActivity activity;

    public StockClickListener(OilStockActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            activity.picker.setDate(activity.selectedDate);
            activity.picker.show();
        } else {
            activity.picker.dismiss();
        }
    }
}
