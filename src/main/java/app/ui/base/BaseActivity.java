/*
 * Base for the app's screens. onCreate plays the slide-in animation and, when immersionEnabled is
 * set, styles the status bar through ImmersionBar and registers the activity with AppActivities.
 * The class owns one lazily made LoadingDialog, which showLoadingDialog reuses and
 * dismissLoadingDialog releases, including on destroy. It also adds fragments into
 * fl_fragment_container, hides the keyboard on unhandled touches and flags clicks less than one
 * second apart.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bellaza.einvoice.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.common.AppActivities;
import app.dialog.LoadingDialog;
import app.rxadapter.AppUtils;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Starts at 0, so the first isFastDoubleClick call returns false.
     */
    public long lastClickTime;
    public LoadingDialog loadingDialog;
    /**
     * onCreate sets this to the activity itself. showToast passes it, so it is null before
     * onCreate.
     */
    public BaseActivity activity;
    public boolean immersionEnabled;

    public BaseActivity() {
        loadingDialog = null;
        immersionEnabled = true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
        activity = this;
        // The flag is read here, so a subclass must clear it before calling super.onCreate to skip
        // the bar setup and the registration.
        if (immersionEnabled) {
            // Status bar color, bar hiding and fits-system-windows setup of the immersion bar
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.colorPrimary2);
            // hideBar also marks the navigation bar hidden on SDK 19 or EMUI 3.x.
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
            // fitsSystemWindows(true) also sets the fits type to FLAG_FITS_SYSTEM_WINDOWS (4).
            immersionBar.fitsSystemWindows(true);
            immersionBar.init();
            AppActivities.register(this);
        }
    }

    public final void showFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        boolean isAdded = false;
        // Adding a fragment that is already added would throw, so such a fragment is left as it
        // is. Other fragments in the container are neither removed nor hidden.
        if (fragment.isAdded()) {
            isAdded = true;
        }
        if (!isAdded) {
            transaction.add(R.id.fl_fragment_container, fragment, null);
            transaction.commit();
        }
    }

    public final void showToast(String str) {
        AppUtils.showToast(this.activity, str);
    }

    @Override
    public final void finish() {
        super.finish();

        // Called after super.finish so the closing transition uses these animations.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // When a view has focus, the touch only hides the keyboard and returns that call's result
        // instead of reaching super.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(motionEvent);
    }

    /** The names the screens' callbacks use for the loading dialog. */
    public void showLoading() {
        showLoadingDialog();
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    public boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public final void dismissLoadingDialog() {
        Dialog dialog = this.loadingDialog;
        // A dialog that exists but is not showing is kept, and the next showLoadingDialog reuses
        // it.
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    public final boolean isFastDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // Every call stores the time, so for clicks 800 ms apart the first returns false and each
        // later one true, because every quick click extends the window.
        boolean isFast = currentTimeMillis - this.lastClickTime < 1000;
        this.lastClickTime = currentTimeMillis;
        return isFast;
    }

    public final void showLoadingDialog() {
        // A finishing or destroyed activity has no live window to show a dialog in, so the call is
        // skipped.
        if (!isFinishing() && !isDestroyed()) {
            Dialog dialog = this.loadingDialog;
            // A dialog that is already showing is cancelled and the same instance is shown again,
            // so the field holds one loading dialog per activity.
            if (dialog != null && dialog.isShowing()) {
                this.loadingDialog.cancel();
            }
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialog(this);
                this.loadingDialog.setCanceledOnTouchOutside(false);
                this.loadingDialog.setCancelable(false);
            }

            this.loadingDialog.show();
            // Any failure while adjusting the window is ignored, so the dialog stays shown with
            // its default window flags.
            try {
                // Let the dialog window take focus and use dark status bar icons
                this.loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                this.loadingDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } catch (Exception ignored) {

            }


        }
    }
}
