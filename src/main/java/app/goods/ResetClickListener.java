/*
 * Resets the select screen on click. It clears the head adapter selection, refreshes the item
 * adapter with no parent and then clears its selected item, in the same steps as
 * ClearClickListener.
 */
package app.goods;

import android.view.View;

import com.bellaza.einvoice.ui.activity.goodsEdit.SpbmSelectActiviry;

public final class ResetClickListener implements View.OnClickListener {
    public final SpbmSelectActiviry activity;

    public ResetClickListener(SpbmSelectActiviry spbmSelectActiviry) {
        this.activity = spbmSelectActiviry;
    }

    public final void onClick(View view) {
        SpbmSelectActiviry spbmSelectActiviry = this.activity;
        spbmSelectActiviry.headAdapter.setSelectedItem(null);
        spbmSelectActiviry.itemAdapter.selectAndRefresh(null);
        spbmSelectActiviry.itemAdapter.setSelectedItem(null);
    }
}
