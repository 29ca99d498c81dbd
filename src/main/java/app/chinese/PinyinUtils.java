package app.chinese;

import java.nio.charset.Charset;

/**
 * Pinyin initials of a name (住宿费 gives "zsf"), found from each character's GB2312 position: the
 * first level of GB2312 is ordered by pinyin, so each initial owns one range of positions. Letters
 * and digits are kept in lower case; other characters are left out.
 */
public final class PinyinUtils {
    /** First GB2312 position (row * 100 + column) of each initial, and the end of the first level. */
    private static final int[] STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635,
            3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] INITIALS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o', 'p',
            'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    private static final Charset GB2312 = Charset.forName("GB2312");

    private PinyinUtils() {
    }

    public static String getPinyin(String text) {
        StringBuilder builder = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128) {
                if (Character.isLetterOrDigit(c)) {
                    builder.append(Character.toLowerCase(c));
                }
                continue;
            }
            byte[] bytes = String.valueOf(c).getBytes(GB2312);
            if (bytes.length != 2) {
                continue;
            }
            int position = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
            for (int k = 0; k < INITIALS.length; k++) {
                if (position >= STARTS[k] && position < STARTS[k + 1]) {
                    builder.append(INITIALS[k]);
                    break;
                }
            }
        }
        return builder.toString();
    }
}
