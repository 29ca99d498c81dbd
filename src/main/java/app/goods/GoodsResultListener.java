package app.goods;

import app.invoice.adapter.GoodsManagerAdapter;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.ui.activity.goodsEdit.GoodsManagerActivity;

public final class GoodsResultListener implements androidx.activity.result.ActivityResultCallback, androidx.lifecycle.Observer {

    public final GoodsManagerActivity activity;

    public GoodsResultListener(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object activityResult) {
        GoodsManagerActivity manager = this.activity;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) activityResult;
        // Exceptions from handling the result are printed and swallowed, so they never leave this
        // callback.
        try {
            manager.handleActivityResult(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChanged(Object goods) {
        GoodsManagerActivity self = this.activity;
        Goods removed = (Goods) goods;
        GoodsManagerAdapter adapter = self.adapter;
        int position = self.editPosition;
        if (position < adapter.getData().size()) {
            adapter.getData().remove(position);
            adapter.notifyItemRemoved(position);
            if (adapter.getData().size() == 0) {
                adapter.notifyDataSetChanged();
            }
            // Rows after the removed one shift up and are refreshed as one range: with 4 rows left
            // after removing position 2, rows 2 and 3 are rebound.
            int count = adapter.getData().size() - position;
            adapter.notifyItemRangeChanged(position, count, null);
        }
        // Reset to -1 even when nothing was removed; the deleted item is then published.
        self.editPosition = -1;
        self.showToast("删除成功");
        self.sharedViewModel.deletedGoods.postValue(removed);
    }
}
