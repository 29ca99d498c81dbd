package db;

/** Number parsing of the packet handlers: any value's text as an int, 0 when it is none. */
public final class ValueUtil {
    private ValueUtil() {
    }

    public static int parseIntSafe(Object value) {
        return value == null ? 0 : AppUtils.parseIntSafe(String.valueOf(value));
    }
}
