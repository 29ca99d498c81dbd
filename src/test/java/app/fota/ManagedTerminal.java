package app.fota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import android.os.IHandyman;

import java.io.File;

import com.bellaza.q200.main.InvoiceApp;

import app.data.AppConfig;
import app.data.DeviceConfig;
import app.monitor.TerminalMonitor;
import app.monitor2.DeviceConfigSync;
import app.monitor2.DeviceIdManager;
import db.AppUtils;
import hardware.gpio.DeviceKeyManager;
import hardware.gpio.HandymanService;
import paths.AppPaths;
import stubs.server.DeviceManageServer;

/**
 * Test support: the terminal's management link (initNetComm, as the service joins it) against a
 * device-management stand-in on a free port with the device's key, its work folders under root.
 * The link's parts are process-wide, so stop ends the monitor's timers, and start and stop leave
 * the rest as a fresh start finds it (the app's own resets of the ids and the config sync, the next
 * heartbeat due now) for the next test in this JVM.
 */
public final class ManagedTerminal {
    private ManagedTerminal() {
    }

    public static DeviceManageServer start(File root) throws Exception {
        DeviceManageServer server = new DeviceManageServer(0, IHandyman.Stub.KEY);
        server.deviceId = server.assignedId;
        System.setProperty("einvoice.device.server", "127.0.0.1:" + server.getPort());
        AppPaths.rootPath = root.getPath();
        new InvoiceApp(RuntimeEnvironment.getApplication(), null);
        freshDevice();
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

    /** The device's key area is read afresh, as at the start: earlier tests may leave their own. */
    public static void freshDevice() {
        AppConfig.noHardware = false;
        HandymanService.instance = null;
        DeviceKeyManager.instance = null;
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
