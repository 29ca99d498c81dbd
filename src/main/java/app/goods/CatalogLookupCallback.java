/*
 * Handles a catalog lookup result for the goods edit screen. When the result names a catalog that
 * the repository resolves to a leaf item, it cancels everything pending on the screen's handler
 * and posts a UI task that carries that item.
 */
package app.goods;

import app.click.UiTaskRunnable;
import app.dao.DaoRepository;
import com.bellaza.dbmg.dao.SpbmItem;
import com.bellaza.einvoice.net.bean.SpbmBean;
import com.bellaza.einvoice.ui.activity.goodsEdit.ShopGoodsEditActivity;

public final class CatalogLookupCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ShopGoodsEditActivity activity;

    public CatalogLookupCallback(ShopGoodsEditActivity shopGoodsEditActivity) {
        super(1);
        this.activity = shopGoodsEditActivity;
    }

    /**
     * An argument that is not an SpbmBean fails the cast. A null bean, a missing CatalogName or no
     * matching leaf item returns Unit without touching the handler.
     */
    public final Object invoke(Object obj) {
        SpbmBean spbmBean = (SpbmBean) obj;
        if (spbmBean != null && spbmBean.CatalogName != null) {
            SpbmItem findLeafSpbmItem = DaoRepository.getInstance().findLeafSpbmItem(spbmBean.CatalogName);
            if (findLeafSpbmItem != null) {
                ShopGoodsEditActivity shopGoodsEditActivity = this.activity;
                String str = shopGoodsEditActivity.tag;
                shopGoodsEditActivity.handler.removeCallbacksAndMessages(null);
                shopGoodsEditActivity.handler.post(new UiTaskRunnable(shopGoodsEditActivity, findLeafSpbmItem, 2));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
