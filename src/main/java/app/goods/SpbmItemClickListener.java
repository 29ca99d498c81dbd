/*
 * Applies a catalog chosen from the search dropdown to the select screen. It fills the search
 * field, marks the catalog's parent in the head list and the catalog itself in the item list, then
 * scrolls and updates the category label.
 */
package app.goods;

import android.view.View;
import android.widget.AdapterView;

import com.bellaza.dbmg.dao.SpbmItem;
import com.bellaza.einvoice.ui.activity.goodsEdit.SpbmSelectActiviry;

import app.common.ActivityUtils;

public final class SpbmItemClickListener implements AdapterView.OnItemClickListener {
    public final SpbmSelectActiviry activity;

    public SpbmItemClickListener(SpbmSelectActiviry spbmSelectActiviry) {
        this.activity = spbmSelectActiviry;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SpbmSelectActiviry spbmSelectActiviry = this.activity;
        ActivityUtils.hideKeyboard(spbmSelectActiviry);
        spbmSelectActiviry.searchItem = (SpbmItem) spbmSelectActiviry.catalogAdapter.getItem(position);
        spbmSelectActiviry.searchView.setText(spbmSelectActiviry.searchItem.getCatalog_name());
        spbmSelectActiviry.searchView.setSelection(spbmSelectActiviry.searchView.getText().length());
        long pid = spbmSelectActiviry.searchItem.getPID();
        spbmSelectActiviry.selectedCatalog = spbmSelectActiviry.searchItem;
        // The PID is narrowed to int and used as an index into the static spbmItems list, so it
        // must be a valid position. For example, a PID of 3 selects spbmItems.get(3) as the
        // parent.
        spbmSelectActiviry.headAdapter.setSelectedItem(SpbmSelectActiviry.spbmItems.get((int) pid));
        spbmSelectActiviry.itemAdapter.selectAndRefresh(SpbmSelectActiviry.spbmItems.get((int) pid));
        spbmSelectActiviry.itemAdapter.setSelectedItem(spbmSelectActiviry.selectedCatalog);
        int visibleCount = spbmSelectActiviry.headAdapter.getVisibleCount();
        spbmSelectActiviry.scrollToPosition(visibleCount);
        spbmSelectActiviry.updateCategoryLabel();
    }
}
