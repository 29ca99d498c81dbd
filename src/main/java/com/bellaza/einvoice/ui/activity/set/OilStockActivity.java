package com.bellaza.einvoice.ui.activity.set;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.OilCatalogAuthsBean;
import com.bellaza.einvoice.net.bean.QueryOilInfoParam;
import com.bellaza.einvoice.net.bean.RefinedOilStatisticsInfosBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.click.TaggedClickListener;
import app.goods.PickerCallback;
import app.invoice.ActivityCallbacks;
import app.invoice.RefinedOilStatsViewModel;
import app.invoice.SessionState;
import app.invoice.ViewEventHandler;
import app.oil.listener.OilStockCallbackHandler;
import app.oil.listener.OilStockClickListener;
import app.oil.listener.StockClickListener;
import app.ui.base.BaseActivity;
import binding.OilStockBinding;
import picker.TimePickerView;

/**
 * Refined-oil stock of one month. The merchant's first authorised catalog is fetched first
 * (ViewEventHandler), then its stock for the chosen month (ActivityCallbacks fills the figures).
 * The oil comes back from OilQueryActivity, the month from the picker (PickerCallback).
 */
public class OilStockActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public OilStockBinding binding;
    public RefinedOilStatsViewModel viewModel;
    public ActivityResultLauncher<Intent> oilQueryLauncher;
    /** The month picker; stockHelper is the same picker as its finish button sees it. */
    public TimePickerView picker;
    public TimePickerView stockHelper;
    public OilCatalogAuthsBean.OilCatalogAuthBean selectedCatalog;
    public OilCatalogAuthsBean.OilCatalogAuthBean selectedOil;
    public Date selectedDate = new Date();
    public boolean catalogSelected;
    public RefinedOilStatisticsInfosBean loadedData;
    public final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new OilStockBinding(getLayoutInflater().inflate(R.layout.activity_oil_stock, null, false));
        setContentView(binding.root);
        viewModel = new ViewModelProvider(this).get(RefinedOilStatsViewModel.class);
        viewModel.lifecycleOwner = this;
        viewModel.catalogAuths.observe(this, new ViewEventHandler(this, 10));
        viewModel.statisticsInfo.observe(this, new ActivityCallbacks(this, 14));
        viewModel.statisticsInfo.observe(this, data -> loadedData = data);
        viewModel.loadingVisible.observe(this, visible -> {
            if (!visible) {
                dismissLoadingDialog();
            }
        });
        oilQueryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new OilStockCallbackHandler(this));
        PickerCallback pickerCallback = new PickerCallback(this, monthFormat);
        picker = new TimePickerView(this, R.layout.layout_picker_date, R.id.date_picker,
                new OilStockCallbackHandler(this), pickerCallback::onDateSelected);
        stockHelper = picker;
        binding.dateText.setText(monthFormat.format(selectedDate));
        binding.backButton.setOnClickListener(new OilStockClickListener(this, 0));
        binding.tvOilName.setOnClickListener(new OilStockClickListener(this, 1));
        binding.dateText.setOnClickListener(new StockClickListener(this, 0));
        binding.queryButton.setOnClickListener(new TaggedClickListener(this, 10));
        binding.syncButton.setOnClickListener(v -> syncStock());
        loadStock(true);
    }

    /** Fetches the authorised catalog first if none is known yet, else the stock. */
    public final void loadStock(boolean showDialog) {
        if (selectedOil != null) {
            selectedCatalog = selectedOil;
        }
        if (selectedCatalog == null) {
            if (showDialog) {
                showLoadingDialog();
            }
            MerchantParam param = new MerchantParam();
            param.MerchantID = SessionState.merchantId;
            param.MerchantStoreID = SessionState.storeId;
            viewModel.loadStatistics(param);
            return;
        }
        queryStock(showDialog);
    }

    public final void queryStock(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        viewModel.queryStock(stockParam());
    }

    /** Called once the account's SMS check has passed. */
    public final void refreshStock(boolean showDialog) {
        queryStock(showDialog);
    }

    /** Has the platform take the month's stock again from the tax side, then shows it. */
    public final void syncStock() {
        if (selectedCatalog == null) {
            showToast("没有获取到成品油信息");
            return;
        }
        showLoadingDialog();
        viewModel.syncStock(stockParam());
    }

    public final QueryOilInfoParam stockParam() {
        QueryOilInfoParam param = new QueryOilInfoParam();
        param.Account = SessionState.selectedFullEleAccount;
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        param.MonthStart = monthFormat.format(selectedDate);
        param.MonthEnd = param.MonthStart;
        param.InputKey = selectedCatalog == null ? null : selectedCatalog.CatalogName;
        param.offset = "1";
        param.limit = "100";
        return param;
    }
}
