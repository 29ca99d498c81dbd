package app.listener;

import android.view.View;

import adapter.ItemProvider;

public interface ItemLongClickListener {
    /**
     * Long-press counterpart of ItemClickListener; the provider may have any type arguments.
     */
    void onItemLongClick(ItemProvider<?, ?> provider, View v, int position);
}
