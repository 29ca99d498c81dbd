package app.data;

import app.log.AppLog;

/** Requests that the app makes of the device-management server through the comm. */
public final class CommService {
    private CommService() {
    }

    /** Asks the server for a request of this type (1 on the app's first run). */
    public static void request(int type) {
        AppLog.info("[CommService] request type=" + type);
    }
}
