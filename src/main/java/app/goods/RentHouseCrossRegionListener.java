/*
 * Click handler for the rental-property screen. Mode 0 closes the screen, and any other mode shows
 * a no/yes popup anchored to the cross-region field. The popup is created on first use and kept on
 * the activity. Its selection callback receives the activity and the same option list.
 */
package app.goods;

import app.invoice.FullEleAuthCallback;

import com.bellaza.einvoice.ui.activity.goodsEdit.RentHouseEditActivity;

import java.util.ArrayList;

import ui.password.InvoicePrintInfo;

public final class RentHouseCrossRegionListener implements android.view.View.OnClickListener {

    public final int mode;
    public final RentHouseEditActivity activity;

    public RentHouseCrossRegionListener(RentHouseEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        switch (mode) {
            case 0: {
                RentHouseEditActivity editActivity = this.activity;
                editActivity.finish();
                return;
            }
            default: {
                RentHouseEditActivity editActivity = this.activity;
                // The yes/no choice popup is built once and reused.
                if (editActivity.crossRegionPopup == null) {
                    ArrayList<String> options = new ArrayList<>();
                    // Index 0 is "否" (no) and index 1 is "是" (yes); the save step sets the
                    // cross-region flag to 1 only when the field reads "是".
                    options.add("否");
                    options.add("是");
                    editActivity.crossRegionPopup = new InvoicePrintInfo(editActivity, options, new FullEleAuthCallback(editActivity, options, 1));
                }
                // The width is set again on every show so it matches the field's current width.
                editActivity.crossRegionPopup.setWidth(editActivity.binding.crossRegion.getWidth());
                editActivity.crossRegionPopup.show(editActivity.binding.crossRegion);
            }
        }
    }
}
