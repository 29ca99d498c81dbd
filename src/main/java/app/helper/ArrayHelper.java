package app.helper;

/** Switch-index helpers: the key type's number is its case. */
public final class ArrayHelper {
    private ArrayHelper() {
    }

    public static int ordinal(int value) {
        return value;
    }

    /** The builder with value and suffix appended, as a string: ("12.5", "元") gives "12.5元". */
    public static String appendTo(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
