package app.oil.listener;

import android.view.View;

import com.bellaza.einvoice.ui.activity.set.OilStockActivity;

/**
 * Buttons of the stock screen's month picker. Type 1 takes the chosen month and closes the
 * picker; any other type only closes it.
 */
public final class StockDateListener implements View.OnClickListener {

    public final int type;

    public final OilStockActivity activity;

    public StockDateListener(OilStockActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (type == 1) {
            activity.picker.returnData();
        }
        activity.picker.dismiss();
    }
}
