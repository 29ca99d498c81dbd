/*
 * Mirrors one goods item into an edit form and keeps a GoodsCalculatorManager in step with it.
 * Callers such as GoodsAddAction and IssueModeHandler assign currentGoods and then call
 * refreshGoodsForm, which reads only that field. When it is null, the manager and every box are
 * emptied. When it holds an item, the item is loaded into the manager, its count, price and money
 * are copied into the boxes, and the last calculator bean is given the boxes and bound to them.
 */
package app.invoice.issue;

import android.widget.TextView;

import app.calculator.GoodsCalculator;
import app.calculator.GoodsCalculatorBean;
import app.calculator.GoodsCalculatorManager;
import app.invoice.CommonCallbacks;
import app.invoice.GoodsTaxViewModel;
import app.invoice.InvoiceViewModel;
import app.invoice.SessionState;
import binding.GoodsEditBaseBinding;

import com.bellaza.dbmg.dao.Goods;

import java.util.ArrayList;

public final class GoodsEditor {
    /**
     * The item the form shows, where null means an empty form; refreshGoodsForm reads it, so
     * assign it before calling.
     */
    public Goods currentGoods;

    public GoodsEditBaseBinding binding;
    public InvoiceViewModel repository;
    public GoodsTaxViewModel config;
    public InvoiceIssueController invoiceView;
    public IssueActions issuePresenter;
    public GoodsCalculatorManager goodsPresenter;

    /**
     * IssueModeHandler sets this to true at the same time as it clears currentGoods.
     */
    public boolean pendingSave;

    public final void refreshGoodsForm() {
        String str;
        Goods goods = this.currentGoods;
        // With no goods, the manager is unbound and cleared, its list is replaced by an empty one,
        // and all six boxes are blanked, including the item name box.
        if (goods == null) {
            this.goodsPresenter.unbindAll();
            this.goodsPresenter.clearGoods(true);

            this.goodsPresenter.replaceGoods(new ArrayList(), false);

            this.binding.spmxEdit.setText("");
            this.binding.countEdit.setText("");
            this.binding.priceEdit.setText("");
            this.binding.moneyEdit.setText("");
            this.binding.discountMoneyEdit.setText("");
            this.binding.discountRatioEdit.setText("");
        } else {
            // The manager is unbound and cleared before the current item is added, and its last
            // bean is read further down.
            this.goodsPresenter.unbindAll();
            this.goodsPresenter.clearGoods(false);
            GoodsCalculatorManager goodsCalculatorManager = this.goodsPresenter;
            Goods goods2 = this.currentGoods;
            kotlin.jvm.internal.Intrinsics.checkNotNull(goods2);
            goodsCalculatorManager.addGoods(goods2);

            Goods goods3 = this.currentGoods;
            kotlin.jvm.internal.Intrinsics.checkNotNull(goods3);
            // Count, price and money are written when non-null. A null field blanks that box.
            if (goods3.getCount() != null) {
                TextView textView = this.binding.countEdit;
                Goods goods4 = this.currentGoods;
                kotlin.jvm.internal.Intrinsics.checkNotNull(goods4);
                textView.setText(goods4.getCount());
            } else {
                this.binding.countEdit.setText("");
            }
            Goods goods5 = this.currentGoods;
            kotlin.jvm.internal.Intrinsics.checkNotNull(goods5);
            if (goods5.getPrice() != null) {
                TextView textView2 = this.binding.priceEdit;
                Goods goods6 = this.currentGoods;
                kotlin.jvm.internal.Intrinsics.checkNotNull(goods6);
                textView2.setText(goods6.getPrice());
            } else {
                this.binding.priceEdit.setText("");
            }
            Goods goods7 = this.currentGoods;
            kotlin.jvm.internal.Intrinsics.checkNotNull(goods7);
            if (goods7.getMoney() != null) {
                TextView textView3 = this.binding.moneyEdit;
                Goods goods8 = this.currentGoods;
                kotlin.jvm.internal.Intrinsics.checkNotNull(goods8);
                textView3.setText(goods8.getMoney());
            } else {
                this.binding.moneyEdit.setText("");
            }
            // The discount boxes are blanked in both branches; the item's discount fields are not
            // copied into the form.
            this.binding.discountMoneyEdit.setText("");
            this.binding.discountRatioEdit.setText("");
            // Focus is dropped from the three boxes whose text was just set.
            this.binding.moneyEdit.clearFocus();
            this.binding.priceEdit.clearFocus();
            this.binding.countEdit.clearFocus();
            // The mode code given to setViews is 3 when SessionState reports price mode and 1
            // otherwise, with the boxes passed in the same order either way. A null bean, or a
            // bean without a calculator, skips this step.
            if (SessionState.isPriceModeEnabled()) {
                GoodsCalculatorBean lastBean = this.goodsPresenter.getLastBean();
                if (!(lastBean == null || lastBean.calculator == null)) {
                    GoodsCalculator goodsCalculator = lastBean.calculator;
                    goodsCalculator.setViews(
                            3, binding.priceEdit,
                            binding.countEdit, binding.moneyEdit,
                            binding.discountMoneyEdit, binding.discountRatioEdit
                    );
                }
            } else {
                GoodsCalculatorBean lastBean2 = this.goodsPresenter.getLastBean();
                if (!(lastBean2 == null || lastBean2.calculator == null)) {
                    GoodsCalculator goodsCalculator2 = lastBean2.calculator;
                    goodsCalculator2.setViews(
                            1, binding.priceEdit,
                            binding.countEdit, binding.moneyEdit,
                            binding.discountMoneyEdit, binding.discountRatioEdit
                    );
                }
            }

            // bindViews runs after setViews, on the bean read again from the manager, and is
            // skipped when that bean or its calculator is null.
            GoodsCalculatorBean lastBean3 = this.goodsPresenter.getLastBean();
            if (!(lastBean3 == null || lastBean3.calculator == null)) {
                lastBean3.calculator.bindViews();
            }

            TextView textView4 = this.binding.spmxEdit;
            Goods goods9 = this.currentGoods;
            kotlin.jvm.internal.Intrinsics.checkNotNull(goods9);

            String catalogShortName = goods9.getCatalogShortName();

            Goods goods10 = this.currentGoods;
            kotlin.jvm.internal.Intrinsics.checkNotNull(goods10);

            // The name box shows the catalog short name between asterisks followed by the item
            // name, so short name Fruit and item Apple give *Fruit*Apple.
            str = "*" + catalogShortName + "*" + goods10.getItemName();

            textView4.setText(str);
        }
    }

    public GoodsEditor(GoodsEditBaseBinding goodsEditBaseBinding, InvoiceViewModel baseGoodsViewModel,
                       GoodsTaxViewModel homeMainViewModel, InvoiceIssueController invoiceIssueController,
                       IssueActions issueActions) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(issueActions, "issuePresenter");
        this.binding = goodsEditBaseBinding;
        this.repository = baseGoodsViewModel;
        this.config = homeMainViewModel;
        this.invoiceView = invoiceIssueController;
        this.issuePresenter = issueActions;

        // Each editor owns its own calculator manager, built with CommonCallbacks.IDLE_CALLBACK.
        this.goodsPresenter = new GoodsCalculatorManager(CommonCallbacks.IDLE_CALLBACK);
    }
}
