package com.bellaza.einvoice.ui.activity.goodsEdit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.dbmg.dao.SpbmItem;
import com.bellaza.dbmg.dao.SpbmSelectedItem;
import com.bellaza.einvoice.R;

import app.click.ActionClickListener;
import app.click.ActionClickListener2;
import app.goods.BackConfirmClickListener;
import app.goods.CatalogLookupCallback;
import app.goods.ForwardingObserver;
import app.goods.GoodsNameFocusListener;
import app.goods.SaveGoodsClickListener;
import app.goods.SpbmSelectClickListener;
import app.goods.TaxPolicyClickListener;
import app.invoice.GoodsTaxViewModel;
import app.popup.PopupDialog;
import app.ui.base.BaseActivity;
import binding.ShopGoodsEditBinding;

/**
 * Adds a goods item (no extra) or edits the one in GOODS_EDIT_ITEM; GOODS_FROM_ISSUE_FRAGMENT
 * marks an edit from the issue form, which closes without deleting. Saving
 * (SaveGoodsClickListener) returns the goods as GOODS_EDIT_ITEM or GOODS_ADD_ITEM; the delete
 * button returns result code 1. The tax classification code comes from the online match
 * (searchSpbm), the local catalogue (SpbmSelectActiviry) or the name; the rate, policy and
 * zero-rate type from the wheels of TaxRateSelector.
 */
public class ShopGoodsEditActivity extends BaseActivity {
    public static int DEFAULT_MODE;
    public static int STATE;

    public final String tag = "ShopGoodsEditActivity";
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final int spbmRequestCode = 100;

    public ShopGoodsEditBinding binding;
    public GoodsTaxViewModel viewModel;
    public TaxRateSelector mTaxModel;
    public PopupDialog taxRateDialog;
    public PopupDialog mYhzcWheel;
    public PopupDialog mLslWheel;

    public Goods goods;
    /** The plain name; the unfocused name field shows it after the code's short name. */
    public String goodsName = "";
    /** The chosen code, searched online again when the search field has lost focus. */
    public String spbmCode;
    public SpbmSelectedItem selectedSpbm;
    public boolean isEdit;
    public boolean fromIssue;
    public boolean isTaxIncluded = true;
    public int editMode;
    public int taxRateIndex;
    public int yhzcIndex;
    public int lslIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ShopGoodsEditBinding(getLayoutInflater().inflate(R.layout.activity_shop_goods_edit, null, false));
        setContentView(binding.root);
        viewModel = new ViewModelProvider(this).get(GoodsTaxViewModel.class);
        viewModel.lifecycleOwner = this;
        mTaxModel = new TaxRateSelector(new ShopGoodsEditListener(this));

        Goods edited = (Goods) getIntent().getSerializableExtra("GOODS_EDIT_ITEM");
        fromIssue = getIntent().getSerializableExtra("GOODS_FROM_ISSUE_FRAGMENT") != null;
        isEdit = edited != null;
        goods = isEdit ? edited : new Goods();
        binding.deleteButton.setVisibility(isEdit && !fromIssue ? View.VISIBLE : View.GONE);
        if (isEdit) {
            showGoods(edited);
        }

        binding.backButton.setOnClickListener(new SpbmSelectClickListener(this, 0));
        binding.deleteButton.setOnClickListener(new BackConfirmClickListener(this, fromIssue));
        binding.searchButton.setOnClickListener(new ActionClickListener(this, 2));
        binding.spbmSelectButton.setOnClickListener(new SpbmSelectClickListener(this, 1));
        binding.taxRateView.setOnClickListener(new ActionClickListener2(this, 2));
        binding.yhzcView.setOnClickListener(new TaxPolicyClickListener(this, 0));
        binding.lslView.setOnClickListener(new SaveGoodsClickListener(this, 0));
        binding.saveButton.setOnClickListener(new SaveGoodsClickListener(this, 1));
        binding.goodsNameInput.setOnFocusChangeListener(new GoodsNameFocusListener(this));
        viewModel.spbmResult.observe(this, new ForwardingObserver(new CatalogLookupCallback(this), 0));
    }

    public final ShopGoodsEditBinding getBinding() {
        return binding;
    }

    public final GoodsTaxViewModel getViewModel() {
        return viewModel;
    }

    /** Fills the form from the goods being edited, its code and tax settings included. */
    private void showGoods(Goods item) {
        goodsName = item.getItemName() == null ? "" : item.getItemName();
        editMode = item.getEditMode() == null ? 0 : item.getEditMode();
        isTaxIncluded = item.getIsNoTaxMoney() == null || !item.getIsNoTaxMoney();
        binding.goodsNameInput.setText(goodsName);
        binding.priceInput.setText(item.getPrice());
        binding.countInput.setText(item.getCount());
        binding.moneyInput.setText(item.getMoney());
        binding.unitInput.setText(item.getUnit());
        binding.standardInput.setText(item.getStandard());
        binding.defaultAddCheck.setChecked(Boolean.TRUE.equals(item.getDefaultAdd()));
        if (item.getCatalogCode() != null && item.getCatalogCode().length() > 0) {
            SpbmSelectedItem selected = new SpbmSelectedItem();
            selected.setSpbmCode(Long.parseLong(item.getCatalogCode()));
            selected.setSpbmName(item.getCatalogName());
            selected.setSPBMJC(item.getCatalogShortName());
            selected.setSpbmTaxRatio(item.getTaxRate());
            selected.setYhzc(item.getYhzcData());
            selected.setBYhzc(Boolean.TRUE.equals(item.getIsYhzc()));
            selected.setLsl(item.getTaxFreeData());
            selected.setBLsl(Boolean.TRUE.equals(item.getIsTaxFree()));
            spbmCode = item.getCatalogCode();
            selectedSpbm = selected;
            mTaxModel.applySelectedItem(selected);
        }
    }

    /** The catalogue item found for the online match (CatalogLookupCallback). */
    public final void showSpbmItem(SpbmItem item) {
        applySpbmItem(item);
    }

    /** Takes a catalogue item as the goods' code, with its default tax settings. */
    public final void applySpbmItem(SpbmItem item) {
        SpbmSelectedItem selected = new SpbmSelectedItem();
        selected.setSpbmCode(Long.parseLong(item.getCatalog_code()));
        selected.setSpbmName(item.getCatalog_name());
        selected.setSpbmExplain(item.getExplain());
        selected.setBLsl(false);
        selected.setBYhzc(false);
        spbmCode = item.getCatalog_code();
        selectedSpbm = selected;
        mTaxModel.applySelectedItem(selected);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == spbmRequestCode && resultCode == RESULT_OK && data != null) {
            SpbmSelectedItem selected = (SpbmSelectedItem) data.getSerializableExtra("SPBM_ITEM");
            if (selected != null) {
                spbmCode = String.valueOf(selected.getSpbmCode());
                selectedSpbm = selected;
                mTaxModel.applySelectedItem(selected);
            }
        }
    }
}
