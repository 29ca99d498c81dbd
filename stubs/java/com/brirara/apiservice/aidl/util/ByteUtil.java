package com.brirara.apiservice.aidl.util;

/**
 * Stand-in for the POS vendor SDK's ByteUtil (not published on any registry): the byte helpers that
 * the pinpad Parcelables call. Numbers are written big-endian; a char is written as one byte.
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    public static byte[] getBytes(byte value) {
        return new byte[]{value};
    }

    public static byte[] getBytes(char value) {
        return new byte[]{(byte) value};
    }

    public static byte[] getBytes(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static byte[] getBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** Joins the arrays in order. */
    public static byte[] merage(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] out = new byte[length];
        int pos = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, out, pos, part.length);
            pos += part.length;
        }
        return out;
    }
}
