package app.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.session.MainApplication;

/** Short toasts on the main thread, from any thread. */
public final class ToastUtil {

    public static void showText(CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MainApplication.appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showText(text));
        }
    }

    public static void show(CharSequence text) {
        showText(text);
    }

    public static void showToast(CharSequence text) {
        showText(text);
    }
}
