/*
 * Binds one row per FullEleAccountBean, showing the account, a readable verification status and
 * any error message, with clicks on the bt_yz, bt_edit and bt_default buttons. The company header
 * fields and the default badge come from SessionState, not from the bean.
 */
package app.invoice.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.FullEleAccountBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import app.invoice.SessionState;

/**
 * 全电登录账号
 */
public class FullEleAccountAdapter extends BaseQuickAdapter implements LoadMoreModule {

    public FullEleAccountAdapter() {
        super(R.layout.item_qd_account, null);
        addChildClickViewIds(R.id.bt_yz, R.id.bt_edit, R.id.bt_default);
    }

    @Override
    public void convert(BaseViewHolder helper, Object data) {
        final FullEleAccountBean bean = (FullEleAccountBean) data;
        // Both header texts come from SessionState fields, so they are the same on every row.
        helper.setText(R.id.tv_qymc, SessionState.merchantName);
        helper.setText(R.id.tv_qysh, SessionState.pendingAction);

        helper.setText(R.id.tv_djzh, bean.Account);
        String yzzh = "";
        // The known codes 0, 10, 50, 90 and 100 map to fixed labels. Any other code is shown as
        // its number, so 20 displays as "20".
        if (bean.VerifyState == 0) {
            yzzh = "未验证";
        } else if (bean.VerifyState == 10) {
            yzzh = "验证失败";
        } else if (bean.VerifyState == 50) {
            yzzh = "登录成功，等待短信验证";
        } else if (bean.VerifyState == 90) {
            yzzh = "被其他机构认证";
        } else if (bean.VerifyState == 100) {
            yzzh = "验证通过";
        } else {
            yzzh = bean.VerifyState + "";
        }
        helper.setText(R.id.tv_yzzh, yzzh);

        if (!TextUtils.isEmpty(bean.VerifyErrMsg)) {
            helper.setText(R.id.tv_cwxx, bean.VerifyErrMsg);
        } else {
            helper.setText(R.id.tv_cwxx, "");
        }

        //设为默认授权账号
        String fullEleAccount = SessionState.getSelectedFullEleAccount();
        // The badge is visible only on the row whose Account equals the selected account.
        helper.setVisible(R.id.tv_default, bean.Account.equals(fullEleAccount));
    }

}
