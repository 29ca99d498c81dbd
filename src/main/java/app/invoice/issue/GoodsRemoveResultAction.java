package app.invoice.issue;

import com.bellaza.dbmg.dao.Goods;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.coroutine.result.VoidResult;
import app.functions.UnaryFunction;
import app.lambda.LambdaBase;

/**
 * Removes the deleted goods from the cached list and repairs the selection.
 */
public final class GoodsRemoveResultAction extends LambdaBase implements UnaryFunction {

    public final IssueGoodsState state;

    public GoodsRemoveResultAction(IssueGoodsState goodsState) {
        this.state = goodsState;
    }

    @Override
    public final Object invoke(Object value) {
        Goods goods = (Goods) value;
        ArrayList<Goods> arrayList = this.state.viewModel.goodsList.getValue();
        if (arrayList != null && arrayList.size() > 0) {
            // Walking from the end keeps the remaining indices valid as items are removed.
            for (int size = arrayList.size() - 1; -1 < size; size--) {
                Goods item = arrayList.get(size);
                if (Intrinsics.areEqual(item.getId(), goods.getId())) {
                    arrayList.remove(item);
                }
            }
        }
        if (this.state.selectedGoods != null) {
            Long id = goods.getId();
            Goods select = this.state.selectedGoods;
            Intrinsics.checkNotNullExpressionValue(select);
            // Removing the selected goods moves the selection to the first remaining goods, or
            // null if the list is empty.
            if (Intrinsics.areEqual(id, select.getId())) {
                state.selectedGoods = null;
                if (arrayList != null && arrayList.size() > 0) {
                    state.selectedGoods = arrayList.get(0);
                }
                // Listeners are notified even when the new selection is null.
                state.onSelectionChanged();
            }
        }
        return VoidResult.INSTANCE;
    }
}
