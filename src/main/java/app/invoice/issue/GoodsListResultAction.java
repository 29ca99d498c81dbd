package app.invoice.issue;

import com.bellaza.dbmg.dao.Goods;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.coroutine.result.VoidResult;
import app.functions.UnaryFunction;
import app.lambda.LambdaBase;

/**
 * Applies a freshly loaded goods list and refreshes the panel.
 */
public final class GoodsListResultAction extends LambdaBase implements UnaryFunction {

    public final IssueGoodsState state;

    public GoodsListResultAction(IssueGoodsState goodsState) {
        this.state = goodsState;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList<Goods> arrayList = (ArrayList) obj;
        // With nothing selected, the first goods of a non-empty list becomes the selection.
        if (state.selectedGoods == null
                && arrayList != null && arrayList.size() > 0) {
            state.selectedGoods = arrayList.get(0);
            state.onSelectionChanged();
        } else if (state.reselectPending && state.selectedGoods != null && arrayList != null && arrayList.size() > 0) {
            for (Goods item : arrayList) {
                Long goodsId = item.getId();
                Goods selected = state.selectedGoods;
                Intrinsics.checkNotNullExpressionValue(selected);
                if (Intrinsics.areEqual(goodsId, selected.getId())) {
                    state.selectedGoods = arrayList.get(0);
                    state.onSelectionChanged();
                }
            }
        }
        // Reads reselectPending before it is cleared below.
        state.goodsPanel.refreshGoods(this.state.reselectPending, arrayList);
        IssueGoodsState goodsState = this.state;
        if (goodsState.reselectPending) {
            // The flag lasts for one list update only.
            goodsState.reselectPending = false;
        }
        return VoidResult.INSTANCE;
    }
}
