package app.util;

import com.google.gson.Gson;

/** Text forms of data for the logs. */
public final class DataUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private DataUtils() {
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
        }
        return builder.toString();
    }

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }
}
