package com.bellaza.einvoice.ui.activity.set;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.bellaza.einvoice.R;
import com.bellaza.q200.main.InvoiceApp;

import app.click.ActionClickListener2;
import app.click.ActivityClickListener;
import app.click.ClickDispatcher;
import app.ui.base.BaseActivity;
import binding.AboutBinding;

/**
 * Version, update check through the update channel (ActivityClickListener kind 6; FotaManager
 * shows the download on progressBar and updateButton), and the uninstall of an older app variant
 * still on the device (ActionClickListener2 kind 7), offered only while one is installed.
 */
public class AboutActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public AboutBinding binding;
    public boolean invoiceAppInstalled;
    public boolean q200AppInstalled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new AboutBinding(getLayoutInflater().inflate(R.layout.activity_about, null, false));
        setContentView(binding.root);
        binding.tvVersion.setText("版本号:V" + InvoiceApp.getAppVersionName());
        invoiceAppInstalled = isInstalled("com.bellaza.invoice");
        q200AppInstalled = isInstalled("com.bellaza.q200");
        binding.tvCheckUpdate.setVisibility(invoiceAppInstalled || q200AppInstalled ? View.VISIBLE : View.INVISIBLE);
        binding.backButton.setOnClickListener(new ClickDispatcher(this, 6));
        binding.updateButton.setOnClickListener(new ActivityClickListener(this, 6));
        binding.tvCheckUpdate.setOnClickListener(new ActionClickListener2(this, 7));
    }

    public final boolean isInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
