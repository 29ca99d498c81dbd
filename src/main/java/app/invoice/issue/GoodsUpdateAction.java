/*
 * Applies an edited goods item to the shared GoodsEditor state and to the invoice's goods lines.
 * In the cached list, a matching entry is replaced when the item is still defaultAdd and removed
 * otherwise. A defaultAdd item that is not yet cached is appended and the list re-sorted by id; if
 * nothing is cached, the goods are reloaded instead. The current selection then follows the edited
 * item, or falls back to the first cached entry when empty. Finally, the invoice lines either
 * update the line with the same id or add the item as a new line.
 */
package app.invoice.issue;

import com.bellaza.dbmg.dao.Goods;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.common.LogUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GoodsUpdateAction extends Lambda implements Function1 {

    public final GoodsEditor state;

    public GoodsUpdateAction(GoodsEditor goodsState) {
        super(1);
        this.state = goodsState;
    }

    @Override
    public final Object invoke(Object value) {
        Goods goods = (Goods) value;
        ArrayList<Goods> goodsList = this.state.repository.goodsList.getValue();
        boolean match = false;
        if (goodsList != null && goodsList.size() > 0) {
            // The backward walk keeps the remaining indices valid after a removal. Replacing with
            // set uses the same index because it does not shift any entry.
            for (int size = goodsList.size() - 1; -1 < size; size--) {
                Goods item = goodsList.get(size);
                if (Intrinsics.areEqual(item.getId(), goods.getId())) {
                    match = true;
                    if (!goods.getDefaultAdd()) {
                        goodsList.remove(item);
                        if (state.currentGoods != null) {
                            Long id = goods.getId();
                            Goods select = state.currentGoods;
                            Intrinsics.checkNotNull(select);
                            if (Intrinsics.areEqual(id, select.getId())) {
                                state.currentGoods = null;
                                state.refreshGoodsForm();
                            }
                        }
                    } else {
                        goodsList.set(size, goods);
                    }
                }
            }
        }
        Boolean defaultAdd = goods.getDefaultAdd();
        Intrinsics.checkNotNullExpressionValue(defaultAdd, "it.defaultAdd");
        // The match flag stops an item that is already cached from being appended a second time.
        if (defaultAdd && !match) {
            if (goodsList == null) {
                this.state.repository.loadMerchantGoods();
            } else {
                goodsList.add(goods);
                CollectionsKt.sortWith(goodsList, GoodsIdComparator.INSTANCE);
            }
        }
        // When the edited item is the current one, the new object replaces it, so the form shows
        // the edits.
        if (this.state.currentGoods != null) {
            Long id2 = goods.getId();
            Goods select2 = state.currentGoods;
            Intrinsics.checkNotNull(select2);
            if (Intrinsics.areEqual(id2, select2.getId())) {
                state.currentGoods = goods;
                state.refreshGoodsForm();
            }
        }
        // This runs after the removal above may have cleared the selection. For example, turning
        // the current goods into a non-default one selects the first remaining entry here.
        if (this.state.currentGoods == null
                && goodsList != null && goodsList.size() > 0) {
            state.currentGoods = goodsList.get(0);
            state.refreshGoodsForm();
        }
        InvoiceIssueController controller = this.state.invoiceView;
        // an already listed goods is replaced in place; otherwise it is added only while every listed goods is a default one
        boolean boo = true;
        if (!controller.goodsOperator.goodsList.isEmpty()) {
            Iterator<Goods> goodsIt = controller.goodsOperator.goodsList.iterator();
            while (goodsIt.hasNext()) {
                Goods goods1 = goodsIt.next();
                if (Intrinsics.areEqual(goods1.getId(), goods.getId())) {
                    // The loop breaks at the first non-default line. A line with the same id is
                    // therefore updated only if it is reached before any such line. Returning here
                    // skips adding the item again.
                    int goodsListIndex = controller.goodsOperator.goodsList.indexOf(goods1);
                    controller.goodsOperator.updateGoods(goodsListIndex, goods);
                    controller.refreshGoodsView();
                    return Unit.INSTANCE;
                }
                LogUtils.logDebug(new StringBuilder("goods.defaultAdd:").append(goods1.getDefaultAdd())
                        .toString());
                if (!goods1.getDefaultAdd()) {
                    boo = false;
                    break;
                }
            }
        }
        LogUtils.logDebug("canAddDefault:" + boo);
        if (boo) {
            controller.goodsOperator.addGoods(goods);
            controller.binding.goodsList.setVisibility(0);
            controller.refreshGoodsView();
        }
        return Unit.INSTANCE;
    }
}
