package app.text;

public final class StringUtils {

    /** The text without leading and trailing white space; null stays null. */
    public static CharSequence trim(CharSequence text) {
        if (text == null) {
            return null;
        }
        return text.toString().trim();
    }
}
