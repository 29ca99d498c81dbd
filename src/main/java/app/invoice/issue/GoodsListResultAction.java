/*
 * Reacts to a freshly loaded goods list for the shared GoodsEditor, and always hands the list on
 * to the invoice view afterwards. With no current goods, the first entry is selected. During a
 * pending save, the current goods is swapped for the list entry with the same id, so the form
 * shows the reloaded copy.
 */
package app.invoice.issue;

import com.bellaza.dbmg.dao.Goods;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GoodsListResultAction extends Lambda implements Function1 {

    public final GoodsEditor state;

    public GoodsListResultAction(GoodsEditor goodsState) {
        super(1);
        this.state = goodsState;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList<Goods> arrayList = (ArrayList) obj;
        if (state.currentGoods == null
                && arrayList != null && arrayList.size() > 0) {
            state.currentGoods = arrayList.get(0);
            state.refreshGoodsForm();
        } else if (state.pendingSave && state.currentGoods != null && arrayList != null && arrayList.size() > 0) {
            for (Goods item : arrayList) {
                Long goodsId = item.getId();
                Goods selected = state.currentGoods;
                Intrinsics.checkNotNull(selected);
                if (Intrinsics.areEqual(goodsId, selected.getId())) {
                    state.currentGoods = item;
                    state.refreshGoodsForm();
                }
            }
        }
        // The pending-save flag is read for this refresh before it is cleared, so the view sees
        // the state the load was made under.
        state.invoiceView.refreshGoods(this.state.pendingSave, arrayList);
        GoodsEditor goodsState = this.state;
        if (goodsState.pendingSave) {
            goodsState.pendingSave = false;
        }
        return Unit.INSTANCE;
    }
}
