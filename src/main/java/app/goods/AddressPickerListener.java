/*
 * Click handler for the rental-property editing screen, with its behaviour fixed by the mode given
 * at construction. Mode 0 builds and shows a three-level address wheel picker, and any other mode
 * closes the screen. The picker uses the screen's province, city and county fields to preselect a
 * choice. Selections reach the screen through the callback objects attached before the picker is
 * shown.
 */
package app.goods;

import android.text.TextUtils;

import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;
import app.address.picker.AddressLoadConfig;
import app.common.LogUtils;
import app.invoice.ResponseDispatcher;
import app.invoice.UiCallbacks;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

import com.bellaza.einvoice.ui.activity.goodsEdit.RentHouseEditActivity;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;

/** @noinspection NullableProblems, DefaultLocale */
public final class AddressPickerListener  implements android.view.View.OnClickListener {

    public final int mode;
    public final RentHouseEditActivity activity;

    /**
     * mode selects the onClick branch: 0 opens the picker and every other value finishes the
     * activity.
     */
    public AddressPickerListener(RentHouseEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }



    @Override
    public void onClick(android.view.View view) {
        switch (mode) {
            case 0: {
                RentHouseEditActivity editActivity = this.activity;
                LogUtils.logDebug("et addr onclick");
                AddressPicker picker = new AddressPicker(editActivity);
                AddressJsonParser parser = new AddressJsonParser();
                // The picker is configured before show(): t is set to 0, r to a loader built from
                // the picker's context, and s to the JSON parser.
                picker.t = 0;
                picker.r = new AddressLoadConfig(picker.getContext());
                picker.s = parser;
                // Preselect the address chosen earlier, or keep it until the data is loaded.
                if (!TextUtils.isEmpty(editActivity.province)) {
                    String province = editActivity.province;
                    String city = editActivity.city;
                    String county = editActivity.county;
                    LinkageWheelLayout layout = picker.q;
                    // If the layout already has a data provider, the indexes are resolved now and
                    // the wheels are refreshed first, second, then third, because each later index
                    // is found using the earlier ones. Otherwise the names are stored as defaults
                    // on the layout.
                    if (layout.provider != null) {
                        layout.firstIndex = layout.provider.findFirstIndex(province);
                        layout.secondIndex = layout.provider.findSecondIndex(layout.firstIndex, city);
                        layout.thirdIndex = layout.provider.findThirdIndex(layout.firstIndex, layout.secondIndex, county);
                        layout.firstWheelView.setData(layout.provider.provideFirstData());
                        layout.firstWheelView.setDefaultPosition(layout.firstIndex);
                        layout.changeSecondData();
                        layout.changeThirdData();
                    } else {
                        layout.defaultFirst = province;
                        layout.defaultSecond = city;
                        layout.defaultThird = county;
                    }
                }
                // Both listeners are set before show(); the dispatcher holds the activity, and the
                // linkage callback holds the picker.
                picker.u = new ResponseDispatcher(editActivity, 7);
                picker.q.setOnLinkageSelectedListener(new UiCallbacks(picker, 6));
                picker.show();
                return;
            }
            // Any mode other than 0 only finishes the activity.
            default: {
                this.activity.finish();
            }
        }
    }
}
