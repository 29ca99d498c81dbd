/*
 * Serves two roles through its two untyped fields. As a Consumer it treats owner as a
 * GoodsViewModel and item as the Goods being deleted, and applies the delete response. As a
 * Predicate it treats owner as a Comparator and item as the lower bound to test against.
 */
package app.invoice;

import android.text.TextUtils;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.net.bean.BaseResponse;

import java.util.Comparator;

import app.rxadapter.AppUtils;

public final class GoodsDeleteConsumer implements io.reactivex.functions.Consumer, io.reactivex.functions.Predicate {
    public final Object owner;
    public final Object item;

    public GoodsDeleteConsumer(Object owner, Object item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void accept(Object o1) {
        GoodsViewModel viewModel = (GoodsViewModel) this.owner;
        Goods goods = (Goods) this.item;
        BaseResponse baseResponse = (BaseResponse) o1;
        if (baseResponse != null) {
            if (baseResponse.getErrCode() == 0) {
                // Only a true result changes the list; false leaves it as it is, and loading still
                // ends below.
                if ((Boolean) baseResponse.getObj()) {
                    if (viewModel.goodsList.getValue() != null) { //当前页面有商品
                        viewModel.goodsList.getValue().remove(goods);
                        // Keeps the paging offset in step with one fewer loaded item, e.g. an
                        // offset of 20 becomes 19, so the next page starts one earlier.
                        viewModel.offset--;
                    }
                    viewModel.deletedGoods.postValue(goods);
                }
            } else if (!TextUtils.isEmpty(baseResponse.getErrMsg())) {
                AppUtils.showToast(baseResponse.getErrMsg());
            }

        }
        viewModel.hideLoading();
    }

    @Override
    public final boolean test(Object obj) {
        Comparator comparator = (Comparator) this.owner;
        Object value = this.item;
        // Passes values at or above item: with a natural-order Integer comparator and item 5, the
        // values 5 and 7 pass and 4 fails.
        return comparator.compare(obj, value) >= 0;
    }
}
