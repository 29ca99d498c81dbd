package com.bellaza.einvoice.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.click.SplashTaskRunnable;
import app.common.ThreadPools;
import app.invoice.ActivityCallbacks;
import app.invoice.LoginViewModel;
import app.invoice.ResponseDispatcher;
import app.ui.base.BaseActivity;

/**
 * Launcher screen: asks for the permissions (ActivityCallbacks kind 7 handles the answer), then
 * startApp waits in the background for a set clock and a network (SplashTaskRunnable kind 0), then
 * proceed restores a recent session; ResponseDispatcher kind 6 hides the loading view and
 * startNext opens the main screen with a restored session, or else the login screen
 * (route /Login/Login).
 */
public class SplashActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    public LoginViewModel viewModel;
    public View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loadingView = findViewById(R.id.pb_splash_loading);
        viewModel = new ViewModelProvider(getViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(LoginViewModel.class);
        viewModel.lifecycleOwner = this;
        viewModel.loginSuccess.observe(this, new ResponseDispatcher(this, 6));
        new RxPermissions(this).requestEachCombined(PERMISSIONS).subscribe(new ActivityCallbacks(this, 7));
    }

    /** Permissions granted: waits off the main thread for the clock and the network. */
    public final void startApp() {
        ThreadPools.submit(new SplashTaskRunnable(this, 0));
    }

    /** On the main thread once the wait is over: posts whether a recent session was restored. */
    public final void proceed() {
        viewModel.loginSuccess.setValue(viewModel.restoreSession());
    }

    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public final void startNext() {
        if (Boolean.TRUE.equals(viewModel.loginSuccess.getValue())) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
