/*
 * Screen for registering an account. It inflates a data-bound layout, takes LoginViewModel from
 * this activity's store, and hooks three of its live values and the form's fields to handler
 * objects that receive this activity. Each edit of the account field reruns refreshGetCodeButton,
 * which lets the get-code button work only for an 11-character account while no send is in
 * progress.
 */
package com.bellaza.einvoice.ui.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.bellaza.einvoice.R;

import app.ui.base.BaseActivity;
import binding.LoginBaseBinding;
import app.click.ClickDispatcher;
import login.AccountClickListener;
import login.GetCodeHandler;
import login.PwChangeHandler;
import login.ToastObserver;
import app.common.StatusBarUtil;
import app.invoice.LoginViewModel;
import ui.password.AccountChangeListener;

public class AccountRegisterActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    public LoginBaseBinding binding;
    public LoginViewModel viewModel;
    /**
     * While true, refreshGetCodeButton keeps the get-code button disabled even for a valid
     * account; that method is the only place it is read, so a change shows on the button only when
     * the method next runs.
     */
    public boolean sending = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        binding = (LoginBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_account_register,
                null, false);
        View rootView = binding.getRoot();
        setContentView(rootView);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory
                .getInstance(this.getApplication());
        ViewModelStore store = getViewModelStore();
        // Because the provider is keyed on this activity's ViewModelStore, it hands back the same
        // LoginViewModel instance when the activity is recreated, for example after rotation, so
        // its live values survive.
        viewModel = new ViewModelProvider(store, factory).get(LoginViewModel.class);
        viewModel.lifecycleOwner = this;
        viewModel.loading.observe(this, new PwChangeHandler(this));
        viewModel.countdown.observe(this, new ToastObserver(this));
        viewModel.smsSent.observe(this, new GetCodeHandler(this));

        // AccountClickListener serves both the back area here and the go-login text below, and its
        // second argument tells the two apart.
        binding.leftIconLayout.setOnClickListener(new AccountClickListener(this, 0));
        binding.accountEdit.setOnAccountChangeListener(new AccountChangeListener() {
            @Override
            public final void onAccountChanged() {
                refreshGetCodeButton();
            }
        });
        binding.codeEdit.setOnPwChangeListener(new PwChangeHandler(this));
        binding.passwordEdit.setOnPwChangeListener(new ToastObserver(this));
        binding.codeEdit.setOnGetCodeClickListener(new GetCodeHandler(this));
        binding.loginText.setOnClickListener(new ClickDispatcher(this, 4));
        binding.goLoginText.setOnClickListener(new AccountClickListener(this, 1));
    }

    /**
     * The account text is trimmed first, so " 12345678901 " counts as 11 characters and enables
     * the button when sending is false, while "1234567890" or an empty field disables it.
     */
    public final void refreshGetCodeButton() {
        boolean existing = false;
        String phone = binding.accountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            existing = false;
        } else if (phone.length() != 11) {
            existing = false;
        } else {
            existing = true;
        }
        if (existing && !this.sending) {
            binding.codeEdit.setGetCodeBtnEnable(true);
        } else {
            binding.codeEdit.setGetCodeBtnEnable(false);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
