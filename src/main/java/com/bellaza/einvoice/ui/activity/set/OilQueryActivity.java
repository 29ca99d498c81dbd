package com.bellaza.einvoice.ui.activity.set;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.MerchantParam;
import com.bellaza.einvoice.net.bean.OilCatalogAuthsBean;

import java.util.ArrayList;
import java.util.List;

import app.click.ActionClickListener;
import app.click.ActionClickListener2;
import app.invoice.RefinedOilStatsViewModel;
import app.invoice.ResultHandler;
import app.invoice.SessionState;
import app.invoice.adapter.OilTypeAdapter;
import app.ui.base.BaseActivity;

/**
 * Lists the merchant's refined-oil catalog, filtered by the typed name; a long press returns the
 * oil under "oil" (ResultHandler).
 */
public class OilQueryActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public RefinedOilStatsViewModel viewModel;
    public OilTypeAdapter oilAdapter;
    public EditText searchInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_query);
        searchInput = findViewById(R.id.et_search);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        oilAdapter = new OilTypeAdapter();
        list.setAdapter(oilAdapter);
        ResultHandler pick = new ResultHandler(this, 9);
        oilAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            pick.onItemLongClick(adapter, view, position);
            return true;
        });
        viewModel = new ViewModelProvider(this).get(RefinedOilStatsViewModel.class);
        viewModel.lifecycleOwner = this;
        viewModel.catalogAuths.observe(this, this::showOils);
        findViewById(R.id.btn_ic_left).setOnClickListener(new ActionClickListener2(this, 12));
        findViewById(R.id.bt_query).setOnClickListener(new ActionClickListener(this, 8));
        query(true);
    }

    public final OilTypeAdapter getOilAdapter() {
        return oilAdapter;
    }

    public final void query(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog();
        }
        MerchantParam param = new MerchantParam();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        viewModel.loadStatistics(param);
    }

    public final void showOils(OilCatalogAuthsBean catalog) {
        dismissLoadingDialog();
        String key = searchInput.getText().toString().trim();
        List<OilCatalogAuthsBean.OilCatalogAuthBean> oils = new ArrayList<>();
        if (catalog != null && catalog.rows != null) {
            for (OilCatalogAuthsBean.OilCatalogAuthBean oil : catalog.rows) {
                if (key.isEmpty() || (oil.CatalogName != null && oil.CatalogName.contains(key))) {
                    oils.add(oil);
                }
            }
        }
        oilAdapter.setList(oils);
        findViewById(R.id.tv_empty).setVisibility(oils.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
