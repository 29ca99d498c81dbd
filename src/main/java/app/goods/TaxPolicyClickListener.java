/*
 * Mode 0 opens the preferential policy wheel over mTaxModel.yhzcOptions, starting at yhzcIndex. It
 * gives one shared IntRef holder to both ResultHandler mode 4 and MultiActionClickListener mode 0;
 * the latter applies the held index and dismisses the popup kept in mYhzcWheel. Any other mode
 * finishes the activity with result code 1, which is how BackConfirmClickListener's confirmation
 * OK closes the screen.
 */
package app.goods;

import android.view.View;

import app.invoice.ResultHandler;
import app.dialog.WheelViewDialogHelper;
import kotlin.jvm.internal.Intrinsics;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.TaxRateSelector;
import kotlin.jvm.internal.Ref;

public final class TaxPolicyClickListener implements View.OnClickListener {
    public final int mode;

    public final ShopGoodsEditActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // mode 0 opens the preferential policy picker, any other mode finishes with result 1
        switch (this.mode) {
            case 0:
                ShopGoodsEditActivity shopGoodsEditActivity = this.activity;
                Intrinsics.checkNotNullParameter(shopGoodsEditActivity, "this$0");
                TaxRateSelector taxModel = shopGoodsEditActivity.mTaxModel;
                if (taxModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTaxModel");
                    throw null;
                } else if (taxModel.yhzcOptions.size() != 0) {
                    Ref.IntRef taxRateHolder = new Ref.IntRef();
                    int dialogIndex = shopGoodsEditActivity.yhzcIndex;
                    taxRateHolder.element = dialogIndex;
                    TaxRateSelector taxModel2 = shopGoodsEditActivity.mTaxModel;
                    if (taxModel2 != null) {
                        // The popup is stored so the confirm listener can dismiss it; dialogIndex
                        // sets the wheel's starting position.
                        shopGoodsEditActivity.mYhzcWheel = WheelViewDialogHelper.showWheelDialog(shopGoodsEditActivity, "请选择优惠政策", taxModel2.yhzcOptions, new ResultHandler(taxRateHolder, 4), new MultiActionClickListener(shopGoodsEditActivity, taxRateHolder, 0), dialogIndex);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mTaxModel");
                    throw null;
                } else {
                    return;
                }
            default:
                ShopGoodsEditActivity shopGoodsEditActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(shopGoodsEditActivity2, "this$0");
                // Result code 1 equals RESULT_FIRST_USER, distinct from the RESULT_OK that a
                // successful save returns.
                shopGoodsEditActivity2.setResult(1);
                shopGoodsEditActivity2.finish();
                return;
        }
    }

    public TaxPolicyClickListener(ShopGoodsEditActivity shopGoodsEditActivity, int i) {
        this.mode = i;
        this.activity = shopGoodsEditActivity;
    }
}
