package app.invoice.issue;

import java.util.ArrayList;

import app.coroutine.result.VoidResult;
import app.functions.UnaryFunction;
import app.calculator.GoodsCalculatorManager;
import app.lambda.LambdaBase;

/**
 * Runs when the goods total comes back as zero. The Boolean result is ignored.
 */
public final class ZeroTotalResultAction extends LambdaBase implements UnaryFunction {

    public final IssueGoodsState state;

    public ZeroTotalResultAction(IssueGoodsState goodsState) {
        this.state = goodsState;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean result = (Boolean) obj;
        IssueGoodsState goodsState = this.state;
        // Clearing the flag first ends any pending reselect.
        goodsState.reselectPending = false;
        // reset the goods panel to an empty list with a zero total
        InvoiceIssueController goodsPanel = goodsState.goodsPanel;
        goodsPanel.binding.totalAmountText.setText("0.00元");
        goodsPanel.goodsOperator.clearGoods();
        goodsPanel.goodsOperator.setShowEmpty(true);
        GoodsCalculatorManager.setGoods(goodsPanel.goodsOperator, new ArrayList<>(), false);
        goodsPanel.refreshGoodsView();
        // 8 is View.GONE: an empty panel takes no space.
        goodsPanel.binding.goodsLayout.setVisibility(8);
        return VoidResult.INSTANCE;
    }
}
