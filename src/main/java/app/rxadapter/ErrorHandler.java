package app.rxadapter;

import android.util.Log;

/** Reports an exception that the caller has caught and goes on after. */
public final class ErrorHandler {
    private ErrorHandler() {
    }

    public static void handle(Throwable e) {
        Log.w("bw", Log.getStackTraceString(e));
    }
}
