package text;

import options.AppOptions;

/** String joining used for messages, paths and amounts. */
public final class MessageFormatter {
    public static final AppOptions defaultFormat = new AppOptions();

    private MessageFormatter() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String format(String value, String suffix) {
        return value + suffix;
    }
}
