package app.data;

import app.monitor2.NetManager;
import app.protocol.ProfileConfig;

/** Requests that the app makes of the device-management server through the comm. */
public final class CommService {
    private CommService() {
    }

    /**
     * Starts the terminal's own FOTA run at the given step (1 NoBegin: its ASM info report, cmd 15,
     * asks the server for the update its versions need), unless one runs or the assembly type is unknown;
     * true when it was queued.
     */
    public static boolean request(int type) {
        if (NetManager.getInstance().isRunning() || DeviceConfig.getAssemblyTypeId() == 0) {
            return false;
        }
        ProfileConfig fotaTask = new ProfileConfig();
        fotaTask.timeInterVal = DeviceConfig.getRetryTimeouts();
        fotaTask.version = type;
        NetManager.getInstance().addTask(fotaTask, 2);
        return true;
    }
}
