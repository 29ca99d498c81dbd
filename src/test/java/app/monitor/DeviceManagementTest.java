package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IHandyman;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.bellaza.einvoice.main.MainService;
import com.bellaza.einvoice.main.ProtectService;

import app.data.AppConfig;
import app.data.DeviceConfig;
import app.fota.ManagedTerminal;
import app.update.UpdateManager;
import network.AppContext;
import stubs.server.DeviceManageServer;
import stubs.server.PlatformServer;

/**
 * The device-management protocol against the stand-in server. MainService's startup brings up the
 * comm and the terminal monitor, whose heartbeat the server acknowledges; ProtectService's
 * watchdog restarts the service; the network and time broadcasts give a heartbeat at once, the
 * restart broadcast is handed on; the server's config is stored, and a config request left
 * unanswered is resent; a frame set with a bad checksum or a packet for another id is not handled;
 * a reset with the random the terminal gave runs its handler, one without is refused, and
 * DeviceCtrl 10 reboots through the shell. The tests share one started service, in name order.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DeviceManagementTest {
    private static DeviceManageServer server;
    private static PlatformServer platform;
    private static MainService service;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new DeviceManageServer(0, IHandyman.Stub.KEY);
        server.configSets.put("PayType", "wx-test");
        System.setProperty("einvoice.device.server", "127.0.0.1:" + server.getPort());
        // the named hosts (the service's network time sync among them) point at the platform stand-in
        platform = new PlatformServer().start(0);
        System.setProperty(AppContext.PLATFORM_URL_PROPERTY, platform.url());
    }

    @AfterClass
    public static void stopServer() {
        // the process outlives the service here: its minutely update check stops with the class
        if (UpdateManager.getInstance().checkFuture != null) {
            UpdateManager.getInstance().checkFuture.cancel(false);
        }
        server.close();
        System.clearProperty("einvoice.device.server");
        platform.stop();
        System.clearProperty(AppContext.PLATFORM_URL_PROPERTY);
    }

    /** The service the application starts; the device key area, read afresh, gives the SN and key. */
    private static void startService() {
        if (service != null) {
            return;
        }
        ManagedTerminal.freshDevice();
        service = Robolectric.buildService(MainService.class).create().get();
    }

    @Test
    public void a_serviceStartsMonitorHeartbeatIsAckedAndWatchdogRestartsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProtectService protect = Robolectric.buildService(ProtectService.class).create().get();
        startService();

        await("the monitor did not start", () -> TerminalMonitor.instance != null, 10000);
        assertNotNull("no heartbeat", server.await(DeviceManageServer.CMD_HEARTBEAT, 10000));
        await("the ack was not taken", DeviceConfig::isHeartBeatAlive, 5000);
        assertNotNull("the receiver was not registered", service.receiver);

        // the watchdog finds no MainService running and restarts it through RestartTask
        shadowOf(app).clearStartedServices();
        await("the watchdog did not restart the service", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent started = shadowOf(app).getNextStartedService();
            return started != null && MainService.class.getName().equals(started.getComponent().getClassName());
        }, 8000);
        protect.scheduler.shutdownNow();

        // a network that comes back, and a changed time, each give a heartbeat at once
        Intent connected = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        connected.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (Intent broadcast : new Intent[]{connected, new Intent(Intent.ACTION_TIME_CHANGED)}) {
            Thread.sleep(300);
            DeviceConfig.lastHeartBeat = null;
            server.received.clear();
            app.sendBroadcast(broadcast);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull("no heartbeat after " + broadcast.getAction(), server.await(DeviceManageServer.CMD_HEARTBEAT, 3000));
            await("the ack was not taken", DeviceConfig::isHeartBeatAlive, 3000);
        }
        // the app restart broadcast is handed on to the restarter
        app.sendBroadcast(new Intent("com.bellaza.restart"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the restart was not handed on", shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.bellaza.restart.kd66".equals(i.getAction())));
    }

    @Test
    public void b_configIsStoredAndAnUnansweredRequestIsResent() throws Exception {
        startService();
        await("the config was not taken", () -> "wx-test".equals(AppConfig.readStringConfig("", "PayType")), 15000);
        await("the config was not stored", () -> String.valueOf(AppConfig.getValue("DeviceConfig")).contains("wx-test"), 5000);

        // DeviceCtrl 50 makes the terminal sync its config again; the first request goes unanswered
        server.configSets.put("PayType", "wx-next");
        server.ignoreNext(DeviceManageServer.CMD_CONFIG_REQ, 1);
        int mark = server.all.size();
        assertTrue("no random", server.sendRandomThenCtrl(50, 5000));
        assertEquals(0, awaitAck(DeviceManageServer.CMD_DEVICE_CTRL).ackResult());
        List<DeviceManageServer.Received> requests = new ArrayList<>();
        await("no resent config request", () -> {
            requests.clear();
            List<DeviceManageServer.Received> all = new ArrayList<>(server.all);
            all.subList(mark, all.size()).stream().filter(r -> r.cmdId == DeviceManageServer.CMD_CONFIG_REQ).forEach(requests::add);
            return requests.size() >= 2;
        }, 12000);
        assertEquals("the resend keeps its flow number", requests.get(0).flowNum, requests.get(1).flowNum);
        await("the resent request's answer was not taken", () -> "wx-next".equals(AppConfig.readStringConfig("", "PayType")), 5000);
    }

    @Test
    public void c_badChecksumAndWrongDeviceIdAreNotHandled() throws Exception {
        startService();
        await("no device id", () -> DeviceConfig.retryCount == server.assignedId, 15000);

        // a random request in two frames: with a wrong checksum it is dropped, with the right one answered
        server.received.clear();
        server.sendMultiFrame(DeviceManageServer.CMD_RANDOM_REQ, DeviceManageServer.randomRequestData(1L, 300), true);
        assertNull("a frame set with a bad checksum was handled", server.await(DeviceManageServer.CMD_RANDOM_REPLY, 1000));
        server.sendMultiFrame(DeviceManageServer.CMD_RANDOM_REQ, DeviceManageServer.randomRequestData(2L, 300), false);
        assertNotNull("the joined frames were not handled", server.await(DeviceManageServer.CMD_RANDOM_REPLY, 3000));

        // a packet for another id is not handled, and the terminal drops its id and asks for a new one
        server.deviceId = server.assignedId + 1;
        try {
            server.received.clear();
            server.sendRandomRequest(3L, 300);
            Thread.sleep(1000);
            assertTrue("a packet for another id was handled", server.received.stream()
                    .noneMatch(r -> r.cmdId == DeviceManageServer.CMD_RANDOM_REPLY));
            assertNotNull("the terminal did not ask for a new id", server.await(DeviceManageServer.CMD_ID_REQ, 8000));
        } finally {
            server.deviceId = 0;
        }
    }

    @Test
    public void d_resetAndRebootRunWithTheTerminalsRandomOnly() throws Exception {
        startService();
        assertTrue("no random", server.sendRandomThenReset(DeviceManageServer.CMD_RESET_APK, 5000));
        assertEquals(0, awaitAck(DeviceManageServer.CMD_RESET_APK).ackResult());
        assertTrue("the reset handler did not run", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .stream().anyMatch(i -> "crv.reset.data".equals(i.getAction())));

        server.sendReset(DeviceManageServer.CMD_RESET_APK, "0000000000000000");
        assertEquals(65541, awaitAck(DeviceManageServer.CMD_RESET_APK).ackResult());

        // DeviceCtrl 10 reboots the machine through the shell (stubs/bin records the command)
        Path shellLog = Paths.get(System.getenv("STUB_LOG"));
        long before = Files.exists(shellLog) ? Files.readAllLines(shellLog).stream().filter("reboot "::equals).count() : 0;
        assertTrue("no random", server.sendRandomThenCtrl(10, 5000));
        assertEquals(0, awaitAck(DeviceManageServer.CMD_DEVICE_CTRL).ackResult());
        await("no reboot", () -> {
            try {
                return Files.exists(shellLog) && Files.readAllLines(shellLog).stream().filter("reboot "::equals).count() > before;
            } catch (java.io.IOException e) {
                return false;
            }
        }, 5000);
    }

    private static void await(String message, BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            assertTrue(message, System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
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
