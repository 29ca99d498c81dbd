package convert;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Writes an amount in Chinese capital numerals for the invoice's "价税合计（大写）" line: the
 * integer part with 拾/佰/仟 and 万/亿, the fraction with 角/分/厘.
 */
public final class AesUtils {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] GROUPS = {"", "万", "亿", "万"};
    private static final String[] FRACTION_UNITS = {"角", "分", "厘"};

    private AesUtils() {
    }

    /** "305" gives {3, 0, 5}; characters that are not digits are skipped. */
    public static int[] toDigitArray(String text) {
        int[] digits = new int[text.length()];
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits[count++] = c - '0';
            }
        }
        int[] result = new int[count];
        System.arraycopy(digits, 0, result, 0, count);
        return result;
    }

    /** The fraction digits as 角, 分 and 厘, zeros left out: {0, 5} gives "伍分", {0, 0} gives "". */
    public static String digitsToChinese(int[] digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length && i < FRACTION_UNITS.length; i++) {
            if (digits[i] != 0) {
                sb.append(DIGITS[digits[i]]).append(FRACTION_UNITS[i]);
            }
        }
        return sb.toString();
    }

    /** The integer digits (at most 16): {1, 0, 0, 5} gives "壹仟零伍", {0} gives "零". */
    public static String toChineseInteger(int[] digits) {
        StringBuilder sb = new StringBuilder();
        int length = digits.length;
        boolean pendingZero = false;
        for (int i = 0; i < length; i++) {
            int position = length - 1 - i;
            int digit = digits[i];
            if (digit == 0) {
                pendingZero = sb.length() > 0;
            } else {
                if (pendingZero) {
                    sb.append(DIGITS[0]);
                    pendingZero = false;
                }
                sb.append(DIGITS[digit]).append(UNITS[position % 4]);
            }
            // The group name follows the last digit of a group that holds any non-zero digit.
            if (position % 4 == 0 && position > 0 && groupHasValue(digits, i)) {
                sb.append(GROUPS[(position / 4) % GROUPS.length]);
            }
        }
        return sb.length() == 0 ? DIGITS[0] : sb.toString();
    }

    private static boolean groupHasValue(int[] digits, int lastIndex) {
        for (int i = Math.max(0, lastIndex - 3); i <= lastIndex; i++) {
            if (digits[i] != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * AES of the device-management packets (and the update files): the key as given (16, 24 or 32
     * bytes), ECB with PKCS#5 padding. Any failure gives null.
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        return crypt(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return crypt(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] crypt(int mode, byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
