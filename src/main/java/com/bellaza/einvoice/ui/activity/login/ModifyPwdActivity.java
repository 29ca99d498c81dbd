/*
 * Screen for setting a new password with an SMS code. It uses a data-bound layout, LoginViewModel
 * from this activity's store, and handler objects for the model's live values and the form fields.
 * When launched with the "isModify" extra set and a user in SessionState, the account is filled
 * in, masked and locked, and the password hints ask for a new password. The phone field holds the
 * unmasked account that refreshGetCodeButton checks, and refresh enables the submit button.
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
import binding.LoginBaseBinding2;
import app.click.ActionClickListener2;
import login.ModifyClickListener;
import login.ModifyErrorObserver;
import login.ModifyGetCodeHandler;
import login.ModifyPwHandler;
import app.common.StatusBarUtil;
import app.invoice.ActivityCallbacks;
import app.invoice.LoginViewModel;
import app.invoice.SessionState;
import ui.password.AccountChangeListener;

public class ModifyPwdActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    public LoginBaseBinding2 binding;
    public LoginViewModel viewModel;

    /**
     * Holds the unmasked account for the code request. It is set from SessionState in modify mode
     * and from the field on each edit, and stays null until one of these happens.
     */
    public String phone;
    public boolean sending = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        binding = (LoginBaseBinding2) DataBindingUtil.inflate(layoutInflater, R.layout.activity_modify_pwd, null,
                false);
        View rootView = binding.getRoot();
        setContentView(rootView);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory
                .getInstance(this.getApplication());
        ViewModelStore store = getViewModelStore();
        viewModel = new ViewModelProvider(store, factory).get(LoginViewModel.class);
        viewModel.lifecycleOwner = this;

        viewModel.loading.observe(this, new ModifyPwHandler(this));
        viewModel.countdown.observe(this, new ModifyErrorObserver(this));
        viewModel.smsSent.observe(this, new ModifyGetCodeHandler(this));

        // A missing extra defaults to false, which leaves the account field editable and the hints
        // as the layout sets them.
        boolean isModify = getIntent().getBooleanExtra("isModify", false);
        if (isModify && !TextUtils.isEmpty(SessionState.loginUser)) {
            // An eleven-character account shows its first three and last four characters around
            // four stars, so "12345678901" displays as "123****8901"; accounts of other lengths
            // show unmasked.
            if (SessionState.loginUser.length() == 11) {
                binding.accountEdit.setText(SessionState.loginUser.substring(0, 3) + "****" + SessionState.loginUser.substring(7));
            } else {
                binding.accountEdit.setText(SessionState.loginUser);
            }
            // phone keeps the unmasked value because the field now shows the masked text.
            this.phone = SessionState.loginUser;
            binding.accountEdit.setInputEnable(false);
            binding.passwordEdit.setHintText("请输入新密码");
            binding.passwordRepeatEdit.setHintText("请再次输入新密码");
        }

        binding.backLayout.setOnClickListener(new ModifyClickListener(this, 0));
        binding.accountEdit.setOnAccountChangeListener(new AccountChangeListener() {
            @Override
            public final void onAccountChanged() {
                // Each edit overwrites phone with the field text, which replaces the unmasked
                // value taken from SessionState.
                phone = binding.accountEdit.getText();
                refreshGetCodeButton();
            }
        });
        binding.codeEdit.setOnPwChangeListener(new ActivityCallbacks(this, 10));
        binding.passwordEdit.setOnPwChangeListener(new ModifyPwHandler(this));
        binding.passwordRepeatEdit.setOnPwChangeListener(new ModifyErrorObserver(this));
        binding.codeEdit.setOnGetCodeClickListener(new ModifyGetCodeHandler(this));

        binding.loginButton.setOnClickListener(new ModifyClickListener(this, 1));
        // ActionClickListener2 takes code 4 here, while LoginActivity uses the same class with
        // code 3 for its register link.
        binding.goLoginText.setOnClickListener(new ActionClickListener2(this, 4));
    }

    /**
     * Checks phone and not the field, so a masked display still passes the 11-character test.
     * TextUtils.isEmpty treats a null phone as empty, which disables the button.
     */
    public final void refreshGetCodeButton() {
        boolean existing = false;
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
     * The submit button is enabled once the code and both passwords hold text.
     */
    public final void refresh() {
        binding.loginButton.setEnabled(!TextUtils.isEmpty(binding.codeEdit.getText())
                && !TextUtils.isEmpty(binding.passwordEdit.getText())
                && !TextUtils.isEmpty(binding.passwordRepeatEdit.getText()));
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
