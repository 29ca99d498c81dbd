/*
 * Handles a tap on one row of a ListSelectorDialog used on the invoice issue screen. The row index
 * decides the action, not the row text: 0 removes the goods at the controller's pageMode position,
 * 1 opens the goods editor for it, and 2 toggles discount editing. The controller is reached
 * through the dialog's listener, and the dialog is cancelled afterwards in every case.
 */
package app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;

import app.calculator.CalculatorResBean;
import app.calculator.GoodsCalculatorBean;
import app.calculator.GoodsCalculatorManager;
import app.invoice.ResponseDispatcher;
import app.invoice.issue.InvoiceIssueController;
import kotlin.jvm.internal.Intrinsics;

public final class ListItemActionListener implements View.OnClickListener {
    /**
     * Index of the row this listener belongs to; ListSelectorDialog creates one listener per row.
     */
    public final int action;
    public final ListSelectorDialog dialog;

    public ListItemActionListener(ListSelectorDialog listSelectorDialog, int i) {
        this.dialog = listSelectorDialog;
        this.action = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ListSelectorDialog listSelectorDialog = this.dialog;
        int i = this.action;
        ListSelectorDialog.ListSelectorListener listSelectorListener = listSelectorDialog.listener;
        String str = listSelectorDialog.items[i];
        // The casts throw ClassCastException unless the dialog's listener is a ResponseDispatcher
        // whose target is an InvoiceIssueController.
        InvoiceIssueController invoiceIssueController = (InvoiceIssueController) ((ResponseDispatcher) listSelectorListener).target;
        Intrinsics.checkNotNullParameter(invoiceIssueController, "this$0");
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // Toggle discount editing; leaving it clears the discount values
                    Object editItem = invoiceIssueController.goodsOperator.calculators.get(invoiceIssueController.pageMode);
                    Intrinsics.checkNotNullExpressionValue(editItem, "goodsOperator.mEditGoods[operGoodsIndex]");
                    GoodsCalculatorBean goodsCalculatorBean = (GoodsCalculatorBean) editItem;
                    boolean discountEdit = !goodsCalculatorBean.isDiscountEdit;
                    goodsCalculatorBean.isDiscountEdit = discountEdit;
                    // Turning editing on keeps the values; turning it off blanks discountMoney and
                    // discountRatio, and either way the adapter redraws that one row.
                    if (!discountEdit) {
                        CalculatorResBean calculatorResBean = goodsCalculatorBean.calculator.bean;
                        calculatorResBean.discountMoney = "";
                        calculatorResBean.discountRatio = "";
                    }
                    invoiceIssueController.getGoodsAdapter().notifyItemChanged(invoiceIssueController.pageMode);
                }
            } else {
                int position = invoiceIssueController.pageMode;
                Intent intent = new Intent(invoiceIssueController.context, ShopGoodsEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("GOODS_FROM_ISSUE_FRAGMENT", Boolean.TRUE);
                Object goods = invoiceIssueController.goodsOperator.goodsList.get(position);
                Intrinsics.checkNotNullExpressionValue(goods, "mGoodsList.get(position)");
                // The flag and the Goods object travel to the editor as serializable extras under
                // these two keys.
                bundle.putSerializable("GOODS_EDIT_ITEM", (Goods) goods);
                intent.putExtras(bundle);
                invoiceIssueController.tempMode = position;
                ActivityResultLauncher<Intent> launcher = invoiceIssueController.goodsEditLauncher;
                if (launcher != null) {
                    launcher.launch(intent);
                } else {
                    // goodsEditLauncher must be set before row 1 can be clicked; otherwise this
                    // throws.
                    Intrinsics.throwUninitializedPropertyAccessException("launcher");
                    throw null;
                }
            }
        } else {
            GoodsCalculatorManager goodsCalculatorManager = invoiceIssueController.goodsOperator;
            int position = invoiceIssueController.pageMode;
            // goodsList and calculators are parallel lists; the entries at the same position are
            // removed from both so their indexes stay aligned.
            Object removedGoods = goodsCalculatorManager.goodsList.get(position);
            Intrinsics.checkNotNullExpressionValue(removedGoods, "mGoodsList.get(position)");
            goodsCalculatorManager.goodsList.remove(position);
            // The calculator's views are unbound before the calculator is dropped from the list.
            goodsCalculatorManager.calculators.get(position).calculator.unbindViews();
            goodsCalculatorManager.calculators.remove(position);
            invoiceIssueController.refreshGoodsView();
            // With no goods left, the total is reset to 0.00 and the list hidden (8 is View.GONE).
            if (invoiceIssueController.goodsOperator.calculators.isEmpty()) {
                invoiceIssueController.binding.moneyTotalText.setText("0.00元");
                invoiceIssueController.binding.goodsList.setVisibility(8);
            }
        }
        // Reached for every index, including ones above 2 that do nothing else.
        this.dialog.cancel();
    }
}
