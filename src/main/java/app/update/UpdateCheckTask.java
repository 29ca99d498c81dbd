/*
 * Runs one update check for UpdateManager: a run that finds isChecking set does nothing, otherwise
 * it tries a USB update before a remote one.
 */
package app.update;

import android.util.Log;

import app.log.AppLog;
import app.system.UsbStorage;

public final class UpdateCheckTask implements Runnable {

    public final UpdateManager updater;

    public UpdateCheckTask(UpdateManager updateManager) {
        this.updater = updateManager;
    }

    @Override
    public final void run() {
        boolean started = false;
        try {
            // skip when a check is already running
            if (!updater.isChecking) {
                updater.isChecking = true;
                started = true;
                // The remote update is tried when USB storage is absent or procUsbUpdate returns
                // false; with USB present and procUsbUpdate true the remote step is skipped. The
                // message is logged only when procRemoteUpdate returns true.
                if ((!UsbStorage.isUsbStorageAvailable() || !updater.procUsbUpdate()) && updater.procRemoteUpdate()) {
                    AppLog.logInfo("[AppUpdate],remote update applied");
                }
            }
        } catch (Exception e) {
            AppLog.logError("[AppUpdate]," + Log.getStackTraceString(e));
        } finally {
            // Clears the flag after every run that set it, including failed ones.
            if (started) {
                updater.isChecking = false;
            }
        }
    }
}
