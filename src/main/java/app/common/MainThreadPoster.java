/*
 * Lazily creates one shared poster whose Handler is bound to the main Looper, so post runs a
 * Runnable on the main thread whatever thread calls it.
 */
package app.common;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadPoster {
    public static MainThreadPoster instance;
    public Handler mainHandler;

    public MainThreadPoster() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The instance is created on the first call only; later calls return the same object.
     */
    public static synchronized MainThreadPoster getInstance() {
        if (instance == null) {
            synchronized (MainThreadPoster.class) {
                if (instance == null) {
                    instance = new MainThreadPoster();
                }
            }
        }
        return instance;
    }

    public final void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
