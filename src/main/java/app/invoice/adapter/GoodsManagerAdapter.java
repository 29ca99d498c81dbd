package app.invoice.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import app.util.AppUtils;

public class GoodsManagerAdapter extends BaseQuickAdapter
    implements LoadMoreModule {

    public GoodsManagerAdapter() {
        // Only the edit view reports child clicks.
        super(R.layout.item_goods_manager_list, null);
        addChildClickViewIds(R.id.edit);
    }

    @Override
    public void convert(BaseViewHolder helper, Object data) {
        Goods item = (Goods) data;
        // The catalog header is always hidden in this list.
        helper.setGone(R.id.catalog, true);
        helper.setVisible(R.id.tv_default,item.getDefaultAdd());
        // The title is built as *catalog short name*item name, without the tax rate, which has its
        // own field.
        helper.setText(R.id.title,
                new StringBuilder().append("*")
                    .append(item.getCatalogShortName())
                    .append("*")
                    .append(item.getItemName())
                    .toString());

        helper.setText(R.id.taxId,AppUtils.formatPercent(item.getTaxRate()));
        // A null or empty standard is shown as empty text so recycled rows are cleared.
        helper.setText(R.id.tv_ggxh,TextUtils.isEmpty(item.getStandard())? "":item.getStandard());
    }


}
