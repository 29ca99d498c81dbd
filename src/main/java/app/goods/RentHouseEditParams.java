/*
 * Immutable holder for a rental-property screen and a boolean flag; it has no behaviour of its
 * own.
 */
package app.goods;

import com.bellaza.einvoice.ui.activity.goodsEdit.RentHouseEditActivity;

public final class RentHouseEditParams {

    public final boolean flag;
    public final RentHouseEditActivity activity;

    public RentHouseEditParams(RentHouseEditActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }



}
