package app.oil.listener;

import android.view.View;

import com.bellaza.einvoice.ui.activity.set.OilStatisQueryActivity;

/**
 * Click on the oil statistics screen. Mode 0 runs the statistics query; any other mode closes the date picker.
 */
public final class StatisQueryButtonListener implements View.OnClickListener {

    public final int mode;

    public final OilStatisQueryActivity activity;

    public StatisQueryButtonListener(OilStatisQueryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            activity.query();
        } else {
            activity.datePicker.dismiss();
        }
    }
}
