/*
 * Shows one level of the SpbmItem tree and drives navigation through it. updateVisibleItems fills
 * visibleItems with an item's children, looked up by index in allItems, or with the root items
 * when that yields nothing. Tapping a group descends by updating the head path, this list and the
 * highlight together; tapping a leaf highlights it and records it as the activity's
 * selectedCatalog. selectedItem only affects highlighting and is set separately from the visible
 * list.
 */
package ui.spbm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.dbmg.dao.SpbmItem;
import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.activity.goodsEdit.SpbmSelectActiviry;

import app.common.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SpbmItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SpbmItem> allItems;
    public ArrayList visibleItems = new ArrayList<SpbmItem>();
    public Callback callback;
    public Context context;
    public SpbmItem selectedItem;
    public LayoutInflater inflater;

    public interface Callback {
    }

    /**
     * Only changes which row the view holder highlights; the visible list is untouched.
     */
    public void setSelectedItem(SpbmItem item) {
        this.selectedItem = item;
        notifyDataSetChanged();
    }

    public void selectAndRefresh(SpbmItem item) {
        updateVisibleItems(item);
        notifyDataSetChanged();
    }

    public void updateVisibleItems(SpbmItem item) {
        // With a null item the list is emptied and the root fallback below fills it.
        if (visibleItems != null && item == null) {
            visibleItems.clear();
        }
        if (item != null) {
            // children are stored as comma-separated indexes into allItems; -1 entries are skipped
            ArrayList<SpbmItem> result = new ArrayList<>();
            if (item.getChidren() != null && item.getChidren().length() != 0) {
                String[] indexes = item.getChidren().split(",");
                for (int i = 0; i < indexes.length; i++) {
                    // Example: a children string "3,-1,7" adds allItems.get(3) and
                    // allItems.get(7). Each entry must parse as an integer and be a valid index
                    // into allItems, or this throws.
                    if (Integer.valueOf(indexes[i]).intValue() != -1) {
                        result.add(allItems.get(Integer.valueOf(indexes[i]).intValue()));
                    }
                }
            } else {
                // A leaf has no children, so the list is cleared and the roots are shown instead.
                result = null;
            }
            visibleItems.clear();
            if (result != null) {
                visibleItems.addAll(result);
                LogUtils.logDebug("list:" + result.size());
            }
        }
        // Fallback for a null item, a leaf, or a string of only -1 entries: the list shows every
        // item whose PID is -1, in allItems order.
        if (visibleItems.size() == 0) {
            if (allItems != null) {
                ArrayList<SpbmItem> result = new ArrayList<>();
                Iterator<SpbmItem> iterator = allItems.iterator();
                while (iterator.hasNext()) {
                    SpbmItem it = iterator.next();
                    if (it.getPID() == -1L) {
                        result.add(it);
                    }
                }

                visibleItems.clear();
                visibleItems.addAll(result);
            }
        }
        notifyDataSetChanged();
    }

    public SpbmItemAdapter(Context context, List<SpbmItem> allItems, Callback callback) {
        this.context = context;
        this.allItems = allItems;
        inflater = LayoutInflater.from(context);
        this.callback = callback;
        // Starts at the root level.
        updateVisibleItems(null);
        notifyDataSetChanged();
        LogUtils.logDebug("init visible size:" + visibleItems.size());
    }

    @Override
    public int getItemCount() {
        if (visibleItems == null) {
            return 0;
        }
        return visibleItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        boolean hasChild = false;
        if (((SpbmItem) visibleItems.get(position)).getChidren() != null && ((SpbmItem) visibleItems.get(position)).getChidren().length() > 0) {
            hasChild = true;
        }
        ((SpbmViewHolder) holder).bind((SpbmItem) visibleItems.get(position), hasChild, true, selectedItem);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    return;
                }
                if (visibleItems == null) {
                    return;
                }
                SpbmItem item = (SpbmItem) visibleItems.get(position);
                // The callback must be a SpbmSelectActiviry.ItemListener; its this$0 field gives
                // the activity whose adapters and selectedCatalog are updated.
                SpbmSelectActiviry.ItemListener itemListener = (SpbmSelectActiviry.ItemListener) callback;
                SpbmSelectActiviry activity = itemListener.this$0;
                if (item.getChidren() != null && item.getChidren().length() > 0) {
                    // a group: descend into it
                    activity.headAdapter.setSelectedItem(item);
                    activity.itemAdapter.selectAndRefresh(item);
                    activity.itemAdapter.setSelectedItem(item);
                    // Passes the head's item count, which is the depth of the new path.
                    activity.scrollToPosition(activity.headAdapter.getVisibleCount());
                    // Once a leaf has been chosen, descending into a group leaves the category
                    // label alone; before that the label is refreshed.
                    if (activity.selectedCatalog != null) {
                        return;
                    }
                } else {
                    // a leaf: select it unless it already is
                    activity.itemAdapter.setSelectedItem(item);
                    // Compared by reference, so tapping the chosen leaf again neither stores it
                    // nor refreshes the label.
                    if (item == activity.selectedCatalog) {
                        return;
                    }
                    activity.selectedCatalog = item;
                }
                activity.updateCategoryLabel();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_spbm, parent, false);
        RecyclerView.ViewHolder tholder = new SpbmViewHolder(context, inflate);
        return tholder;
    }
}
