package loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellaza.einvoice.R;

import app.util.AppUtils;

import reactive.j_2;

/**
 * Footer views for each load state, all found in brvah_quick_view_load_more.
 */
public final class DefaultLoadMoreView extends j_2 {
    @Override
    public final View n(BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_loading_view);
    }

    @Override
    public final View j(BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public final View m(BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_load_fail_view);
    }

    @Override
    public final View l(BaseViewHolder baseViewHolder) {
        return baseViewHolder.getView(R.id.load_more_load_end_view);
    }

    @Override
    public final View o(ViewGroup viewGroup) {
        // The four ids looked up above must exist in this layout.
        return AppUtils.getItemView(viewGroup, R.layout.brvah_quick_view_load_more);
    }
}
