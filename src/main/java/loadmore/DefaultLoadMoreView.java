/*
 * Supplies the load-more footer for a `BaseRecyclerViewAdapterHelper` list. The root view is built
 * from the `brvah_quick_view_load_more` layout. Each state getter returns the child view shown for
 * that state, and the base class switches between them.
 */
package loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellaza.einvoice.R;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.util.AdapterUtilsKt;

/**
 * Each getter looks its view up by id in the same inflated footer, so the layout must contain all
 * four ids.
 */
public final class DefaultLoadMoreView extends BaseLoadMoreView {
    @Override
    public final View getLoadingView(BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_loading_view);
    }

    @Override
    public final View getLoadComplete(BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public final View getLoadFailView(BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_load_fail_view);
    }

    @Override
    public final View getLoadEndView(BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_load_end_view);
    }

    @Override
    public final View getRootView(ViewGroup viewGroup) {
        // Builds the footer from the layout inside the given parent.
        return AdapterUtilsKt.getItemView(viewGroup, R.layout.brvah_quick_view_load_more);
    }
}
