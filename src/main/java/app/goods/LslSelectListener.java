package app.goods;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.TaxRateSelector;
import refs.TaxRateHolder;
import app.popup.PopupDialog;

/**
 * Confirm button of the tax-free type wheel opened by SaveGoodsClickListener mode 0. Unlike the
 * rate wheel, it passes the index rather than a string.
 */
public final class LslSelectListener implements View.OnClickListener {
    public final ShopGoodsEditActivity activity;
    public final TaxRateHolder index;

    public LslSelectListener(ShopGoodsEditActivity shopGoodsEditActivity, TaxRateHolder taxRateHolder) {
        this.activity = shopGoodsEditActivity;
        this.index = taxRateHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShopGoodsEditActivity shopGoodsEditActivity = this.activity;
        TaxRateHolder taxRateHolder = this.index;
        Intrinsics.checkNotNullParameter(shopGoodsEditActivity, "this$0");
        Intrinsics.checkNotNullParameter(taxRateHolder, "$index");
        TaxRateSelector taxModel = shopGoodsEditActivity.mTaxModel;
        if (taxModel != null) {
            taxModel.selectVatType(taxRateHolder.value);
            // The wheel is dismissed only after the selection is applied. mLslWheel is assigned
            // when the wheel is shown.
            PopupDialog wheelPopup = shopGoodsEditActivity.mLslWheel;
            if (wheelPopup != null) {
                wheelPopup.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mLslWheel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTaxModel");
            throw null;
        }
    }
}
