package app.session;

import app.monitor.TerminalMonitor;
import db.AppUtils;

/**
 * The device-management session of the running service: start brings up the comm (initNetComm,
 * which starts the terminal monitor), and a network that comes back gets a heartbeat at once.
 */
public final class SessionManager {
    public static SessionManager instance;

    public void start() {
        AppUtils.initNetComm();
    }

    public void onNetworkConnected() {
        TerminalMonitor monitor = TerminalMonitor.instance;
        if (monitor != null) {
            // a null due time makes the next heartbeat pass send at once
            monitor.lastHeartBeatTime = null;
        }
    }
}
