package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.a_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.z_2;

import com.bellaza.einvoice.R;
import com.gyf.immersionbar.OSUtils;
import com.gyf.immersionbar.b_2;
import com.gyf.immersionbar.g_2;
import com.gyf.immersionbar.o_2;

import app.common.AppActivities;
import app.compat.CompatActivity;
import app.dialog.LoadingDialog;
import app.res.ColorHelper;
import app.rxadapter.AppUtils;

/**
 * Base activity that sets the slide animation, the immersion status bar, a shared loading dialog
 * and a double-click guard.
 */
public abstract class BaseActivity extends CompatActivity {
    public long lastClickTime;
    public LoadingDialog loadingDialog;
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
        // Subclass constructors run after this class's constructor, so a subclass can set
        // immersionEnabled to false. That skips both the bar setup and AppActivities.register.
        if (immersionEnabled) {
            // Status bar color, bar hiding and fits-system-windows setup of the immersion bar
            o_2 barManager = o_2.a_2.a;
            g_2 immersionBar = barManager.a(this);
            b_2 barParams = immersionBar.p;
            barParams.e = ColorHelper.getColor(immersionBar.e, R.color.colorPrimary2);
            barParams.j = 2;
            // j was set to 2 just above, so on SDK 19 or EMUI 3.x, i always ends up true.
            if (Build.VERSION.SDK_INT == 19 || OSUtils.isEMUI3_x()) {
                boolean hideNavigation = false;
                b_2 hideParams = immersionBar.p;
                int barHide = hideParams.j;
                if (barHide == 2 || barHide == 3) {
                    hideNavigation = true;
                }
                hideParams.i = hideNavigation;
            }
            b_2 fitParams = immersionBar.p;
            fitParams.n = true;
            // A u value of 0 becomes 4; any non-zero value set earlier is kept.
            if (immersionBar.u == 0) {
                immersionBar.u = 4;
            }
            immersionBar.e();
            AppActivities.register(this);
        }
    }

    public final void showFragment(m_2 fragment) {
        z_2 supportFragmentManager = getSupportFragmentManager();
        a_2 transaction = new a_2(supportFragmentManager);
        boolean isAdded = false;
        // The fragment is added to fl_fragment_container unless w is non-null and o is true. When
        // that holds, the call does nothing.
        if (fragment.w != null && fragment.o) {
            isAdded = true;
        }
        if (!isAdded) {
            transaction.g(R.id.fl_fragment_container, fragment, null, 1);
            transaction.d();
        }
    }

    public final void showToast(String str) {
        // Uses activity, which is set in onCreate. A call before onCreate passes null.
        AppUtils.showToastOnMain(this.activity, str);
    }

    @Override
    public final void finish() {
        super.finish();

        // Plays the same animation pair as onCreate.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity's window.
        dismissLoadingDialog();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // While a view has focus, the touch is consumed by hiding the keyboard and
        // super.onTouchEvent is not called.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * The reference is cleared only when the dialog is showing. A hidden dialog is kept and reused
     * by showLoadingDialog.
     */
    public final void dismissLoadingDialog() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    /**
     * Returns true if the previous call was under 1000 ms ago. Every call updates lastClickTime:
     * calls at 0, 600 and 1500 ms give true at 600 and true at 1500 (gap 900). The first call
     * compares against 0 and returns false.
     */
    public final boolean isFastDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isFast = currentTimeMillis - this.lastClickTime < 1000;
        this.lastClickTime = currentTimeMillis;
        return isFast;
    }

    public final void showLoadingDialog() {
        if (!isFinishing() || !isDestroyed()) {
            Dialog dialog = this.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                // A showing dialog is cancelled and then shown again as the same instance.
                this.loadingDialog.cancel();
            }
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingDialog(this);
                this.loadingDialog.setCanceledOnTouchOutside(false);
                this.loadingDialog.setCancelable(false);
            }

            this.loadingDialog.show();
            try {
                // Let the dialog window take focus and use dark status bar icons
                this.loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                this.loadingDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } catch (Exception ignored) {

            }


        }
    }
}
