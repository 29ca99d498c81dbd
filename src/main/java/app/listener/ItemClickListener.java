package app.listener;

import android.view.View;

import adapter.ItemProvider;

/**
 * Called with the provider, the clicked view and that view's adapter position.
 */
public interface ItemClickListener {
    void onItemClick(ItemProvider provider, View v, int position);
}
