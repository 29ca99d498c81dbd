package com.brirara.apiservice.aidl.dock;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * R8's outlined helpers, written back as plain Java. subscribeFailure is the tail of RxJava's subscribe(): a failure other than a NullPointerException is
 * reported to RxJavaPlugins and handed back wrapped in the NullPointerException that subscribe may throw; concat joins a prefix and a number; logWarning logs a prefix and a detail as a warning.
 */
public final class FailureHelpers {
    public static NullPointerException subscribeFailure(Throwable error, Throwable reported, String message, Throwable cause) {
        Exceptions.throwIfFatal(error);
        RxJavaPlugins.onError(reported);
        NullPointerException npe = new NullPointerException(message);
        npe.initCause(cause);
        return npe;
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }

    /** Logs a failure line: the prefix builder with the detail appended. */
    public static void logWarning(StringBuilder prefix, String detail) {
        android.util.Log.w("bw", prefix.append(detail).toString());
    }
}
