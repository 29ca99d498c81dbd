package com.bellaza.einvoice.ui.activity.set;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.FullEleAccountBean;
import com.bellaza.einvoice.net.bean.GetFullEleAccountParam;
import com.bellaza.einvoice.ui.base.shareprovider.ShareViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.click.ActionClickListener2;
import app.click.TaggedClickListener;
import app.invoice.FullEleAccountViewModel;
import app.invoice.FullEleShareViewModel;
import app.invoice.SessionState;
import app.invoice.adapter.FullEleAccountAdapter;
import app.oil.listener.FullEleAccountListClickListener;
import app.oil.listener.FullEleAccountListObserver;
import app.oil.listener.FullEleAccountListStateObserver;
import app.oil.listener.FullEleAccountNameObserver;
import app.ui.base.BaseActivity;

/**
 * The merchant's full-electronic accounts: edit, verify or make default from a row
 * (FullEleAccountListClickListener), add from the title bar (TaggedClickListener kind 8).
 */
public class FullEleAccountListActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public List<FullEleAccountBean> accounts = new ArrayList<>();
    public FullEleAccountAdapter adapter;
    public int selectedPosition = -1;
    public FullEleAccountViewModel viewModel;
    public FullEleShareViewModel sharedViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_ele_account_list);
        viewModel = new ViewModelProvider(this).get(FullEleAccountViewModel.class);
        viewModel.lifecycleOwner = this;
        sharedViewModel = ShareViewModelProvider.get(this, FullEleShareViewModel.class);
        adapter = new FullEleAccountAdapter();
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        FullEleAccountListClickListener rowListener = new FullEleAccountListClickListener(this);
        adapter.setOnItemChildClickListener(rowListener::onItemClick);
        viewModel.loading.observe(this, new FullEleAccountListObserver(this, 0));
        viewModel.accounts.observe(this, new FullEleAccountListStateObserver(this, 1));
        viewModel.message.observe(this, new FullEleAccountNameObserver(this));
        viewModel.authState.observe(this, state -> loadAccounts());
        findViewById(R.id.btn_ic_left).setOnClickListener(new ActionClickListener2(this, 9));
        findViewById(R.id.bt_add).setOnClickListener(new TaggedClickListener(this, 8));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAccounts();
    }

    public final void loadAccounts() {
        GetFullEleAccountParam param = new GetFullEleAccountParam();
        param.CipOrgId = SessionState.cipMerchantId;
        viewModel.loadAccounts(param);
    }
}
