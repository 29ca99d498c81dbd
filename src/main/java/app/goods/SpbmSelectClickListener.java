/*
 * Two click handlers for the goods edit screen, picked by mode. Mode 0 removes the activity from
 * the stack kept by ActivityUtils and finishes it. Other modes open SpbmSelectActiviry for a
 * result under spbmRequestCode. They send the currently selected catalog item or, when there is
 * none, the name field's text.
 */
package app.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.common.ActivityUtils;
import app.ui.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.SpbmSelectActiviry;

public final class SpbmSelectClickListener implements View.OnClickListener {
    public final int mode;

    public final ShopGoodsEditActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // mode 0 closes the screen, any other mode opens the catalog code picker
        switch (this.mode) {
            default:
                ShopGoodsEditActivity shopGoodsEditActivity = this.activity;
                Intrinsics.checkNotNullParameter(shopGoodsEditActivity, "this$0");
                Intent intent = new Intent(shopGoodsEditActivity, SpbmSelectActiviry.class);
                // As in the save handler, the typed name is pulled into goodsName while the field
                // still has focus, because the focus listener stores it only on blur.
                if (shopGoodsEditActivity.getBinding().goodsNameInput.hasFocus()) {
                    shopGoodsEditActivity.goodsName = String.valueOf(shopGoodsEditActivity.getBinding().goodsNameInput.getText());
                }
                // The selected item takes priority over the name; with neither, the picker opens
                // with no extras.
                if (shopGoodsEditActivity.selectedSpbm != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SPBM_ITEM", shopGoodsEditActivity.selectedSpbm);
                    intent.putExtras(bundle);
                } else if (String.valueOf(shopGoodsEditActivity.getBinding().goodsNameInput.getText()).length() > 0) {
                    Bundle bundle2 = new Bundle();
                    // With no selected item, the field shows the plain name, never the
                    // asterisk-decorated form.
                    intent.putExtra("GOODS_NAME", String.valueOf(shopGoodsEditActivity.getBinding().goodsNameInput.getText()));
                    intent.putExtras(bundle2);
                }
                // The result comes back to the activity's onActivityResult, tagged with
                // spbmRequestCode.
                shopGoodsEditActivity.startActivityForResult(intent, shopGoodsEditActivity.spbmRequestCode);
                return;
            case 0:
                BaseActivity baseActivity = this.activity;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                // The activity is dropped from the tracked stack before it finishes.
                ActivityUtils.removeFromStack(baseActivity);
                baseActivity.finish();
                return;
        }
    }

    public SpbmSelectClickListener(ShopGoodsEditActivity shopGoodsEditActivity, int i) {
        this.mode = i;
        this.activity = shopGoodsEditActivity;
    }
}
