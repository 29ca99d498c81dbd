package app.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The filter screen's day helper: the day pattern yyyy-MM-dd and today's date written in it.
 */
public final class SizedCache {
    public final int size;
    public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public SizedCache(int size) {
        this.size = size;
    }

    public String today() {
        return dateFormat.format(new Date());
    }
}
