/*
 * Login screen, registered with ARouter under /Login/Login. onCreate inflates the layout by hand,
 * checks that every required child view exists and builds the binding from them. It then takes
 * LoginViewModel, observes its login token, loads saved accounts into a list adapter, and attaches
 * listeners to the logo, fields, buttons and links. Two check boxes mirror a stored preference and
 * a config value. refresh enables the login button from the field contents, and doLogin runs the
 * same handler a tap on that button does.
 */
package com.bellaza.einvoice.ui.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bellaza.dbmg.dao.QdbAccount;
import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.view.AccountEditText;
import com.bellaza.einvoice.ui.view.PwEditText;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.BaseActivity;
import binding.AccountLoginBinding;
import app.click.ActionClickListener;
import app.click.ActionClickListener2;
import app.click.ActivityClickListener;
import app.click.TaggedClickListener;
import compat.ViewContentHelper;
import app.data.AppConfig;
import app.dao.DaoRepository;
import helper.ViewUtils;
import login.FormalCheckListener;
import login.LocalLogCheckListener;
import login.LoginClickListener;
import app.common.StatusBarUtil;
import app.invoice.ActivityCallbacks;
import app.invoice.LoginViewModel;
import app.invoice.ResponseDispatcher;
import ui.password.AccountListAdapter;
import widget.AccountSelectListener;

@Route(path = "/Login/Login")
public class LoginActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    public AccountLoginBinding binding;
    public int retryCount = 0;
    public LoginViewModel viewModel;
    /**
     * Starts empty so it is non-null before loadAccounts runs; loadAccounts replaces it with a new
     * list and does not clear it.
     */
    public ArrayList<QdbAccount> accounts = new ArrayList<>();
    /**
     * Null until loadAccounts builds it over the current accounts list.
     */
    public AccountListAdapter accountAdapter;

    /**
     * Reads every saved QdbAccount row through the DAO singleton, and a null or empty result
     * leaves the list empty. Each call makes a new list, so an adapter built earlier would keep
     * the old one; the adapter is rebuilt here for that reason.
     */
    public final void loadAccounts() {
        accounts = new ArrayList<>();
        List<QdbAccount> defaultAccounts = DaoRepository.getInstance().qdbAccountDao.loadAll();
        if (defaultAccounts != null && defaultAccounts.size() > 0) {
            accounts.addAll(defaultAccounts);
        }
        accountAdapter = new AccountListAdapter(this, new AccountSelectListener() {

        }, accounts);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        StatusBarUtil.setColor(this, -1);
        // Inflated with no parent, so the root is not attached to anything and has to be set as
        // the content view below.
        View rootView = getLayoutInflater().inflate(R.layout.activity_account_login, null, false);
        // missingId is set to each view's id just before that view is looked up, so whichever
        // lookup returns null leaves its id here for the exception at the end; if tv_title alone
        // is absent, the message names tv_title.
        int missingId = R.id.btn_ic_left;
        LinearLayout btnIcLeft = (LinearLayout) ViewUtils.findChildViewById(rootView, R.id.btn_ic_left);
        if (btnIcLeft != null) {
            missingId = R.id.btn_login;
            Button btnLogin = (Button) ViewUtils.findChildViewById(rootView, R.id.btn_login);
            if (btnLogin != null) {
                missingId = R.id.ck_test_log;
                CheckBox ckTestLog = (CheckBox) ViewUtils.findChildViewById(rootView, R.id.ck_test_log);
                if (ckTestLog != null) {
                    missingId = R.id.ck_test_net;
                    CheckBox ckTestNet = (CheckBox) ViewUtils.findChildViewById(rootView, R.id.ck_test_net);
                    if (ckTestNet != null) {
                        missingId = R.id.et_pwd;
                        PwEditText etPwd = (PwEditText) ViewUtils.findChildViewById(rootView, R.id.et_pwd);
                        if (etPwd != null) {
                            missingId = R.id.et_user_name;
                            AccountEditText etUserName = (AccountEditText) ViewUtils.findChildViewById(rootView,
                                    R.id.et_user_name);
                            if (etUserName != null) {
                                missingId = R.id.fl_head;
                                FrameLayout flHead = (FrameLayout) ViewUtils.findChildViewById(rootView, R.id.fl_head);
                                if (flHead != null) {
                                    missingId = R.id.iv_logo;
                                    ImageView ivLogo = (ImageView) ViewUtils.findChildViewById(rootView, R.id.iv_logo);
                                    if (ivLogo != null) {
                                        missingId = R.id.ll_code;
                                        LinearLayout llCode = (LinearLayout) ViewUtils.findChildViewById(rootView,
                                                R.id.ll_code);
                                        if (llCode != null) {
                                            missingId = R.id.tv_forget_password;
                                            TextView tvForgetPassword = (TextView) ViewUtils.findChildViewById(rootView,
                                                    R.id.tv_forget_password);
                                            if (tvForgetPassword != null) {
                                                missingId = R.id.tv_register_account;
                                                TextView tvRegisterAccount = (TextView) ViewUtils.findChildViewById(
                                                        rootView, R.id.tv_register_account);
                                                if (tvRegisterAccount != null) {
                                                    missingId = R.id.tv_title;
                                                    TextView tvTitle = (TextView) ViewUtils.findChildViewById(rootView,
                                                            R.id.tv_title);
                                                    if (tvTitle != null) {
                                                        // Every lookup succeeded. The cast assumes the
                                                        // layout's root element is a RelativeLayout and
                                                        // fails with ClassCastException otherwise.
                                                        RelativeLayout root = (RelativeLayout) rootView;
                                                        binding = new AccountLoginBinding(root, btnIcLeft, btnLogin,
                                                                ckTestLog, ckTestNet, etPwd, etUserName, flHead, ivLogo,
                                                                llCode, tvForgetPassword, tvRegisterAccount, tvTitle);
                                                        setContentView(root);

                                                        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory
                                                                .getInstance(this.getApplication());
                                                        ViewModelStore store = getViewModelStore();
                                                        // The same LoginViewModel instance comes back across
                                                        // recreation of this activity, since it lives in the
                                                        // activity's ViewModelStore.
                                                        viewModel = new ViewModelProvider(store, factory).get(LoginViewModel.class);
                                                        viewModel.lifecycleOwner = this;

                                                        // Login results reach the activity through the
                                                        // loginToken live value, which is delivered only
                                                        // while this activity is at least started.
                                                        viewModel.loginToken.observe(this, new ResponseDispatcher(this, 8));
                                                        // Fills accounts and accountAdapter before any
                                                        // listener is attached, so both are set by the time
                                                        // the user can interact.
                                                        loadAccounts();

                                                        // LoginClickListener serves the logo, the account
                                                        // field's changes and its arrow, told apart by the
                                                        // codes 0, 2 and 1; the other listener classes
                                                        // likewise take this activity and a code.
                                                        binding.logoImage.setOnClickListener(new LoginClickListener(this, 0));
                                                        ((AccountEditText) binding.accountEdit)
                                                                .setOnAccountChangeListener(new LoginClickListener(this, 2));
                                                        ((PwEditText) binding.passwordEdit)
                                                                .setOnPwChangeListener(new ActivityCallbacks(this, 9));
                                                        binding.btnIcLeft.setOnClickListener(new ActionClickListener(this, 3));
                                                        binding.btnLogin.setOnClickListener(new TaggedClickListener(this, 4));

                                                        ((AccountEditText) binding.accountEdit)
                                                                .setOnArrowClickListener(new LoginClickListener(this, 1));
                                                        binding.forgetPasswordText.setOnClickListener(new ActivityClickListener(this, 2));
                                                        binding.registerAccountText.setOnClickListener(new ActionClickListener2(this, 3));

                                                        // The box is checked only when the stored preference
                                                        // is the exact string "true", and null or any other
                                                        // value unchecks it. Both boxes get their state
                                                        // before their change listeners are attached below,
                                                        // so these setChecked calls never run
                                                        // LocalLogCheckListener or FormalCheckListener.
                                                        if (AppConfig.getPreference("openLocalLog") != null
                                                                && AppConfig.getPreference("openLocalLog").equals("true")) {
                                                            ((CheckBox) binding.logCheck).setChecked(true);
                                                        } else {
                                                            ((CheckBox) binding.logCheck).setChecked(false);
                                                        }
                                                        // "IsFormal" equal to "0" checks the net box; a
                                                        // missing value or anything else, such as "1",
                                                        // leaves it unchecked.
                                                        if (AppConfig.getConfig("IsFormal") != null
                                                                && AppConfig.getConfig("IsFormal").equals("0")) {
                                                            ((CheckBox) binding.netCheck).setChecked(true);
                                                        } else {
                                                            ((CheckBox) binding.netCheck).setChecked(false);
                                                        }

                                                        ((CheckBox) binding.logCheck)
                                                                .setOnCheckedChangeListener(LocalLogCheckListener.INSTANCE);
                                                        ((CheckBox) binding.netCheck)
                                                                .setOnCheckedChangeListener(FormalCheckListener.INSTANCE);
                                                        // Returning here skips the exception below, which
                                                        // only a failed lookup reaches.
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:id/name" form, so a missing login button yields
        // a message ending in "id/btn_login".
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Enables login only when the trimmed account is non-empty and the trimmed password has at
     * least 6 characters; a disabled button also loses its elevation.
     */
    public final void refresh() {
        String phone = binding.accountEdit.getText().toString().trim();
        String password = binding.passwordEdit.getText().toString().trim();
        // For example, account "a" with password " 12345 " trims to 5 characters and disables the
        // button, while "123456" enables it.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || password.length() < 6) {
            binding.btnLogin.setEnabled(false);
            ViewContentHelper.setElevation(binding.btnLogin, 0.0F);
        } else {
            binding.btnLogin.setEnabled(true);
            // The dimension is in pixels, and adding 0.5 before the int cast rounds to the nearest
            // whole pixel, so 2.6 becomes 3 and 2.4 becomes 2.
            ViewContentHelper.setElevation(binding.btnLogin,
                    (int) (getResources().getDimension(R.dimen.button_elevation) + 0.5f));
        }
    }

    /**
     * Runs the login button's handler, as a click on it does.
     */
    public final void doLogin() {
        // Builds a fresh TaggedClickListener with the same code 4 that onCreate attaches to the
        // button, so a login started from code and a tapped one go through one path.
        new TaggedClickListener(this, 4).onClick(binding.btnLogin);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(View view) {
        // The flags value 0 asks for no special hiding behaviour. The token comes from the given
        // view, so that view should be attached to this activity's window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
