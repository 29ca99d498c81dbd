/*
 * Binds one row per OilCatalogAuthBean in item_oil_type, showing only its CatalogName; an item of
 * any other type fails the cast in convert.
 */
package app.invoice.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.OilCatalogAuthsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class OilTypeAdapter extends BaseQuickAdapter {

    public OilTypeAdapter() {
        super(R.layout.item_oil_type, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object data) {
        OilCatalogAuthsBean.OilCatalogAuthBean item = (OilCatalogAuthsBean.OilCatalogAuthBean) data;
        helper.setText(R.id.tv_name, item.CatalogName);
    }
}
