package com.bellaza.einvoice.ui.activity.set;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.BindCipUserAuthParam;
import com.bellaza.einvoice.net.bean.CipUserAuthsBean;
import com.bellaza.einvoice.net.bean.FullEleAccountBean;
import com.bellaza.einvoice.net.bean.GetFullEleAccountParam;
import com.bellaza.einvoice.net.bean.SetFullEleOperParam;
import com.bellaza.einvoice.net.bean.UserInfoBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

import app.click.ActivityClickListener;
import app.click.ClickDispatcher;
import app.click.TaggedClickListener;
import app.einvoice.InvoiceRepository;
import app.invoice.AddOperCallback;
import app.invoice.AddOperViewModel;
import app.invoice.ResponseDispatcher;
import app.invoice.ResultHandler;
import app.invoice.SessionState;
import app.invoice.SetOperatorConfigCallback;
import app.invoice.ViewEventHandler;
import app.ui.base.BaseActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Adds an operator (administrator, roleType 1, or invoicing clerk with one verified
 * full-electronic account), or edits / unbinds the one passed as extra "bean".
 * Save: ActivityClickListener kind 7; unbind: ClickDispatcher kind 7; back: TaggedClickListener 6.
 */
public class AddOperatorActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    /** The views the click listeners read. */
    public static final class Binding {
        public EditText etPhone;
        public EditText etRealName;
        public Spinner spAccount;
        public Spinner spinnerAccount;
        public View accountLayout;
    }

    public Binding binding = new Binding();
    public AddOperViewModel viewModel;
    /** The operator being edited (extra "bean"); an empty one when adding. */
    public CipUserAuthsBean operator;
    public CipUserAuthsBean userAuth;
    /** A user already known for the phone number; null when a new one is to be created. */
    public UserInfoBean userInfo;
    /** The account bound while editing; null when adding. */
    public FullEleAccountBean bindAccount;
    public int roleType = 2;
    public int operType = 2;
    public int operatorType = 2;
    public String selectedAccountId;
    public List<FullEleAccountBean> verifiedAccounts = new ArrayList<>();
    public List accountList = verifiedAccounts;
    public ArrayList<String> accountNames = new ArrayList<>();
    public ArrayAdapter accountAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_operator);
        binding.etPhone = findViewById(R.id.et_phone);
        binding.etRealName = findViewById(R.id.et_real_name);
        binding.spAccount = findViewById(R.id.sp_account);
        binding.spinnerAccount = binding.spAccount;
        binding.accountLayout = findViewById(R.id.account_layout);
        viewModel = new ViewModelProvider(this).get(AddOperViewModel.class);
        viewModel.lifecycleOwner = this;
        operator = (CipUserAuthsBean) getIntent().getSerializableExtra("bean");
        View unbind = findViewById(R.id.bt_unbind);
        if (operator == null) {
            operator = new CipUserAuthsBean();
            unbind.setVisibility(View.GONE);
        } else {
            binding.etPhone.setText(operator.MobilePhone);
            binding.etRealName.setText(operator.RealName);
            roleType = operType = operatorType = operator.isAdminOper() ? 1 : 2;
            // a known user: saving binds it by id (bindUser) instead of creating one
            userInfo = new UserInfoBean();
            userInfo.UserId = String.valueOf(operator.UserId);
        }
        userAuth = operator;
        viewModel.accounts.observe(this, new ResponseDispatcher(this, 9));
        viewModel.addOperResult.observe(this, new ViewEventHandler(this, 6));
        viewModel.saveSuccess2.observe(this, new ResultHandler(this, 5));
        // unbound (OperatorConfigCallback posts loading3)
        viewModel.loading3.observe(this, new app.invoice.ActivityCallbacks(this, 11));
        findViewById(R.id.btn_ic_left).setOnClickListener(new TaggedClickListener(this, 6));
        findViewById(R.id.bt_save).setOnClickListener(new ActivityClickListener(this, 7));
        unbind.setOnClickListener(new ClickDispatcher(this, 7));
        GetFullEleAccountParam param = new GetFullEleAccountParam();
        param.CipOrgId = SessionState.cipMerchantId;
        viewModel.loadAccounts(param);
    }

    /** Binds a known user to the merchant with the chosen role (OpratorBindCipUser). */
    public final void bindUser(String userId) {
        BindCipUserAuthParam param = new BindCipUserAuthParam();
        param.Id = Integer.valueOf(userId);
        param.AuthorityTemplateId = roleType == 1 ? "8" : "32";
        param.CipOrgId = SessionState.cipMerchantId;
        param.CipOrgType = SessionState.cipOrgType;
        param.MobilePhone = binding.etPhone.getText().toString();
        param.RealName = binding.etRealName.getText().toString();
        viewModel.showLoading();
        InvoiceRepository repository = viewModel.repository;
        Observable request = repository.applySchedulers(repository.invoiceApi.operatorBindCipUser(param))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        LambdaObserver observer = new LambdaObserver<>(new AddOperCallback(viewModel, 0), new ViewEventHandler(viewModel, 1),
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        ((ObservableSubscribeProxy) request.as(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))).subscribe(observer);
    }

    /** A new clerk gets the selected account (SetMerFullEleOpratorConfig). */
    public final void onOperatorAdded(String userId) {
        SetFullEleOperParam param = new SetFullEleOperParam();
        param.MerchantID = SessionState.merchantId;
        param.MerchantStoreID = SessionState.storeId;
        param.FullEleAccId = selectedAccountId;
        param.OpratorUserId = userId;
        viewModel.showLoading();
        InvoiceRepository repository = viewModel.repository;
        Observable request = repository.applySchedulers(repository.invoiceApi.setMerFullEleOperatorConfig(param))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        LambdaObserver observer = new LambdaObserver<>(new SetOperatorConfigCallback(viewModel, 0),
                new SetOperatorConfigCallback(viewModel, 1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        ((ObservableSubscribeProxy) request.as(AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))).subscribe(observer);
    }
}
