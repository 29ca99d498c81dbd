/*
 * Applies a result to an activity, with kind choosing how target and payload are cast. Kind 0
 * shows a preview bitmap and ends the loading state. Kind 1 saves or adds goods taken from an
 * intent's extras. Any other kind hands a catalog item to the goods edit screen.
 */
package app.click;

import android.content.Intent;
import android.graphics.Bitmap;

import com.bm.library.PhotoView;
import com.bellaza.dbmg.dao.Goods;
import com.bellaza.dbmg.dao.SpbmItem;
import com.bellaza.einvoice.ui.activity.InvoicePreviewActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.GoodsManagerActivity;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;

import app.ui.base.BaseActivity;

public final class UiTaskRunnable implements Runnable {

    public final int kind;
    public final BaseActivity target;
    /**
     * Its type depends on kind: a Bitmap for 0, an Intent for 1, and an SpbmItem for any other
     * value.
     */
    public final Object payload;

    public UiTaskRunnable(BaseActivity target, Object payload, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0:
                InvoicePreviewActivity previewActivity = (InvoicePreviewActivity) target;
                Bitmap bitmap = (Bitmap) payload;
                // A null bitmap leaves the view unchanged, but the loading state is dismissed
                // either way.
                if (bitmap != null) {
                    ((PhotoView) previewActivity.binding.photoView).setImageBitmap(bitmap);
                    ((PhotoView) previewActivity.binding.photoView).x = true;
                }

                previewActivity.dismissLoading();
                break;
            case 1:
                GoodsManagerActivity goodsManagerActivity = (GoodsManagerActivity) this.target;
                Intent intent = (Intent) this.payload;

                // An edited item takes precedence: when present it is saved, and the add extra is
                // never read.
                Goods edited = (Goods) intent.getSerializableExtra("GOODS_EDIT_ITEM");
                if (edited != null) {
                    goodsManagerActivity.viewModel.saveGoods(edited);
                    break;
                }

                Goods add = (Goods) intent.getSerializableExtra("GOODS_ADD_ITEM");
                if (add != null) {
                    goodsManagerActivity.addGoods(add);
                }

                break;
            default:
                final ShopGoodsEditActivity shopGoodsEditActivity = (ShopGoodsEditActivity) this.target;
                // The item is passed through without a null check.
                SpbmItem rspItem = (SpbmItem) this.payload;
                shopGoodsEditActivity.showSpbmItem(rspItem);
                break;
        }
    }
}
