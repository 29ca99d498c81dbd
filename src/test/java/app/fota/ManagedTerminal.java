package app.fota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import com.bellaza.q200.main.InvoiceApp;

import app.data.DeviceConfig;
import app.monitor.TerminalMonitor;
import app.monitor2.DeviceConfigSync;
import app.monitor2.DeviceIdManager;
import db.AppUtils;
import hardware.gpio.DeviceKeyManager;
import paths.AppPaths;
import stubs.server.DeviceManageServer;

/**
 * Test support: the terminal's management link (initNetComm, as the service joins it) against a
 * device-management stand-in on a free port, its work folders under root. The link's parts are
 * process-wide, so stop ends the monitor's timers, and start and stop leave the rest as a fresh
 * start finds it (the app's own resets of the ids and the config sync, the next heartbeat due now)
 * for the next test in this JVM.
 */
public final class ManagedTerminal {
    private ManagedTerminal() {
    }

    public static DeviceManageServer start(File root, byte keyByte) throws Exception {
        byte[] key = new byte[32];
        Arrays.fill(key, keyByte);
        DeviceManageServer server = new DeviceManageServer(0, key);
        server.deviceId = server.assignedId;
        System.setProperty("einvoice.device.server", "127.0.0.1:" + server.getPort());
        AppPaths.rootPath = root.getPath();
        new InvoiceApp(RuntimeEnvironment.getApplication(), null);
        DeviceKeyManager keys = DeviceKeyManager.getInstance();
        keys.sn = "0123456789ABCDEF".getBytes();
        keys.sessionKey = key;
        fresh();
        AppUtils.initNetComm();
        assertNotNull("no heartbeat", server.await(DeviceManageServer.CMD_HEARTBEAT, 10000));
        // the terminal takes the server's packets once it holds the id they carry
        long end = System.currentTimeMillis() + 10000;
        while (DeviceConfig.retryCount != server.assignedId && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals("no terminal id", server.assignedId, DeviceConfig.retryCount);
        return server;
    }

    public static void stop(DeviceManageServer server) {
        // the monitor's timers end with the test: a later test's start makes a new monitor
        TerminalMonitor monitor = TerminalMonitor.instance;
        if (monitor != null) {
            if (monitor.monitorFuture != null) {
                monitor.monitorFuture.cancel(false);
            }
            if (monitor.heartBeatFuture != null) {
                monitor.heartBeatFuture.cancel(false);
            }
            TerminalMonitor.instance = null;
        }
        server.close();
        System.clearProperty("einvoice.device.server");
        AppPaths.rootPath = AppPaths.ROOT_DIR;
        fresh();
    }

    private static void fresh() {
        DeviceIdManager.getInstance().reset();
        DeviceConfigSync.getInstance().reset();
        DeviceConfig.lastHeartBeat = null;
        if (TerminalMonitor.instance != null) {
            TerminalMonitor.instance.lastHeartBeatTime = null;
        }
    }
}
