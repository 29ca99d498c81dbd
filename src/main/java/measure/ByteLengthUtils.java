package measure;

import java.nio.charset.Charset;

/** Length of a text as the tax system counts it: its GBK bytes, so a Chinese character counts two. */
public final class ByteLengthUtils {
    private ByteLengthUtils() {
    }

    public static int getByteLength(String text) {
        return text == null ? 0 : text.getBytes(Charset.forName("GBK")).length;
    }
}
