package app.oil.listener;

import android.view.View;

import com.bellaza.einvoice.ui.activity.set.OilStatisQueryActivity;

/**
 * Click on the oil statistics screen. Mode 0 opens the picker for the start date; any other mode takes the date picked and closes the picker.
 */
public final class StatisDateRangeConfirmListener implements View.OnClickListener {

    public final int mode;

    public final OilStatisQueryActivity activity;

    public StatisDateRangeConfirmListener(OilStatisQueryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            activity.showDatePicker(true);
        } else {
            activity.datePicker.returnData();
            activity.datePicker.dismiss();
        }
    }
}
