package app.startup;

import android.os.SystemClock;

import app.common.LogUtils;
import app.state.AppState;

import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 获取网络时间，与系统时间同步
 */
public final class NetTimeSync implements Runnable {
    /**
     * Shared instance; run() blocks until a usable time is read, so it is meant to run on its own
     * thread.
     */
    public static final NetTimeSync instance = new NetTimeSync();

    @Override
    public void run() {
        // Retries until the server returns a Date header; after an exception only the finally's
        // one-second pause precedes the next try.
        while (true) {
            try {
                URL ul = new URL(app.http.HostOverride.resolve("https://cip.service.example/"));
                URLConnection urlConn = ul.openConnection();

                urlConn.connect();
                // Reads the HTTP Date response header as epoch milliseconds; 0 means it was
                // absent.
                long nt = urlConn.getDate();
                if (nt > 0) {
                    Date date = new Date(nt);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                    TimeZone tz = TimeZone.getTimeZone("GMT+8");
                    sdf.setTimeZone(tz);

                    // Formatting then parsing with the same GMT+8 pattern drops sub-second digits,
                    // e.g. 12:00:00.750 becomes 12:00:00.000.
                    String netTime = sdf.format(date);
                    LogUtils.logDebug("startNetTimeSync netTime:" + netTime);

                    date = null;
                    try {
                        date = sdf.parse(netTime);
                    } catch (ParseException et) {
                        et.printStackTrace();
                    }

                    // In dev mode the clock is left untouched, though the loop still ends.
                    if (!AppState.devMode) {
                        SystemClock.setCurrentTimeMillis(date.getTime());
                    }
                    break;
                }
                // With this sleep plus the finally's, attempts without a Date header are about two
                // seconds apart.
                Thread.sleep(1000L);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Also runs after break, so run() returns one second after a successful sync.
                    Thread.sleep(1000L);
                } catch (InterruptedException ee) {
                    ee.printStackTrace();
                }
            }
        }
    }
}
