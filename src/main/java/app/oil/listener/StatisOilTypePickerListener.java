package app.oil.listener;

import android.view.View;

import com.bellaza.einvoice.ui.activity.set.OilStatisQueryActivity;

/**
 * Click on the oil statistics screen. Mode 0 opens the catalog choice; any other mode takes the date picked and closes the picker.
 */
public final class StatisOilTypePickerListener implements View.OnClickListener {

    public final int mode;

    public final OilStatisQueryActivity activity;

    public StatisOilTypePickerListener(OilStatisQueryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            activity.showCatalogPicker();
        } else {
            activity.datePicker.returnData();
            activity.datePicker.dismiss();
        }
    }
}
