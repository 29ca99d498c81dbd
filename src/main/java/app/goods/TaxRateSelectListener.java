package app.goods;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.TaxRateSelector;
import refs.TaxRateHolder;
import app.popup.PopupDialog;

import java.util.List;

/**
 * Confirm button of the tax rate wheel. It applies the rate string at the index the wheel left in
 * the shared holder, then closes the wheel.
 */
public final class TaxRateSelectListener implements View.OnClickListener {
    public final ShopGoodsEditActivity activity;
    public final List list;
    public final TaxRateHolder index;

    public TaxRateSelectListener(ShopGoodsEditActivity shopGoodsEditActivity, List list, TaxRateHolder taxRateHolder) {
        this.activity = shopGoodsEditActivity;
        this.list = list;
        this.index = taxRateHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShopGoodsEditActivity shopGoodsEditActivity = this.activity;
        List list = this.list;
        TaxRateHolder taxRateHolder = this.index;
        Intrinsics.checkNotNullParameter(shopGoodsEditActivity, "this$0");
        Intrinsics.checkNotNullParameter(list, "$list");
        Intrinsics.checkNotNullParameter(taxRateHolder, "$index");
        TaxRateSelector taxModel = shopGoodsEditActivity.mTaxModel;
        if (taxModel != null) {
            // list must be the list the wheel displayed, and the holder's index must lie within
            // it.
            taxModel.applyRate((String) list.get(taxRateHolder.value));
            // mTaxRateWheel must already be set when the wheel is shown, or this throws.
            PopupDialog wheelPopup = shopGoodsEditActivity.mTaxRateWheel;
            if (wheelPopup != null) {
                wheelPopup.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mTaxRateWheel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTaxModel");
            throw null;
        }
    }
}
