package stubs.server;

import com.bellaza.jni.UsbHelperJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

import util.AppUtils;

/**
 * Stands in for the device's native library einvoiceJni behind com.bellaza.jni.UsbHelperJni, which
 * only the device holds: nothing is loaded, and pnDecryptQ200 does no decryption: the stand-in
 * device's key area (android.os.IHandyman) holds its key block unencrypted, so the block's 40 key
 * bytes come back as they are. The other native calls have no callers.
 */
@Implements(UsbHelperJni.class)
public class ShadowUsbHelperJni {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected byte[] pnDecryptQ200(String m1, String m2) {
        return Arrays.copyOf(AppUtils.hexStringToBytes(m1), 40);
    }
}
