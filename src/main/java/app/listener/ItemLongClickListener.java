/*
 * Callback for a long press, receiving the adapter, the item view and the position.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ItemLongClickListener {
    void onItemLongClick(BaseQuickAdapter<?, ?> provider, View v, int position);
}
