package e5;

import app.data.DeviceConfig;
import app.data.FotaHelper;
import app.monitor.TerminalMonitor;
import app.model.CommStru;
import app.model.EnvConfig;
import app.model.ProcessInfo;

/** Entry of the device-management comm: init takes the terminal's environment, start its identity. */
public final class CommManager {
    private static final CommManager INSTANCE = new CommManager();

    public static CommManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the environment (context, work folder, command listener) and makes the work folders. */
    public void init(EnvConfig config) {
        DeviceConfig.env = config;
        FotaHelper.createDirectories();
    }

    /** Hands the comm this terminal's serial number, key, assembly type and file versions. */
    public void start(CommStru commStru) {
        ProcessInfo session = DeviceConfig.session;
        session.deviceId = commStru.devSn;
        session.serialBytes = commStru.devSn;
        session.aesKey = commStru.devKey;
        session.assemblyTypeId = commStru.asmTypeId;
        session.commandConfig = commStru.versions;
        // The session key opens the AES channel, and the session becomes the loaded process info
        // (which also picks the server address); then the terminal monitor starts.
        DeviceConfig.useAes = session.aesKey != null;
        DeviceConfig.setProcessInfo(session);
        if (TerminalMonitor.instance == null) {
            TerminalMonitor.instance = new TerminalMonitor();
        }
        TerminalMonitor.instance.start();
    }
}
