package com.bellaza.einvoice.ui.activity.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.AddFullEleAccountParam;
import com.bellaza.einvoice.net.bean.FullEleAccountBean;
import com.bellaza.einvoice.ui.base.shareprovider.ShareViewModelProvider;

import app.click.ActionClickListener2;
import app.click.ActivityClickListener;
import app.click.TaggedClickListener;
import app.invoice.FullEleAccountViewModel;
import app.invoice.FullEleShareViewModel;
import app.invoice.SessionState;
import app.ui.base.BaseActivity;

/**
 * Adds a full-electronic account, or edits the one passed as extra "accountBean": save
 * (TaggedClickListener kind 7), save an edit (ActionClickListener2 kind 8), delete
 * (ActionClickListener kind 5), back (ActivityClickListener kind 9).
 */
public class FullEleAccountAddActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    /** The views the click listeners read. */
    public static final class Binding {
        public View contentLayout;
        public EditText etAccount;
        public EditText etAccountNo;
        public View layoutAccountNo;
        public EditText etTaxId;
        public View confirmLayout;
        public EditText confirmInput;
    }

    public Binding binding = new Binding();
    public FullEleAccountViewModel viewModel;
    public FullEleShareViewModel listViewModel;
    /** The account being edited; null when adding. */
    public FullEleAccountBean accountBean;
    public FullEleAccountBean account;
    public AddFullEleAccountParam accountParam = new AddFullEleAccountParam();
    public AddFullEleAccountParam addParam = accountParam;
    public int loginMode;
    public String merchantId = SessionState.merchantId;
    public String merchantStoreId = SessionState.storeId;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FullEleAccountAddActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_ele_account_add);
        binding.contentLayout = findViewById(R.id.content_layout);
        binding.etAccount = findViewById(R.id.et_account);
        binding.etAccountNo = findViewById(R.id.et_account_no);
        binding.layoutAccountNo = findViewById(R.id.layout_account_no);
        binding.etTaxId = findViewById(R.id.et_tax_id);
        binding.confirmLayout = findViewById(R.id.confirm_layout);
        binding.confirmInput = findViewById(R.id.confirm_input);
        viewModel = new ViewModelProvider(this).get(FullEleAccountViewModel.class);
        viewModel.lifecycleOwner = this;
        listViewModel = ShareViewModelProvider.get(this, FullEleShareViewModel.class);
        accountBean = (FullEleAccountBean) getIntent().getSerializableExtra("accountBean");
        account = accountBean;
        if (account != null) {
            // editing: the account is fixed, the delete button and the account-number row show
            binding.etAccount.setText(account.Account);
            binding.etAccount.setEnabled(false);
            findViewById(R.id.bt_delete).setVisibility(View.VISIBLE);
            binding.layoutAccountNo.setVisibility(View.VISIBLE);
        }
        binding.etTaxId.setText(SessionState.pendingAction);
        // save result (1 saved, 2 verify), deleted (DelAccountCallback posts finished), bound, superior id, loading
        viewModel.count.observe(this, new app.invoice.ResultHandler(this, 6));
        viewModel.finished.observe(this, new app.invoice.ActivityCallbacks(this, 12));
        viewModel.success.observe(this, new app.invoice.ViewEventHandler(this, 8));
        viewModel.state.observe(this, new app.oil.listener.FullEleAccountAddCallback(this));
        viewModel.loadingVisible.observe(this, new app.invoice.ResponseDispatcher(this, 10));
        // an edit's user name (updateUserName) goes with the Savestate-0 save of the account
        viewModel.accountName.observe(this, name -> { accountParam.AccountName = name; viewModel.saveAccount(accountParam); });
        findViewById(R.id.btn_ic_left).setOnClickListener(new ActivityClickListener(this, 9));
        findViewById(R.id.bt_save).setOnClickListener(account == null
                ? new TaggedClickListener(this, 7) : new ActionClickListener2(this, 8));
        findViewById(R.id.bt_delete).setOnClickListener(new app.click.ActionClickListener(this, 5));
    }

    /** Fills the param from the inputs; false (with a toast) when the account or tax id is empty. */
    public boolean validate(AddFullEleAccountParam param) {
        param.Account = binding.etAccount.getText().toString();
        param.TaxId = binding.etTaxId.getText().toString();
        param.CipOrgId = SessionState.cipMerchantId;
        if (TextUtils.isEmpty(param.Account)) {
            showToast("请输入数电账号");
            return false;
        }
        if (TextUtils.isEmpty(param.TaxId)) {
            showToast("请输入税号");
            return false;
        }
        return true;
    }

    /** The edit's check: the same as validate, with the old account kept. */
    public boolean checkParam(AddFullEleAccountParam param) {
        if (account != null) {
            param.OldAccount = account.Account;
        }
        return validate(param);
    }
}
