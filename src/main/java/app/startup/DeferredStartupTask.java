package app.startup;

import app.log.AppLog;
import db.AppUtils;

/**
 * Work posted after a component has started. Kind 0 (MainService.onCreate): the device-management
 * comm (db.AppUtils.initNetComm, which starts the terminal monitor through CommManager).
 */
public final class DeferredStartupTask implements Runnable {
    public final Object host;
    public final int kind;

    public DeferredStartupTask(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AppUtils.initNetComm();
                break;
            default:
                AppLog.warn("DeferredStartupTask: kind " + kind + " is not handled here");
                break;
        }
    }
}
