package com.brirara.apiservice.aidl.dock;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * R8's outlined tail of RxJava's subscribe(): a failure other than a NullPointerException is
 * reported to RxJavaPlugins and handed back wrapped in the NullPointerException that subscribe may throw.
 */
public final class a_2 {
    public static NullPointerException c(Throwable error, Throwable reported, String message, Throwable cause) {
        Exceptions.throwIfFatal(error);
        RxJavaPlugins.onError(reported);
        NullPointerException npe = new NullPointerException(message);
        npe.initCause(cause);
        return npe;
    }
}
