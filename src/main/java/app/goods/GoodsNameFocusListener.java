/*
 * Keeps the goods name field in step with its focus. On blur, the typed text is stored in the
 * activity's goodsName and shown again with the selected catalog short name between asterisks in
 * front. On focus, the bare name is shown for editing. When focus is lost and no catalog code
 * above 0 is held, the field text is looked up in the catalog, and any match is applied to the
 * activity.
 */
package app.goods;

import android.text.Editable;
import android.view.View;

import app.dao.DaoRepository;
import kotlin.jvm.internal.Intrinsics;
import com.bellaza.dbmg.dao.SpbmItem;
import com.bellaza.dbmg.dao.SpbmSelectedItem;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;

import java.util.List;

public final class GoodsNameFocusListener implements View.OnFocusChangeListener {
    public final ShopGoodsEditActivity activity;

    public GoodsNameFocusListener(ShopGoodsEditActivity shopGoodsEditActivity) {
        this.activity = shopGoodsEditActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        ShopGoodsEditActivity shopGoodsEditActivity = this.activity;
        Intrinsics.checkNotNullParameter(shopGoodsEditActivity, "this$0");
        // Reads the field's own focus state rather than the z argument. Example: name Pen with
        // short name Stationery is displayed as *Stationery*Pen, while goodsName stays Pen.
        if (!shopGoodsEditActivity.getBinding().goodsNameInput.hasFocus()) {
            shopGoodsEditActivity.goodsName = String.valueOf(shopGoodsEditActivity.getBinding().goodsNameInput.getText());
            SpbmSelectedItem selectedItem = shopGoodsEditActivity.selectedSpbm;
            if (selectedItem != null) {
                shopGoodsEditActivity.getBinding().goodsNameInput.setText("*" + selectedItem.getSPBMJC() + "*" + shopGoodsEditActivity.goodsName);
            } else {
                shopGoodsEditActivity.getBinding().goodsNameInput.setText(shopGoodsEditActivity.goodsName);
            }
        } else {
            // Restores the bare name so the user never edits the decorated form.
            shopGoodsEditActivity.getBinding().goodsNameInput.setText(shopGoodsEditActivity.goodsName);
        }
        if (!z) {
            SpbmSelectedItem spbmSelectedItem = shopGoodsEditActivity.selectedSpbm;
            // A code of 0 or less counts as no selection, so the lookup also runs when such an
            // item is held; in that case the field text includes the asterisk prefix set above.
            if (spbmSelectedItem == null || spbmSelectedItem.getSpbmCode() <= 0) {
                CharSequence text = shopGoodsEditActivity.getBinding().goodsNameInput.getText();
                Intrinsics.checkNotNull(text);
                if (text.length() > 0) {
                    // Common meal names are mapped to the catering service name before the catalog lookup
                    Editable text2 = shopGoodsEditActivity.getBinding().goodsNameInput.getText();
                    Intrinsics.checkNotNull(text2);
                    if (text2.toString().equals("餐费")) {
                        shopGoodsEditActivity.getBinding().goodsNameInput.setText("餐饮服务");
                    } else {
                        Editable text3 = shopGoodsEditActivity.getBinding().goodsNameInput.getText();
                        Intrinsics.checkNotNull(text3);
                        if (text3.toString().equals("餐饮费")) {
                            shopGoodsEditActivity.getBinding().goodsNameInput.setText("餐饮服务");
                        }
                    }
                    // An exact leaf lookup is tried first; only if it finds nothing is the first
                    // keyword search result used.
                    SpbmItem findLeafSpbmItem = DaoRepository.getInstance().findLeafSpbmItem(String.valueOf(shopGoodsEditActivity.getBinding().goodsNameInput.getText()));
                    if (findLeafSpbmItem == null) {
                        List<SpbmItem> searchSpbmItemsByKeyword = DaoRepository.getInstance().searchSpbmItemsByKeyword(String.valueOf(shopGoodsEditActivity.getBinding().goodsNameInput.getText()));
                        if (searchSpbmItemsByKeyword != null) {
                            findLeafSpbmItem = searchSpbmItemsByKeyword.get(0);
                        }
                    }
                    if (findLeafSpbmItem != null) {
                        // Only a found item is applied; with no match, the selection is left
                        // unchanged.
                        shopGoodsEditActivity.applySpbmItem(findLeafSpbmItem);
                    }
                }
            }
        }
    }
}
