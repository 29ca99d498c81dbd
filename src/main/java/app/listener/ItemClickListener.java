/*
 * Callback receiving the adapter, the clicked item view and the item position.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ItemClickListener {
    void onItemClick(BaseQuickAdapter provider, View v, int position);
}
