package app.oil.listener;

import android.view.View;

import com.bellaza.einvoice.ui.activity.set.OilStatisQueryActivity;

/**
 * Click on the oil statistics screen. Mode 0 opens the picker for the end date; any other mode closes the picker.
 */
public final class StatisDateRangeCancelListener implements View.OnClickListener {

    public final int mode;

    public final OilStatisQueryActivity activity;

    public StatisDateRangeCancelListener(OilStatisQueryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            activity.showDatePicker(false);
        } else {
            activity.datePicker.dismiss();
        }
    }
}
