package com.bellaza.einvoice.ui.activity.goodsEdit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.base.shareprovider.ShareViewModelProvider;

import java.util.List;

import app.click.ActionClickListener;
import app.click.ActionClickListener2;
import app.click.ClickDispatcher;
import app.click.UiTaskRunnable;
import app.goods.GoodsActionListener;
import app.goods.GoodsEditListener;
import app.goods.GoodsItemListener;
import app.goods.GoodsResultListener;
import app.invoice.GoodsTaxViewModel;
import app.invoice.GoodsViewModel;
import app.invoice.ViewEventHandler;
import app.invoice.adapter.GoodsManagerAdapter;
import app.ui.base.BaseActivity;
import loadmore.DefaultLoadMoreView;

/**
 * The merchant's goods, paged from the platform and searched by name. From the settings it adds,
 * edits and deletes goods; opened from issuing with GOODS_SELECT_ITEM it hands the clicked goods
 * back through the shared GoodsTaxViewModel and closes.
 */
public class GoodsManagerActivity extends BaseActivity {
    public static int DEFAULT_MODE;

    public GoodsViewModel viewModel;
    public GoodsTaxViewModel sharedViewModel;
    public GoodsManagerAdapter adapter;
    public ActivityResultLauncher<Intent> goodsEditLauncher;
    public EditText searchInput;
    /** The name filter of the loaded pages. */
    public String currentCategory = "";
    public int editPosition = -1;
    public boolean selectMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager);
        selectMode = getIntent().getBooleanExtra("GOODS_SELECT_ITEM", false);
        viewModel = new ViewModelProvider(this).get(GoodsViewModel.class);
        viewModel.lifecycleOwner = this;
        sharedViewModel = ShareViewModelProvider.get(this, GoodsTaxViewModel.class);
        goodsEditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new GoodsResultListener(this));

        searchInput = findViewById(R.id.et_search);
        findViewById(R.id.iv_back).setOnClickListener(new GoodsActionListener(this, 0));
        findViewById(R.id.btn_search).setOnClickListener(v -> {
            currentCategory = searchInput.getText().toString().trim();
            viewModel.queryGoods(currentCategory, true);
        });
        findViewById(R.id.btn_add).setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.btn_add_zsf).setOnClickListener(new GoodsActionListener(this, 1));
        findViewById(R.id.btn_add_cyf).setOnClickListener(new ClickDispatcher(this, 2));
        findViewById(R.id.btn_add_wyf).setOnClickListener(new ActionClickListener2(this, 1));

        adapter = new GoodsManagerAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> viewModel.queryGoods(currentCategory, false));
        adapter.setOnItemClickListener(new GoodsItemListener(this, 0));
        adapter.setOnItemChildClickListener(new GoodsEditListener(this));
        RecyclerView list = findViewById(R.id.rv_goods);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        viewModel.goodsList.observe(this, goods -> adapter.setList(goods));
        viewModel.loadState.observe(this, new GoodsItemListener(this, 0));
        viewModel.savedGoods.observe(this, new GoodsItemListener(this, 1));
        viewModel.addedGoods.observe(this, new ViewEventHandler(this, 5));
        viewModel.deletedGoods.observe(this, new GoodsResultListener(this));
        viewModel.loadingVisible.observe(this, new GoodsEditListener(this));
        viewModel.queryGoods(currentCategory, true);
    }

    /** Saves a new goods item on the platform (the quick templates and the editor's add result). */
    public final void addGoods(Goods goods) {
        viewModel.saveGoods(goods);
    }

    /** Opens the editor on the goods at index. */
    public final void editGoods(int index) {
        List<Goods> goods = viewModel.goodsList.getValue();
        if (goods == null || index >= goods.size()) {
            return;
        }
        editPosition = index;
        Intent intent = new Intent(this, ShopGoodsEditActivity.class);
        intent.putExtra("GOODS_EDIT_ITEM", goods.get(index));
        goodsEditLauncher.launch(intent);
    }

    /** RESULT_OK carries the saved goods; result code 1 asks to delete the goods being edited. */
    public final void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            new UiTaskRunnable(this, result.getData(), 1).run();
        } else if (result.getResultCode() == 1 && editPosition >= 0 && viewModel.goodsList.getValue() != null) {
            viewModel.deleteGoods(viewModel.goodsList.getValue().get(editPosition));
        }
    }
}
