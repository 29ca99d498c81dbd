/*
 * Shows the path to the selected SpbmItem as a list: setSelectedItem rebuilds visibleItems from
 * the item's parents plus the item itself, and tapping a level goes through the activity behind
 * the listener to reset both this path and the item list to that level.
 */
package ui.spbm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.dbmg.dao.SpbmItem;
import com.bellaza.einvoice.R;

import db.AppUtils;
import com.bellaza.einvoice.ui.activity.goodsEdit.SpbmSelectActiviry;

import java.util.ArrayList;
import java.util.List;

public final class SpbmHeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SpbmItem> allItems;
    public ArrayList visibleItems = new ArrayList<SpbmItem>();
    public Context context;
    public LayoutInflater inflater;
    public SelectListener listener;
    public SpbmItem selectedItem;

    public interface SelectListener {
    }

    /**
     * A null item clears the path; otherwise the list becomes what AppUtils.collectParentItems
     * returns for the item, followed by the item, so the selection is always the last entry.
     */
    public void setSelectedItem(SpbmItem item) {
        this.selectedItem = item;
        int size = 0;
        if (this.visibleItems != null) {
            size = this.visibleItems.size();
        }
        if (selectedItem != null) {
            List result = AppUtils.collectParentItems(item, allItems);
            visibleItems.clear();
            if (result != null) {
                visibleItems.addAll(result);
            }
            visibleItems.add(selectedItem);
        } else {
            if (visibleItems != null) {
                visibleItems.clear();
            }
        }
        notifyDataSetChanged();
    }

    public SpbmHeadAdapter(Context context, List<SpbmItem> allitems, SelectListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.allItems = allitems;
        // selectedItem is still null here, so the path starts empty.
        setSelectedItem(selectedItem);
    }

    @Override
    public int getItemCount() {
        if (visibleItems == null) {
            return 0;
        }
        return visibleItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        boolean hasChild = false;
        // An item counts as a group when its children string is non-empty; rows are bound with
        // isBottom false and no selection, so the view holder never changes their background.
        if (((SpbmItem) visibleItems.get(position)).getChidren() != null && ((SpbmItem) visibleItems.get(position)).getChidren().length() > 0) {
            hasChild = true;
        }
        ((SpbmViewHolder) holder).bind((SpbmItem) visibleItems.get(position), hasChild, false, null);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (visibleItems == null) {
                    return;
                }
                SpbmItem item = (SpbmItem) visibleItems.get(position);
                // The listener must be a SpbmSelectActiviry.HeadListener; any other SelectListener
                // makes this cast throw.
                SpbmSelectActiviry.HeadListener headListener = (SpbmSelectActiviry.HeadListener) listener;
                // jump back to the tapped level of the path
                headListener.this$0.headAdapter.setSelectedItem(item);
                // Rebuilding the path from the tapped item drops every deeper level; the item list
                // then shows that item's children and highlights it.
                headListener.this$0.itemAdapter.selectAndRefresh(item);
                headListener.this$0.itemAdapter.setSelectedItem(item);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_spbm_head, parent, false);
        RecyclerView.ViewHolder tholder = new SpbmViewHolder(context, inflate);
        return tholder;
    }

    /**
     * Same as getItemCount; the item adapter passes it to scrollToPosition after descending.
     */
    public int getVisibleCount() {
        if (visibleItems == null) {
            return 0;
        }
        return visibleItems.size();
    }
}
