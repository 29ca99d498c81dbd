/*
 * Clears the catalog selection on the select screen when clicked. The head adapter loses its
 * selection, and the item adapter is refreshed with no parent and then left with no selected item.
 */
package app.goods;

import android.view.View;

import com.bellaza.einvoice.ui.activity.goodsEdit.SpbmSelectActiviry;

public final class ClearClickListener implements View.OnClickListener {
    public final SpbmSelectActiviry activity;

    public ClearClickListener(SpbmSelectActiviry spbmSelectActiviry) {
        this.activity = spbmSelectActiviry;
    }

    public final void onClick(View view) {
        SpbmSelectActiviry spbmSelectActiviry = this.activity;
        spbmSelectActiviry.headAdapter.setSelectedItem(null);
        spbmSelectActiviry.itemAdapter.selectAndRefresh(null);
        spbmSelectActiviry.itemAdapter.setSelectedItem(null);
    }
}
