package com.bellaza.einvoice.ui.activity.set;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.bellaza.einvoice.R;

import app.click.ActionClickListener;
import app.click.TaggedClickListener;
import app.invoice.InvoiceSettingViewModel;
import app.invoice.ResponseDispatcher;
import app.invoice.SessionState;
import app.ui.base.BaseActivity;
import binding.MoneyLimitSettingBinding;

/**
 * Monthly, quarterly and yearly invoicing warning limits of the merchant. The inputs take
 * decimal numbers only; the print settings loaded with them are sent back unchanged
 * (TaggedClickListener kind 9).
 */
public class MoneyLimitSettingActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public MoneyLimitSettingBinding binding;
    public InvoiceSettingViewModel viewModel;
    public String merchantId;
    public String merchantStoreId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new MoneyLimitSettingBinding(getLayoutInflater().inflate(R.layout.activity_money_limit_setting, null, false));
        setContentView(binding.root);
        merchantId = SessionState.merchantId;
        merchantStoreId = SessionState.storeId;
        viewModel = new ViewModelProvider(this).get(InvoiceSettingViewModel.class);
        viewModel.lifecycleOwner = this;
        viewModel.invoiceSetting.observe(this, setting -> {
            binding.monthLimitInput.setText(setting.monthInvoiceWarningMoney);
            binding.quarterLimitInput.setText(setting.quarterInvoiceWarningMoney);
            binding.yearLimitInput.setText(setting.yearInvoiceWarningMoney);
        });
        viewModel.saveSuccess.observe(this, new ResponseDispatcher(this, 13));
        binding.backButton.setOnClickListener(new ActionClickListener(this, 7));
        binding.saveButton.setOnClickListener(new TaggedClickListener(this, 9));
        viewModel.loadInvoiceSetting();
    }
}
