/*
 * Loads device key material once. A lazily created singleton reads a raw key area from the service
 * object held by HandymanService through a reflected no-argument read method. loadKeys then
 * decrypts a slice of it with the native library and splits the 40-byte plaintext into iv and
 * sessionKey, and the first 16 raw bytes become sn. Failures at each step are logged rather than
 * thrown, so callers may get an instance whose fields are still null.
 */
package hardware.gpio;

import app.state.AppState;

import app.log.AppLog;

import util.AppUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DeviceKeyManager {

    /**
     * Assigned before the key area is read, so later getInstance calls return this object even
     * when loading failed.
     */
    public static DeviceKeyManager instance;

    /** 设备密钥区读取到的原始数据 */
    public byte[] rawKeyData;

    /**
     * 32 bytes after loadKeys succeeds: plaintext bytes 24 to 39, followed by the 16 IV bytes read
     * from the key area. It is null until then.
     */
    public byte[] sessionKey;

    public static byte[] defaultCode = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * The first 16 plaintext bytes after a successful loadKeys; null until then.
     */
    public byte[] iv;

    /** The device serial number (ASCII digits). */
    public byte[] sn;

    public static DeviceKeyManager getInstance() {
        if (instance == null) {
            DeviceKeyManager manager = instance = new DeviceKeyManager();
            try {
                HandymanService handymanService = HandymanService.getInstance();
                byte[] data = null;
                // 通过反射读取设备密钥区
                try {
                    // The lookup runs on the class of HandymanService's handymanObject. When that
                    // object is null, this throws NullPointerException, which the outer catch
                    // logs.
                    Method method = handymanService.handymanObject.getClass().getMethod("idb_read");
                    if (method != null) {
                        data = (byte[]) method.invoke(handymanService.handymanObject);
                    }
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
                manager.rawKeyData = data;
                // loadKeys catches its own errors, so the serial copy after it still runs.
                // Arrays.copyOf zero-pads a key area shorter than 16 bytes and throws on a null
                // read, which the outer catch logs.
                instance.loadKeys();
                // 设备序列号: the first 16 bytes of the key area
                manager.sn = java.util.Arrays.copyOf(data, 16);
            } catch (Exception e) {
                AppLog.logException(e);
            }
        }
        return instance;
    }

    public final void loadKeys() {
        try {
            boolean debug = AppState.debug;

            String encryptData = null;
            try {
                byte[] encryptDataBytes = new byte[48];
                // The ciphertext is bytes 377 to 424 of the key area, so the area must hold at
                // least 425 bytes. A shorter or null array throws here; the exception is logged
                // and encryptData stays null.
                System.arraycopy(rawKeyData, 377, encryptDataBytes, 0, encryptDataBytes.length);
                encryptData = AppUtils.bytesToHex(encryptDataBytes);
            } catch (Exception e) {
                AppLog.logException(e);
            }

            String iv = null;
            try {
                byte[] ivBytes_tmp = new byte[16];
                // The IV is the 16 bytes just before the ciphertext, 361 to 376.
                System.arraycopy(rawKeyData, 361, ivBytes_tmp, 0, ivBytes_tmp.length);
                iv = AppUtils.bytesToHex(ivBytes_tmp);
            } catch (Exception e) {
                AppLog.logException(e);
            }

            // If either slice is missing, iv and sessionKey keep their previous values.
            if (encryptData == null || iv == null) {
                return;
            }

            byte[] plainBytes = AppState.nativeLib.pnDecryptQ200(encryptData, iv);
            if (plainBytes == null) {
                return;
            }
            // Any length other than exactly 40 is rejected, since the copies below read plaintext
            // offsets up to 39.
            if (plainBytes.length != 40) {
                return;
            }

            byte[] keySt1 = new byte[24]; // 8 + 8 + 8
            byte[] ivSt2 = new byte[32];

            System.arraycopy(plainBytes, 0, keySt1, 0, 24);
            // The first half of ivSt2 takes plaintext bytes 24 to 39.
            System.arraycopy(plainBytes, 24, ivSt2, 0, 16);

            byte[] ivBytes = AppUtils.hexStringToBytes(iv);
            // The second half of ivSt2 takes the 16 IV bytes from the key area, recovered from
            // their hex form.
            System.arraycopy(ivBytes, 0, ivSt2, 16, 16);

            byte[] newIv = new byte[16];
            // newIv takes plaintext bytes 0 to 15, the first 16 of the 24 copied into keySt1.
            System.arraycopy(keySt1, 0, newIv, 0, 16);


            this.iv = newIv;
            sessionKey = ivSt2;
        } catch (Exception ex) {
            AppLog.logException(ex);
        }
    }
}
