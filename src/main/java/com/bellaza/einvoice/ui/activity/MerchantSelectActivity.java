package com.bellaza.einvoice.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.base.shareprovider.ShareViewModelProvider;

import app.click.ClickDispatcher;
import app.click.TaggedClickListener;
import app.invoice.ActivityCallbacks;
import app.invoice.FullEleShareViewModel;
import app.invoice.MerchantViewModel;
import app.invoice.SessionState;
import app.invoice.UiCallbacks;
import app.invoice.ViewEventHandler;
import app.invoice.adapter.MerchantAdapter;
import app.ui.base.BaseActivity;

/**
 * Lets an account with several merchants pick the one to work for. The list comes from
 * MerchantViewModel.loadMerchants; checking a row sets selectedMerchantId (UiCallbacks), and the
 * save button (ClickDispatcher kind 1) stores it through SessionState.
 */
public class MerchantSelectActivity extends BaseActivity {
    public static int DEFAULT_MODE;

    public Binding binding;
    public MerchantAdapter merchantAdapter;
    public MerchantViewModel merchantViewModel;
    /** The shared page state; its companyName shows the selected merchant on the home page. */
    public FullEleShareViewModel mainViewModel;
    /** Id of the checked merchant, null when none is checked. */
    public String selectedMerchantId;

    /** The views of activity_merchant_select that the code reads. */
    public static final class Binding {
        public final View backView;
        public final TextView saveButton;
        public final TextView tvMerchant;
        public final TextView merchantNameText;
        public final RecyclerView recyclerView;

        public Binding(BaseActivity activity) {
            backView = activity.findViewById(R.id.iv_left_back);
            saveButton = activity.findViewById(R.id.tv_right);
            tvMerchant = activity.findViewById(R.id.tv_merchant);
            merchantNameText = activity.findViewById(R.id.tv_merchant_name);
            recyclerView = activity.findViewById(R.id.rv_merchant);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_merchant_select);
        binding = new Binding(this);
        merchantViewModel = new ViewModelProvider(this).get(MerchantViewModel.class);
        merchantViewModel.lifecycleOwner = this;
        mainViewModel = ShareViewModelProvider.get(this, FullEleShareViewModel.class);
        merchantAdapter = new MerchantAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(merchantAdapter);
        merchantAdapter.setOnItemClickListener(new UiCallbacks(this, 0));
        binding.tvMerchant.setText(SessionState.merchantName);
        binding.backView.setOnClickListener(new TaggedClickListener(this, 1));
        binding.saveButton.setOnClickListener(new ClickDispatcher(this, 1));
        merchantViewModel.merchants.observe(this, new ViewEventHandler(this, 4));
        merchantViewModel.loadingVisible.observe(this, new ActivityCallbacks(this, 6));
        merchantViewModel.loadMerchants(true);
    }
}
