package app.helper;

/** Switch-index helpers: the key type's number is its case. */
public final class ArrayHelper {
    private ArrayHelper() {
    }

    public static int ordinal(int value) {
        return value;
    }
}
