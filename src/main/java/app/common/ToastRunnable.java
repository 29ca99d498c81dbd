/*
 * Shows a short, centred toast, cancelling any toast still held in the shared AppUtils.toast field
 * so the new message replaces it.
 */
package app.common;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import app.rxadapter.AppUtils;

public final class ToastRunnable implements Runnable {

    public final Context context;
    public final int duration;
    public final String message;

    public ToastRunnable(Context context, String message) {
        this.context = context;
        this.duration = Toast.LENGTH_SHORT;
        this.message = message;
    }

    @Override
    public final void run() {
        if (null != AppUtils.toast) {
            AppUtils.toast.cancel();
            AppUtils.toast = null;
        }
        // Toast.makeText needs a thread with a Looper, so this runnable must run on such a thread,
        // typically the main one.
        AppUtils.toast = Toast.makeText(context, "", duration);
        AppUtils.toast.setText(message);
        AppUtils.toast.setGravity(Gravity.CENTER, 0, 0);
        // A failure to show is ignored, and the new toast still stays stored in AppUtils.toast.
        try {
            AppUtils.toast.show();
        } catch (Exception ex) {
            // ignored
        }
    }
}
