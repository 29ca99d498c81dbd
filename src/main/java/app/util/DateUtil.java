package app.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date helpers. */
public final class DateUtil {
    private DateUtil() {
    }

    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    public static Date offset(Date date, int seconds) {
        return new Date(date.getTime() + seconds * 1000L);
    }

    public static Date now() {
        return new Date();
    }

    /** Reads a date written by {@link #format}. */
    public static Date parse(String text) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
    }

    public static Date addSeconds(Date date, int seconds) {
        return offset(date, seconds);
    }

    /** The file's SHA-256 digest, its first four bytes taken as a big-endian int. */
    public static int sha256(String path) throws IOException {
        byte[] d = digest(path, "SHA-256");
        return ((d[0] & 0xff) << 24) | ((d[1] & 0xff) << 16) | ((d[2] & 0xff) << 8) | (d[3] & 0xff);
    }

    public static int getFileSha256(String path) throws IOException {
        return sha256(path);
    }

    /** The file's SHA-1 digest (20 bytes), as the file-upload request carries it. */
    public static byte[] readFileDigest(String path) throws IOException {
        return digest(path, "SHA-1");
    }

    /** 16-bit sum of the bytes, the check value of one upload part. */
    public static int calcChecksum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xff;
        }
        return sum & 0xffff;
    }

    private static byte[] digest(String path, String algorithm) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
