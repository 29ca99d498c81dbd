/*
 * Declares native methods backed by the einvoiceJni library, which the static block loads when the
 * class is first initialized.
 */
package com.bellaza.jni;

public class UsbHelperJni {
    public native int testNpc();
    public native int isGbk(String s);
    public native byte[] pnDecrypt(String m1, String m2);
    public native byte[] pnDecryptQ200(String m1, String m2);
    static {
        System.loadLibrary("einvoiceJni");
    }
}
