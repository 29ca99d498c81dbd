package app.goods;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.listener.ItemClickListener;
import app.ui.base.BaseActivity;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.activity.goodsEdit.GoodsManagerActivity;

/** @noinspection NullableProblems, DefaultLocale */
public final class GoodsEditListener implements ItemClickListener, androidx.lifecycle.Observer {

    public final GoodsManagerActivity activity;

    public GoodsEditListener(GoodsManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object loading) {
        BaseActivity activity = this.activity;
        Boolean show = (Boolean) loading;
        // The Boolean toggles the loading dialog; a null value fails on unboxing.
        if (show) {
            activity.showLoadingDialog();
        } else {
            activity.dismissLoadingDialog();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter itemProvider, View view, int index) {
        GoodsManagerActivity manager = this.activity;
        // Only clicks on the edit child open the editor; other children are ignored.
        if (view.getId() == R.id.edit) {
            manager.editGoods(index);
        }
    }
}
