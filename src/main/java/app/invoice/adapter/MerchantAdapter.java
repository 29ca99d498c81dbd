/*
 * Binds one row per MerchantsBean, showing its name and a check box.
 */
package app.invoice.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.MerchantsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 企业列表Adapter
 */
public class MerchantAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public MerchantAdapter() {
        super(R.layout.item_select_merchant, null);

    }

    @Override
    public void convert(BaseViewHolder helper, Object data) {
        MerchantsBean merchantsBean = (MerchantsBean) data;
        CheckBox ckbox = helper.getView(R.id.ck_select);
        helper.setText(R.id.tv_name, merchantsBean.Name);
        // The check box is set from the bean's isChecked flag on every bind, so selection state
        // lives in the beans and not in recycled views.
        ckbox.setChecked(merchantsBean.isChecked);
    }

}
