package com.brirara.apiservice.aidl.dock;

/**
 * R8-outlined helper of RxJava's subscribe tail: the NullPointerException with the given message
 * and the caught throwable as its cause, for the caller to throw.
 */
public final class a_2 {
    private a_2() {
    }

    public static NullPointerException c(Throwable cause, Throwable unused, String message, Throwable unused2) {
        NullPointerException exception = new NullPointerException(message);
        exception.initCause(cause);
        return exception;
    }
}
