package app.util;

/** Byte and hex helpers: the packet fields of the file transfers (big-endian) and the device key block. */
public final class AppUtils {
    private AppUtils() {
    }

    /** Upper-case hex, two digits a byte. */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /** Bytes of a hex text (either case); null for null or an odd length. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** The low len bytes of value, most significant first (len 2 for an int16 field, 4 for an int32). */
    public static byte[] intToBytes(int value, int len) {
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[len - 1 - i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }

    /** The 8 bytes of value, most significant first. */
    public static byte[] longToBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            bytes[7 - i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }
}
