/*
 * Binds rows of an account popup list in one of two layouts, chosen by the type given at
 * construction. Type 1 rows show a plain string. Other types use an operator layout with a
 * clickable bt_jb button, and type 0 rows are filled from a CipUserAuthsBean.
 */
package app.invoice.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.CipUserAuthsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AccountPopAdapter extends BaseQuickAdapter {

    public final int type;


    public AccountPopAdapter(int type) {
        // Type 1 uses comn_item_pop_account and any other value uses item_operator.
        super(type == 1 ? R.layout.comn_item_pop_account : R.layout.item_operator,
            null);
        this.type = type;
        if (type != 1) {
            addChildClickViewIds(R.id.bt_jb);
        }
    }

    /**
     * 绑定账号适配器list_item
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {

        // Only type 0 takes the bean branch; every other type, including 1, expects each item to
        // be a String.
        switch (type) {
            default:
                helper.setText(R.id.account_tv, (String) item);
                helper.setGone(R.id.delete_iv, true);
                break;
            case 0:
                CipUserAuthsBean userAuthsBean = (CipUserAuthsBean) item;
                // Admin rows hide the ll_full_ele block and switch both titles to admin labels.
                // Other rows show FullEleAccount, or an empty string when it is null or empty.
                if (userAuthsBean.isAdminOper()) {
                    helper.setGone(R.id.ll_full_ele, true);
                    helper.setText(R.id.tv_accuont_title, "管理员账号：");
                    helper.setText(R.id.tv_name_title, "管理员名称：");
                } else {
                    helper.setGone(R.id.ll_full_ele, false);
                    helper.setText(R.id.tv_full_ele, TextUtils.isEmpty(userAuthsBean.FullEleAccount) ? "" : userAuthsBean.FullEleAccount);
                    helper.setText(R.id.tv_accuont_title, "开票员账号：");
                    helper.setText(R.id.tv_name_title, "开票员名称：");
                }
                helper.setText(R.id.tv_kpy, userAuthsBean.MobilePhone);
                helper.setText(R.id.tv_name, userAuthsBean.RealName);
                break;
        }
    }
}
