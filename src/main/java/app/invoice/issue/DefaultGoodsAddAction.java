package app.invoice.issue;

import com.bellaza.dbmg.dao.Goods;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import app.collections.CollectionUtils;
import app.coroutine.result.VoidResult;
import app.functions.UnaryFunction;
import app.lambda.LambdaBase;

/**
 * Adds a goods to the cached list and panel when it is marked default-add.
 */
public final class DefaultGoodsAddAction extends LambdaBase implements UnaryFunction {

    public final IssueGoodsState state;

    public DefaultGoodsAddAction(IssueGoodsState goodsState) {
        this.state = goodsState;
    }

    @Override
    public final Object invoke(Object value) {
        Goods goods = (Goods) value;
        Boolean defaultAdd = goods.getDefaultAdd();
        // defaultAdd must be non-null. Goods without the flag set are ignored.
        Intrinsics.checkNotNullExpressionValue(defaultAdd, "it.defaultAdd");
        if (defaultAdd) {
            ArrayList<Goods> goodsList = this.state.viewModel.goodsList.getValue();
            // With no cached list, the merchant goods are reloaded instead of starting a one-item
            // list.
            if (goodsList == null) {
                state.viewModel.loadMerchantGoods();
            } else {
                goodsList.add(goods);
                // Sorting keeps the list in ascending id order after the append.
                CollectionUtils.sortWith(goodsList, GoodsIdComparator.INSTANCE);
                // The first goods after sorting becomes the selection only when nothing was
                // selected.
                if (this.state.selectedGoods == null) {
                    state.selectedGoods = goodsList.get(0);
                    this.state.onSelectionChanged();
                }
                InvoiceIssueController controller = this.state.goodsPanel;
                // the new goods is only added while every listed goods is a default one
                boolean boo = true;
                if (!controller.goodsOperator.goodsList.isEmpty()) {
                    Iterator<Goods> goodsIterator = controller.goodsOperator.goodsList.iterator();
                    while (goodsIterator.hasNext()) {
                        if (!goodsIterator.next().getDefaultAdd()) {
                            boo = false;
                            break;
                        }
                    }
                }
                if (boo) {
                    controller.goodsOperator.addGoods(goods);
                    // 0 is View.VISIBLE: the panel reappears once it holds goods.
                    controller.binding.goodsLayout.setVisibility(0);
                    controller.refreshGoodsView();
                }
            }
        }
        return VoidResult.INSTANCE;
    }
}
