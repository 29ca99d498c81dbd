package app.util;

import util.AppUtils;
import app.model.ParseResult;
import app.model.PendingTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date helpers. */
public final class DateUtil {
    private static final DateUtil INSTANCE = new DateUtil();

    private DateUtil() {
    }

    public static DateUtil getInstance() {
        return INSTANCE;
    }

    /** Marks a task failed with the error code and text. */
    public void reportError(PendingTask task, int errCode, String errMsg) {
        task.isSuccess = false;
        task.errCode = errCode;
        task.errMsg = errMsg;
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

    /** The text of format back to a date; text that does not parse gives the epoch. */
    public static Date parse(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }

    public static Date addSeconds(Date date, int seconds) {
        return offset(date, seconds);
    }

    public static Date addMillis(Date date, int millis) {
        return new Date(date.getTime() + millis);
    }

    public static Date addMilliseconds(Date date, int millis) {
        return addMillis(date, millis);
    }

    /** The 16-bit sum of all bytes, big-endian: the checksum of a multi-frame body. */
    public static byte[] computeChecksum(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        return new byte[]{(byte) (sum >> 8), (byte) sum};
    }

    /** The 16-bit sum of all bytes as a number. */
    public static int checksum(byte[] data) {
        byte[] sum = computeChecksum(data);
        return ((sum[0] & 0xFF) << 8) | (sum[1] & 0xFF);
    }

    public static byte[] sha1(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-1").digest(data);
    }

    /** TLV of text: [int16 tag][int16 len][UTF-8 text]. */
    public static ParseResult encodeJson(String text, short tag) {
        ParseResult result = new ParseResult();
        if (text == null) {
            result.errMsg = "encode: text is null";
            return result;
        }
        return encodeBytes(text.getBytes(StandardCharsets.UTF_8), tag);
    }

    /** The value gzip-compressed in data, and as a TLV of the tag in value. */
    public static ParseResult compressBytes(byte[] value, short tag) {
        ParseResult result;
        try {
            byte[] zipped = app.chinese.FileUtil.compressWithGzip(value);
            result = encodeBytes(zipped, tag);
            result.value = result.data;
            result.data = zipped;
        } catch (IOException e) {
            result = new ParseResult();
            result.errMsg = "compress: " + e.getMessage();
        }
        return result;
    }

    /** Dotted text of an IPv4 address held as DhcpInfo holds it (lowest byte first). */
    public static String intToIp(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    /** TLV of bytes: [int16 tag][int16 len][bytes]. */
    public static ParseResult encodeBytes(byte[] value, short tag) {
        ParseResult result = new ParseResult();
        if (value == null || value.length > 0xFFFF) {
            result.errMsg = "encode: value is null or too long";
            return result;
        }
        byte[] tlv = new byte[4 + value.length];
        System.arraycopy(AppUtils.intToBytes(tag, 2), 0, tlv, 0, 2);
        System.arraycopy(AppUtils.intToBytes(value.length, 2), 0, tlv, 2, 2);
        System.arraycopy(value, 0, tlv, 4, value.length);
        result.data = tlv;
        result.value = value;
        result.isSuccess = true;
        return result;
    }

    /** Reads one TLV of the tag: value holds its bytes; data its text for tags 8, 9 and 12, else its bytes. */
    public static ParseResult parse(byte[] tlv, short tag) {
        ParseResult result = parseValue(tlv, tag);
        if (result.isSuccess && (tag == 8 || tag == 9 || tag == 12)) {
            result.data = new String((byte[]) result.value, StandardCharsets.UTF_8);
        }
        return result;
    }

    public static ParseResult decodeBytes(byte[] tlv, short tag) {
        return parse(tlv, tag);
    }

    /** Reads one TLV of the tag: value and data hold its bytes. */
    public static ParseResult parseValue(byte[] tlv, short tag) {
        ParseResult result = new ParseResult();
        if (tlv == null || tlv.length < 4) {
            result.errMsg = "TLV too short";
            return result;
        }
        int readTag = AppUtils.bytesToShort(tlv[0], tlv[1]);
        int len = AppUtils.bytesToShort(tlv[2], tlv[3]);
        if (readTag != tag) {
            result.errMsg = "TLV tag " + readTag + " is not " + tag;
            return result;
        }
        if (tlv.length < 4 + len) {
            result.errMsg = "TLV length " + len + " exceeds " + (tlv.length - 4);
            return result;
        }
        byte[] value = new byte[len];
        System.arraycopy(tlv, 4, value, 0, len);
        result.value = value;
        result.data = value;
        result.isSuccess = true;
        return result;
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
