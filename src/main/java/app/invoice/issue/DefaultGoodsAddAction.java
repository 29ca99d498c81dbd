/*
 * Handles a goods item that was just added, as a one-argument callback over a shared GoodsEditor.
 * Items not marked defaultAdd are ignored. Otherwise the item joins the repository's cached goods
 * list, which is then re-sorted by id. The first entry becomes the current goods if none is
 * selected. The item is added to the invoice's goods lines only when every line already there is a
 * default one.
 */
package app.invoice.issue;

import com.bellaza.dbmg.dao.Goods;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DefaultGoodsAddAction extends Lambda implements Function1 {

    public final GoodsEditor state;

    public DefaultGoodsAddAction(GoodsEditor goodsState) {
        super(1);
        this.state = goodsState;
    }

    @Override
    public final Object invoke(Object value) {
        Goods goods = (Goods) value;
        Boolean defaultAdd = goods.getDefaultAdd();
        Intrinsics.checkNotNullExpressionValue(defaultAdd, "it.defaultAdd");
        if (defaultAdd) {
            ArrayList<Goods> goodsList = this.state.repository.goodsList.getValue();
            // With no cached list yet, the item is not inserted; the merchant goods are reloaded
            // instead, and the invoice lines are left untouched.
            if (goodsList == null) {
                state.repository.loadMerchantGoods();
            } else {
                goodsList.add(goods);
                CollectionsKt.sortWith(goodsList, GoodsIdComparator.INSTANCE);
                if (this.state.currentGoods == null) {
                    // After sorting, index 0 holds the lowest id. For example, ids 9 and 4 make
                    // goods 4 the current one.
                    state.currentGoods = goodsList.get(0);
                    this.state.refreshGoodsForm();
                }
                InvoiceIssueController controller = this.state.invoiceView;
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
                    controller.binding.goodsList.setVisibility(0);
                    controller.refreshGoodsView();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
