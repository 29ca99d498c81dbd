/*
 * Routes a goods item delivered by a picker. While the issue presenter reports editing, the item
 * replaces the editor's current goods and the form is redrawn; otherwise the controller's goods
 * operator appends it, and the list and bank checkbox are updated.
 */
package app.invoice.issue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.dbmg.dao.Goods;

import java.util.Objects;

public final class GoodsAddAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final GoodsEditor presenter;

    @Override
    public final Object invoke(Object obj) {
        Goods goods = (Goods) obj;
        if (this.presenter.issuePresenter.isEditing()) {
            GoodsEditor editor = this.presenter;
            editor.currentGoods = goods;
            editor.refreshGoodsForm();
        } else {
            InvoiceIssueController controller = this.presenter.invoiceView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(goods, "it");
            Objects.requireNonNull(controller);
            // A false result means the add was refused: the toast reports the 99-entry limit and
            // nothing else changes.
            if (!controller.goodsOperator.addGoods(goods)) {
                controller.repository.showToast("商品数量不能超过99条");
            } else {
                RecyclerView.Adapter adapter = controller.getGoodsAdapter();
                // The new row is announced at the last calculator index, so three calculators
                // after the add give position 2.
                adapter.notifyItemRangeInserted(controller.goodsOperator.calculators.size() - 1, 1);
                controller.binding.buyerShowBankCheck.setVisibility(View.VISIBLE);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public GoodsAddAction(GoodsEditor goodsEditor) {
        super(1);
        this.presenter = goodsEditor;
    }
}
