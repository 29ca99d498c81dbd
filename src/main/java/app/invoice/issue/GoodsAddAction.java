package app.invoice.issue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.dbmg.dao.Goods;

import java.util.Objects;

/**
 * Handles a goods item coming back from selection. While the issue screen is editing, the item
 * replaces the editor's current goods; otherwise it goes to the controller's goods list.
 */
public final class GoodsAddAction extends x9.c_2 implements w9.b_2 {
    public final GoodsEditor presenter;

    @Override
    public final Object e(Object obj) {
        Goods goods = (Goods) obj;
        if (this.presenter.issuePresenter.isEditing()) {
            GoodsEditor editor = this.presenter;
            editor.currentGoods = goods;
            editor.refreshGoodsForm();
        } else {
            InvoiceIssueController controller = this.presenter.invoiceView;
            l7.e_2.p(goods, "it");
            Objects.requireNonNull(controller);
            if (!controller.goodsOperator.canAdd(goods)) {
                controller.repository.showMessage("商品数量不能超过99条");
            } else {
                RecyclerView.e_2 adapter = controller.getGoodsAdapter();
                // Runs only after canAdd returns true. It passes the last index and a count of 1:
                // with 3 items in the list, the index is 2.
                adapter.a_5.d(controller.goodsOperator.items.size() - 1, 1);
                controller.binding.gfShowBankBox.setVisibility(View.VISIBLE);
            }
        }
        return o9.h.a;
    }

    public GoodsAddAction(GoodsEditor goodsEditor) {
        super();
        this.presenter = goodsEditor;
    }
}
