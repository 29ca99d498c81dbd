package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import com.bellaza.q200.main.InvoiceApp;

import app.data.AppConfig;
import app.data.DeviceConfig;
import app.session.SessionManager;
import db.AppUtils;
import hardware.gpio.DeviceKeyManager;
import stubs.server.DeviceManageServer;

/**
 * The device-management protocol against the stand-in server: initNetComm (as the service's session
 * joins it) starts the terminal monitor, whose heartbeat the server acknowledges; the server's config
 * is stored; a reset with the random the terminal gave runs its handler, one without is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagementTest {
    private static final byte[] KEY = new byte[32];
    private static DeviceManageServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Arrays.fill(KEY, (byte) 7);
        server = new DeviceManageServer(0, KEY);
        server.configSets.put("PayType", "wx-test");
        System.setProperty("einvoice.device.server", "127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
        System.clearProperty("einvoice.device.server");
    }

    private static void startComm() {
        new InvoiceApp(RuntimeEnvironment.getApplication(), null);
        DeviceKeyManager keys = DeviceKeyManager.getInstance();
        keys.sn = "0123456789ABCDEF".getBytes();
        keys.sessionKey = KEY;
        AppUtils.initNetComm();
        assertNotNull("the monitor did not start", TerminalMonitor.instance);
    }

    @Test
    public void heartbeatConfigAndReset() throws Exception {
        startComm();

        assertNotNull("no heartbeat", server.await(DeviceManageServer.CMD_HEARTBEAT, 10000));
        // a network that comes back gets a heartbeat at once; its ack refreshes the heartbeat time
        Thread.sleep(1000);
        DeviceConfig.lastHeartBeat = null;
        server.received.clear();
        new SessionManager().onNetworkConnected();
        assertNotNull("no heartbeat after the network came back", server.await(DeviceManageServer.CMD_HEARTBEAT, 5000));
        long end = System.currentTimeMillis() + 5000;
        while (!DeviceConfig.isHeartBeatAlive() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue("the ack was not taken", DeviceConfig.isHeartBeatAlive());

        end = System.currentTimeMillis() + 10000;
        while (!"wx-test".equals(AppConfig.readStringConfig("", "PayType")) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals("wx-test", AppConfig.readStringConfig("", "PayType"));
        end = System.currentTimeMillis() + 5000;
        while (!String.valueOf(AppConfig.getValue("DeviceConfig")).contains("wx-test") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue("the config was not stored", String.valueOf(AppConfig.getValue("DeviceConfig")).contains("wx-test"));

        assertTrue("no random", server.sendRandomThenReset(DeviceManageServer.CMD_RESET_APK, 5000));
        DeviceManageServer.Received ack = awaitAck(DeviceManageServer.CMD_RESET_APK);
        assertEquals(0, ack.ackResult());
        assertTrue("the reset handler did not run", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .stream().anyMatch(i -> "crv.reset.data".equals(i.getAction())));

        server.sendReset(DeviceManageServer.CMD_RESET_APK, "0000000000000000");
        ack = awaitAck(DeviceManageServer.CMD_RESET_APK);
        assertEquals(65541, ack.ackResult());
    }

    private static DeviceManageServer.Received awaitAck(int cmd) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            DeviceManageServer.Received r = server.await(DeviceManageServer.CMD_GENERIC_ACK, 500);
            if (r != null && r.ackedCmd() == cmd) {
                return r;
            }
        }
        throw new AssertionError("no ack of " + cmd);
    }
}
