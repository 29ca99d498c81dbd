package com.bellaza.einvoice.ui.activity.set;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.BaseResponse;
import com.bellaza.einvoice.net.bean.BindCipUserAuthParam;
import com.bellaza.einvoice.net.bean.CipUserAuthsBean;
import com.bellaza.einvoice.net.bean.GetFullEleAccountParam;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;

import app.click.ActionClickListener2;
import app.click.ClickDispatcher;
import app.dialog.ConfirmDialog;
import app.einvoice.InvoiceRepository;
import app.invoice.ActivityCallbacks;
import app.invoice.AddOperViewModel;
import app.invoice.SessionState;
import app.invoice.adapter.AccountPopAdapter;
import app.oil.listener.MerchantAccountManagerListener;
import app.ui.base.BaseActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The merchant's operators (administrators and invoicing clerks): list, edit on long click
 * (MerchantAccountManagerListener), unbind a row (bt_jb), add (ActionClickListener2 kind 10).
 */
public class MerchantAcountManagerActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public AccountPopAdapter adapter;
    public int selectedPosition = -1;
    public AddOperViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_acount_manager);
        viewModel = new ViewModelProvider(this).get(AddOperViewModel.class);
        viewModel.lifecycleOwner = this;
        adapter = new AccountPopAdapter(0);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        MerchantAccountManagerListener listener = new MerchantAccountManagerListener(this);
        adapter.setOnItemLongClickListener((a, view, position) -> {
            listener.onItemLongClick(a, view, position);
            return true;
        });
        adapter.setOnItemChildClickListener((a, view, position) -> confirmUnbind(position));
        viewModel.cipUserAuths.observe(this, listener);
        viewModel.unbindEvent.observe(this, new ActivityCallbacks(this, 13));
        viewModel.loadingVisible.observe(this, new app.invoice.ResponseDispatcher(this, 11));
        findViewById(R.id.btn_ic_left).setOnClickListener(new ClickDispatcher(this, 8));
        findViewById(R.id.bt_add).setOnClickListener(new ActionClickListener2(this, 10));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAccounts();
    }

    public final boolean isFastClick() {
        return isFastDoubleClick();
    }

    public final void refreshAccounts() {
        loadAccounts();
    }

    /** The full-electronic accounts first (the rows show each operator's), then the operators. */
    public final void loadAccounts() {
        GetFullEleAccountParam param = new GetFullEleAccountParam();
        param.CipOrgId = SessionState.cipMerchantId;
        viewModel.loadAccounts(param);
        InvoiceRepository repository = viewModel.repository;
        Observable request = repository.applySchedulers(repository.invoiceApi.getCipUserAuthListForKd(
                SessionState.cipMerchantId, SessionState.cipOrgType, SessionState.storeId))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ((ObservableSubscribeProxy<BaseResponse<ArrayList<CipUserAuthsBean>>>) request.as(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))).subscribe(res -> {
            if (res != null && res.getErrCode() == 0 && res.getObj() != null) {
                viewModel.cipUserAuths.postValue(res.getObj());
            } else if (res != null) {
                showToast(res.getErrMsg());
            }
        }, Throwable::printStackTrace);
    }

    /** Asks, then unbinds the operator of the row (DelCipUserAuthForKD). */
    public final void confirmUnbind(int position) {
        selectedPosition = position;
        CipUserAuthsBean item = (CipUserAuthsBean) adapter.getItem(position);
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("解绑" + (item.isAdminOper() ? "管理员" : "开票员") + "账号：" + item.MobilePhone + "?");
        dialog.okClickListener = v -> {
            dialog.dismiss();
            BindCipUserAuthParam param = new BindCipUserAuthParam();
            param.Id = item.UserId;
            param.CipOrgId = SessionState.cipMerchantId;
            param.CipOrgType = SessionState.cipOrgType;
            param.AuthorityTemplateId = item.AuthorityTemplateId;
            InvoiceRepository repository = viewModel.repository;
            Observable request = repository.applySchedulers(repository.invoiceApi.delCipUserAuthForKd(param))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ((ObservableSubscribeProxy<BaseResponse<Object>>) request.as(AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))).subscribe(res -> {
                if (res != null && res.getErrCode() == 0) {
                    viewModel.unbindEvent.postValue(Boolean.TRUE);
                } else if (res != null) {
                    showToast(res.getErrMsg());
                }
            }, Throwable::printStackTrace);
        };
        dialog.show();
    }
}
