package com.bellaza.einvoice.ui.activity.set;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.bellaza.einvoice.R;

import app.click.ActionClickListener2;
import app.click.ActivityClickListener;
import app.click.ClickDispatcher;
import app.invoice.MerchantViewModel;
import app.invoice.ResponseDispatcher;
import app.invoice.UiCallbacks;
import app.invoice.ViewEventHandler;
import app.ui.base.BaseActivity;
import binding.MerchantInfoBinding;
import com.bellaza.einvoice.net.bean.MerchantBankAndAccountBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The seller's bank name and account. Loaded through MerchantViewModel (ResponseDispatcher kind 12
 * fills the fields), edited after the edit button, saved one field at a time
 * (ActivityClickListener kind 11).
 */
public class MerchantInfoActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public MerchantInfoBinding binding;
    public MerchantViewModel viewModel;
    public boolean editBank;
    public boolean editAccount;
    public boolean fillBank = true;
    public boolean fillBankAccount = true;
    /** Set when a seller info reply has been handled (UiCallbacks kind 11). */
    public boolean refreshDone;
    public boolean loadDone;
    public SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new MerchantInfoBinding(getLayoutInflater().inflate(R.layout.activity_merchant_info, null, false));
        setContentView(binding.root);
        viewModel = new ViewModelProvider(this).get(MerchantViewModel.class);
        viewModel.lifecycleOwner = this;
        viewModel.bankAccount.observe(this, new ResponseDispatcher(this, 12));
        viewModel.sellerInfo.observe(this, new UiCallbacks(this, 11));
        refreshLayout = binding.refreshLayout;
        refreshLayout.setOnRefreshListener(layout -> loadSellerInfo());
        viewModel.loadingVisible.observe(this, new ViewEventHandler(this, 9));
        // the account saved, the bank follows; then the details are read again (ResultHandler kind 8)
        viewModel.settingResult.observe(this, new app.invoice.ResultHandler(this, 8));
        binding.backButton.setOnClickListener(new ClickDispatcher(this, 9));
        binding.editButton.setOnClickListener(new ActionClickListener2(this, 11));
        binding.saveButton.setOnClickListener(new ActivityClickListener(this, 11));
        reload();
    }

    /** Reads the bank details again and leaves edit mode. */
    public final void reload() {
        editBank = false;
        editAccount = false;
        fillBank = true;
        fillBankAccount = true;
        viewModel.saveInvoiceSetting();
    }

    /** Asks for the seller's addresses, phones and bank accounts again. */
    public final void loadSellerInfo() {
        viewModel.loadSellerInfo();
    }

    /** Shows a bank account as the bank details reply does. */
    public final void showBankAccount(MerchantBankAndAccountBean bean) {
        viewModel.bankAccount.setValue(bean);
    }

    /** Opens both fields for editing. */
    public final void startEdit() {
        editBank = true;
        editAccount = true;
        updateSubmitState();
    }

    /** The fields and the save button follow edit mode. */
    public final void updateSubmitState() {
        binding.etBank.setEnabled(editBank);
        binding.etBankAccount.setEnabled(editAccount);
        binding.saveButton.setEnabled(editBank || editAccount);
        binding.editButton.setEnabled(!(editBank || editAccount));
    }
}
