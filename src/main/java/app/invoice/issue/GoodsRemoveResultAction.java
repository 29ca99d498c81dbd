/*
 * Applies a deleted goods item to the shared GoodsEditor state. Every cached entry with the item's
 * id is removed. If the item was the current goods, the selection moves to the first remaining
 * entry, or to null when none remain, and then the form refreshes.
 */
package app.invoice.issue;

import com.bellaza.dbmg.dao.Goods;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GoodsRemoveResultAction extends Lambda implements Function1 {

    public final GoodsEditor state;

    public GoodsRemoveResultAction(GoodsEditor goodsState) {
        super(1);
        this.state = goodsState;
    }

    @Override
    public final Object invoke(Object value) {
        Goods goods = (Goods) value;
        ArrayList<Goods> arrayList = this.state.repository.goodsList.getValue();
        if (arrayList != null && arrayList.size() > 0) {
            // The walk runs backwards so that removing an entry does not shift the entries still
            // to be checked. Every duplicate of the id is removed.
            for (int size = arrayList.size() - 1; -1 < size; size--) {
                Goods item = arrayList.get(size);
                if (Intrinsics.areEqual(item.getId(), goods.getId())) {
                    arrayList.remove(item);
                }
            }
        }
        if (this.state.currentGoods != null) {
            Long id = goods.getId();
            Goods select = this.state.currentGoods;
            Intrinsics.checkNotNull(select);
            if (Intrinsics.areEqual(id, select.getId())) {
                state.currentGoods = null;
                if (arrayList != null && arrayList.size() > 0) {
                    state.currentGoods = arrayList.get(0);
                }
                state.refreshGoodsForm();
            }
        }
        return Unit.INSTANCE;
    }
}
