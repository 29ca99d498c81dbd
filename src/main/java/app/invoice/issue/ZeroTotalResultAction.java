/*
 * Ignores its Boolean argument, clears the pending save flag on the shared GoodsEditor, and resets
 * the invoice goods panel to an empty state with a zero total.
 */
package app.invoice.issue;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.calculator.GoodsCalculatorManager;
import kotlin.jvm.internal.Lambda;

public final class ZeroTotalResultAction extends Lambda implements Function1 {

    public final GoodsEditor state;

    public ZeroTotalResultAction(GoodsEditor goodsState) {
        super(1);
        this.state = goodsState;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean result = (Boolean) obj;
        GoodsEditor goodsState = this.state;
        goodsState.pendingSave = false;
        // reset the goods panel to an empty list with a zero total
        InvoiceIssueController goodsPanel = goodsState.invoiceView;
        goodsPanel.binding.moneyTotalText.setText("0.00元");
        goodsPanel.goodsOperator.clearGoods(true);
        goodsPanel.goodsOperator.setShowEmpty(true);
        goodsPanel.goodsOperator.replaceGoods(new ArrayList<>(), false);
        goodsPanel.refreshGoodsView();
        // Visibility 8 is View.GONE, so the emptied list also stops taking layout space.
        goodsPanel.binding.goodsList.setVisibility(8);
        return Unit.INSTANCE;
    }
}
