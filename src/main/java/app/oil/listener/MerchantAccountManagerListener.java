/*
 * Backs the merchant operator list. On each new operator list, it fills in each operator's
 * appointed account name from the view model's accounts and hands the list to the adapter. A long
 * press on a row opens AddOperatorActivity with that row's bean as the "bean" extra.
 */
package app.oil.listener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.listener.ItemLongClickListener;

import com.bellaza.einvoice.net.bean.CipUserAuthsBean;
import com.bellaza.einvoice.net.bean.FullEleAccountBean;
import com.bellaza.einvoice.ui.activity.set.AddOperatorActivity;
import com.bellaza.einvoice.ui.activity.set.MerchantAcountManagerActivity;

import java.util.ArrayList;
import java.util.List;

public final class MerchantAccountManagerListener implements ItemLongClickListener, Observer<ArrayList<CipUserAuthsBean>> {

	public final MerchantAcountManagerActivity activity;

	public MerchantAccountManagerListener(MerchantAcountManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(ArrayList<CipUserAuthsBean> it) {
		MerchantAcountManagerActivity activity = this.activity;

		// show the appointed full-electronic account of each operator
		List<FullEleAccountBean> accounts = activity.viewModel.accounts.getValue();
		for (CipUserAuthsBean userAuthsBean : it) {
			if (!TextUtils.isEmpty(userAuthsBean.AppointFEAccountId)) {
				for (FullEleAccountBean feAccount : accounts) {
					// Ids are compared with equals and the first match wins; an operator with no
					// match keeps whatever FullEleAccount it already had.
					if (userAuthsBean.AppointFEAccountId.equals(feAccount.AccountId)) {
						userAuthsBean.FullEleAccount = feAccount.Account;
						break;
					}
				}
			}
		}

		activity.adapter.setList(it);
	}

	@Override
	public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
		MerchantAcountManagerActivity activity = this.activity;
		// The item comes from the adapter's data, so it is whatever setList last gave the adapter.
		CipUserAuthsBean item = (CipUserAuthsBean) baseQuickAdapter.getItem(position);

		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", item);
		Intent intent = new Intent(activity, AddOperatorActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
