package app.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Byte and JSON helpers of the packet layer: big-endian conversions, hex text and list copies. */
public final class AppUtils {
    private AppUtils() {
    }

    /** Four bytes, big-endian, to an int: 0x12 0x34 0x56 0x78 gives 0x12345678. */
    public static int bytesToInt(byte b0, byte b1, byte b2, byte b3) {
        return ((b0 << 24) & 0xFF000000) | ((b1 << 16) & 0xFF0000) | ((b2 << 8) & 0xFF00) | (b3 & 0xFF);
    }

    /** Two bytes, big-endian, to 0..65535. */
    public static int bytesToShort(byte hi, byte lo) {
        return ((hi << 8) & 0xFF00) | (lo & 0xFF);
    }

    /** The first 8 bytes, big-endian, to a long. */
    public static long bytesToLong(byte[] bytes) {
        long value = 0L;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (bytes[i] & 0xFFL);
        }
        return value;
    }

    /** Big-endian bytes of value; count 2 or 4, any other count gives null. */
    public static byte[] intToBytes(int value, int count) {
        if (count != 2 && count != 4) {
            return null;
        }
        byte[] bytes = new byte[count];
        for (int i = 0; i < count; i++) {
            bytes[i] = (byte) (value >> (8 * (count - 1 - i)));
        }
        return bytes;
    }

    /** Eight big-endian bytes of value. */
    public static byte[] longToBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (value >> (56 - 8 * i));
        }
        return bytes;
    }

    /** Upper-case hex of the bytes; null gives "". */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** Hex text to bytes; an odd last character is dropped, null or "" gives null. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty()) {
            return null;
        }
        String upper = hex.toUpperCase(Locale.ROOT);
        byte[] bytes = new byte[upper.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(upper.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static ArrayList<Byte> bytesToArrayList(byte[] bytes) {
        ArrayList<Byte> list = new ArrayList<>();
        for (byte b : bytes) {
            list.add(b);
        }
        return list;
    }

    public static List<Byte> bytesToList(byte[] bytes) {
        return bytesToArrayList(bytes);
    }

    /** Every element must be a Byte. */
    public static byte[] listToBytes(List<?> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            bytes[i] = (Byte) list.get(i);
        }
        return bytes;
    }

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }
}
