package app.util;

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
}
