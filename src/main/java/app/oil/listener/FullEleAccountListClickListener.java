package app.oil.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.invoice.SessionState;
import app.listener.ItemClickListener;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.FullEleAccountBean;
import com.bellaza.einvoice.net.bean.FullEleAuthParam;
import com.bellaza.einvoice.net.bean.FullEleInfoBean;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountAddActivity;
import com.bellaza.einvoice.ui.activity.set.FullEleAccountListActivity;

/**
 * Handles the edit, verify and set-default buttons of an account row, and reloads the list when
 * account info changes.
 */
public final class FullEleAccountListClickListener implements ItemClickListener, Observer<FullEleInfoBean> {

    public final FullEleAccountListActivity activity;

    public FullEleAccountListClickListener(FullEleAccountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter ip, View view, int position) {
        FullEleAccountListActivity activity = this.activity;

        int id = view.getId();
        // The position is recorded before branching, so later observers act on this row. It is
        // recorded even for clicks on other views.
        activity.selectedPosition = position;
        FullEleAccountBean bean = activity.accounts.get(position);

        Bundle b;
        if (id == R.id.bt_edit) {
            Intent intent = new Intent(activity, FullEleAccountAddActivity.class);
            b = new Bundle();
            b.putSerializable("accountBean", bean);
            intent.putExtras(b);
            activity.startActivity(intent);
        } else if (id == R.id.bt_yz) {
            FullEleAuthParam param = new FullEleAuthParam();
            // CipOrgId is held as a string. parseInt throws NumberFormatException when it is not a
            // number.
            param.CipOrgId = Integer.parseInt(bean.CipOrgId);
            param.TaxId = bean.TaxId;
            param.Account = bean.Account;
            // AuthState is always 1 for this request.
            param.AuthState = 1;
            activity.viewModel.verifyAccount(param);
        } else if (id == R.id.bt_default) {
            // only verified accounts can become the default account
            if (bean.VerifyState != 100) {
                activity.showToast("该账号未通过验证，无法设置为默认账号");
            } else {
                // The session selection is set before the shared view model is told, and then the
                // rows are redrawn.
                SessionState.setSelectedFullEleAccount(bean.Account);

                activity.sharedViewModel.defaultAccount.postValue(bean.Account);

                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onChanged(FullEleInfoBean it) {
        FullEleAccountListActivity activity = this.activity;
        activity.loadAccounts();
    }
}
