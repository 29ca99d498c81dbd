package com.brirara.apiservice.aidl.dock;

/** Helpers that R8 outlined from their callers, written back as the plain Java they stand for. */
public final class a_2 {
    private a_2() {
    }

    /** The tail of RxJava's subscribe: a NullPointerException with the message, caused by the error. */
    public static NullPointerException c(Throwable unused1, Throwable unused2, String message, Throwable cause) {
        NullPointerException npe = new NullPointerException(message);
        npe.initCause(cause);
        return npe;
    }

    public static String d(String prefix, int value) {
        return prefix + value;
    }

}
