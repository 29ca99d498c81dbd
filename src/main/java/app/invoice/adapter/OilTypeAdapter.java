package app.invoice.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.OilCatalogAuthsBean;

import app.adapter.ItemProvider;

public class OilTypeAdapter extends ItemProvider {

    public OilTypeAdapter() {
        super(R.layout.item_oil_type, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object data) {
        // Items must be OilCatalogAuthBean; the row shows only its catalog name.
        OilCatalogAuthsBean.OilCatalogAuthBean item = (OilCatalogAuthsBean.OilCatalogAuthBean) data;
        helper.setText(R.id.tv_name, item.CatalogName);
    }
}
