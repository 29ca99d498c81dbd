/*
 * Connects the goods list screen to its view models and adapter. As an observer, type 1 takes a
 * saved Goods, writes it at editPosition, resets that position and republishes the item. Other
 * types map a LoadState onto the adapter's load-more module. As an item-click listener it either
 * returns the clicked goods to the caller or opens it for editing.
 */
package app.goods;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.common.ActivityUtils;
import app.invoice.adapter.GoodsManagerAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.ui.activity.goodsEdit.GoodsManagerActivity;

import loadmore.LoadState;

public final class GoodsItemListener implements OnItemClickListener, androidx.lifecycle.Observer {

    public final int type;
    public final GoodsManagerActivity activity;

    public GoodsItemListener(GoodsManagerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object locState) {
        switch (type) {
            case 1:
                GoodsManagerActivity activity = this.activity;
                Goods newInfo = (Goods) locState;
                activity.showToast("保存成功");
                // editPosition must still point at the edited row. The view-model list is updated
                // unconditionally, while the adapter is changed only when the position is inside
                // its data.
                activity.viewModel.goodsList.getValue().set(activity.editPosition, newInfo);
                GoodsManagerAdapter adapter = activity.adapter;
                int position = activity.editPosition;
                if (position < adapter.getData().size()) {
                    adapter.getData().set(position, newInfo);
                    adapter.notifyItemChanged(position);
                }
                // Setting -1 marks that no row is being edited any more.
                activity.editPosition = -1;
                // postValue makes the update visible to other observers of the shared view model
                // and may be called from any thread.
                activity.sharedViewModel.goodsUpdated.postValue(newInfo);
                break;
            default:

                GoodsManagerActivity activity1 = this.activity;
                LoadState state = (LoadState) locState;
                // Complete completes the current page; any state other than these three leaves the
                // load-more module untouched.
                if (state==LoadState.Fail){
                    activity1.adapter.getLoadMoreModule().loadMoreFail();
                }else if (state==LoadState.End){
                    activity1.adapter.getLoadMoreModule().loadMoreEnd();
                }else if (state==LoadState.Complete){
                    activity1.adapter.getLoadMoreModule().loadMoreComplete();
                }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter itemProvider, View view,
                                int index) {
        GoodsManagerActivity manager = this.activity;
        // In select mode a click returns the item through the shared view model and closes;
        // otherwise it opens the editor.
        if (manager.selectMode) {
            // The item is read from the view-model list by the clicked index, so that list must be
            // in the same order as the adapter rows.
            manager.sharedViewModel.goodsSelected.postValue(manager.viewModel.goodsList.getValue().get(index));
            ActivityUtils.hideKeyboard(manager);
            manager.finish();
        } else {
            manager.editGoods(index);
        }
    }
}
