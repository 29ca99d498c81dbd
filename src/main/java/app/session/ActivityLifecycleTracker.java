package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bellaza.einvoice.app.EInvoiceApplication;

import java.lang.ref.WeakReference;

/** Keeps EInvoiceApplication.currentActivity pointing at the activity in front. */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        EInvoiceApplication.currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (EInvoiceApplication.currentActivity != null && EInvoiceApplication.currentActivity.get() == activity) {
            EInvoiceApplication.currentActivity = null;
        }
    }
}
