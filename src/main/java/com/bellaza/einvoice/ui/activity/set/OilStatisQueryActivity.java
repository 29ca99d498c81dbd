package com.bellaza.einvoice.ui.activity.set;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.InvoiceProductStatisBean;
import com.bellaza.einvoice.net.bean.InvoiceProductStatisParam;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.OilCatalogAuthsBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.click.ActionClickListener2;
import app.invoice.FullEleAuthCallback;
import app.invoice.MultiCallback;
import app.invoice.RefinedOilStatsViewModel;
import app.invoice.SessionState;
import app.oil.listener.StatisDateRangeCancelListener;
import app.oil.listener.StatisDateRangeConfirmListener;
import app.oil.listener.StatisOilTypePickerListener;
import app.oil.listener.StatisQueryButtonListener;
import app.picker.OptionPickerDialog;
import app.ui.base.BaseActivity;
import binding.OilStatisQueryBinding;
import picker.TimePickerView;

/**
 * Refined-oil sales by product over a date range. The catalog choice lists "全部" and then each
 * authorised oil (FullEleAuthCallback fills catalogCodes); the dates come from the picker
 * (MultiCallback); the result is GetStaticsInfoByProduct's product list.
 */
public class OilStatisQueryActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public static int STATE = 0;
    public OilStatisQueryBinding binding;
    public RefinedOilStatsViewModel viewModel;
    public TimePickerView datePicker;
    public List<OilCatalogAuthsBean.OilCatalogAuthBean> catalogAuths = new ArrayList<>();
    public List<String> catalogCodes = new ArrayList<>();
    public Date startDate;
    public Date endDate;
    public boolean isSelectingStart;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new OilStatisQueryBinding(getLayoutInflater().inflate(R.layout.activity_oil_statis_query, null, false));
        setContentView(binding.root);
        viewModel = new ViewModelProvider(this).get(RefinedOilStatsViewModel.class);
        viewModel.lifecycleOwner = this;
        viewModel.catalogAuths.observe(this, this::onCatalog);
        viewModel.productStatistics.observe(this, this::showStatistics);
        MultiCallback dateCallback = new MultiCallback(this, dateFormat, 3);
        datePicker = new TimePickerView(this, R.layout.layout_picker_date, R.id.date_picker, view -> {
            view.findViewById(R.id.tv_finish).setOnClickListener(new StatisOilTypePickerListener(this, 1));
            view.findViewById(R.id.lay_finish).setOnClickListener(new StatisDateRangeConfirmListener(this, 1));
            view.findViewById(R.id.lay_cancel).setOnClickListener(new StatisDateRangeCancelListener(this, 1));
            view.findViewById(R.id.iv_cancel).setOnClickListener(new StatisQueryButtonListener(this, 1));
        }, dateCallback::onDateSet);
        startDate = new Date();
        endDate = startDate;
        binding.tvStartDate.setText(dateFormat.format(startDate));
        binding.tvEndDate.setText(dateFormat.format(endDate));
        binding.backButton.setOnClickListener(new ActionClickListener2(this, 13));
        binding.catalogText.setOnClickListener(new StatisOilTypePickerListener(this, 0));
        binding.tvStartDate.setOnClickListener(new StatisDateRangeConfirmListener(this, 0));
        binding.tvEndDate.setOnClickListener(new StatisDateRangeCancelListener(this, 0));
        binding.queryButton.setOnClickListener(new StatisQueryButtonListener(this, 0));
        MerchantParam param = new MerchantParam();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        showLoadingDialog();
        viewModel.loadStatistics(param);
    }

    /** Keeps the authorised oils and selects all of them. */
    public final void onCatalog(OilCatalogAuthsBean catalog) {
        dismissLoadingDialog();
        catalogAuths.clear();
        catalogCodes.clear();
        if (catalog != null && catalog.rows != null) {
            for (OilCatalogAuthsBean.OilCatalogAuthBean oil : catalog.rows) {
                if ("1".equals(oil.IsAuthorised)) {
                    catalogAuths.add(oil);
                    catalogCodes.add(oil.CatalogCode);
                }
            }
        }
        binding.catalogText.setText("全部");
    }

    public final void showCatalogPicker() {
        ArrayList<String> labels = new ArrayList<>();
        labels.add("全部");
        for (OilCatalogAuthsBean.OilCatalogAuthBean oil : catalogAuths) {
            labels.add(oil.CatalogName);
        }
        new OptionPickerDialog(this, labels, new FullEleAuthCallback(this, labels, 0)).show();
    }

    public final void showDatePicker(boolean start) {
        isSelectingStart = start;
        datePicker.setDate(start ? startDate : endDate);
        datePicker.show();
    }

    /** Refuses an end date before the start date and an empty catalog, else queries. */
    public final void query() {
        if (catalogCodes.isEmpty()) {
            showToast("没有已授权的成品油");
            return;
        }
        if (dateFormat.format(endDate).compareTo(dateFormat.format(startDate)) < 0) {
            showToast("结束日期不能早于开始日期");
            return;
        }
        InvoiceProductStatisParam param = new InvoiceProductStatisParam();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        param.productCatalogCode = new ArrayList<>(catalogCodes);
        param.StartTime = dateFormat.format(startDate);
        param.EndTime = dateFormat.format(endDate);
        showLoadingDialog();
        viewModel.loadProductStatistics(param);
    }

    public final void showStatistics(List<InvoiceProductStatisBean> rows) {
        dismissLoadingDialog();
        LinearLayout list = binding.resultList;
        list.removeAllViews();
        if (rows == null || rows.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("暂无数据");
            list.addView(empty);
            return;
        }
        for (InvoiceProductStatisBean row : rows) {
            View item = getLayoutInflater().inflate(R.layout.item_oil_statis, list, false);
            ((TextView) item.findViewById(R.id.tv_name)).setText(row.name);
            ((TextView) item.findViewById(R.id.tv_quantity)).setText(row.Quantity);
            ((TextView) item.findViewById(R.id.tv_amount)).setText(row.AmountTaxExcluded);
            ((TextView) item.findViewById(R.id.tv_tax)).setText(row.Tax);
            list.addView(item);
        }
    }
}
