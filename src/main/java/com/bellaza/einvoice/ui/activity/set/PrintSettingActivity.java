package com.bellaza.einvoice.ui.activity.set;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.bellaza.einvoice.R;

import app.click.ActionClickListener;
import app.click.ActionClickListener2;
import app.click.ActivityClickListener;
import app.click.ClickDispatcher;
import app.click.TaggedClickListener;
import app.invoice.InvoiceSettingViewModel;
import app.invoice.ResponseDispatcher;
import app.invoice.SessionState;
import app.ui.base.BaseActivity;
import binding.PrintSettingBinding;

/**
 * Receipt title, QR validity days, remarks and red-invoice e-mail of the merchant, filled by
 * ResponseDispatcher and saved by ActionClickListener kind 9 with the warning limits kept.
 */
public class PrintSettingActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public PrintSettingBinding binding;
    public InvoiceSettingViewModel viewModel;
    public String merchantId;
    public String merchantStoreId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new PrintSettingBinding(getLayoutInflater().inflate(R.layout.activity_print_setting, null, false));
        setContentView(binding.root);
        merchantId = SessionState.merchantId;
        merchantStoreId = SessionState.storeId;
        viewModel = new ViewModelProvider(this).get(InvoiceSettingViewModel.class);
        viewModel.lifecycleOwner = this;
        viewModel.invoiceSetting.observe(this, new ResponseDispatcher(this, 14));
        viewModel.saveSuccess.observe(this, saved -> {
            if (saved) {
                showToast("保存成功");
            }
        });
        binding.backButton.setOnClickListener(new TaggedClickListener(this, 11));
        binding.tipButton.setOnClickListener(new ActivityClickListener(this, 12));
        binding.layoutTip.setOnClickListener(new ActionClickListener2(this, 14));
        binding.printerButton.setOnClickListener(new ClickDispatcher(this, 11));
        binding.saveButton.setOnClickListener(new ActionClickListener(this, 9));
        viewModel.loadInvoiceSetting();
    }
}
