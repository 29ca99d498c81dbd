package app.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.IHandyman;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.bellaza.einvoice.main.MainService;
import com.bellaza.einvoice.ui.activity.set.AboutActivity;
import com.bellaza.q200.main.InvoiceApp;

import app.dao.DaoManager;
import app.data.AppConfig;
import app.data.DeviceConfig;
import app.data.SyncManager;
import app.fota.ManagedTerminal;
import app.http.callback.RequestCallback;
import app.http.callback.RequestException;
import app.http.request.HttpRequest;
import app.http.request.RequestSenderImpl;
import app.model.EnvConfig;
import app.monitor2.ShortIntervalChecker;
import app.update.SettingsManager;
import app.update.UpdateManager;
import network.AppContext;
import paths.AppPaths;
import stubs.server.DeviceManageServer;
import stubs.server.PlatformServer;
import ui.password.DelegateClickHolder;

/**
 * The FOTA HTTP download (J11b) and the running app's log upload (J17) against the platform stand-in;
 * the running app's payment and trade reports (J18, J29), a new terminal's first update request (J4)
 * and the offer to install the apk it brought, against the management stand-in too.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferHttpTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PlatformServer server;
    private DeviceManageServer manage;
    private final File logDir = new File(AppPaths.ROOT_DIR, "upload/logtmp");
    private final File udpDir = new File(AppPaths.ROOT_DIR, "upload");
    private final File httpDir = new File(AppPaths.ROOT_DIR, "httpupload");
    private final File updateDir = new File(AppPaths.ROOT_DIR, "update");

    @Before
    public void setUp() throws IOException {
        server = new PlatformServer().start(0);
        System.setProperty(AppContext.PLATFORM_URL_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        if (manage != null) {
            ManagedTerminal.stop(manage);
            UpdateManager.getInstance().checkFuture.cancel(false);
        }
        server.stop();
        System.clearProperty(AppContext.PLATFORM_URL_PROPERTY);
    }

    private static byte[] data(int size) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 31 + 7);
        }
        return data;
    }

    /** Runs one request and returns what reached onSuccess or onError. */
    private Object run(HttpRequest request) throws InterruptedException {
        BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        ((RequestSenderImpl) RequestSenderFactory.create()).execute(1, request, new RequestCallback() {
            public void onStart() { }
            public void onStop() { }
            public void onCancelled(RequestException cex) { result.add(cex); }
            public void onError(Throwable ex, boolean isOnCallback) { result.add(ex); }
            public void onSuccess(Object obj) { result.add(obj); }
            public void onFinished() { }
            public void onProgress(long total, long current) { }
        });
        Object value = result.poll(20, TimeUnit.SECONDS);
        assertNotNull("no result", value);
        return value;
    }

    @Test
    public void downloadWritesTheFileTheServerHolds() throws Exception {
        byte[] firmware = data(50_000);
        String url = server.putFotaFile("app.apk", firmware);
        File target = new File(folder.getRoot(), "update/app.apk");
        HttpRequest request = new HttpRequest(url, null, null, null);
        request.savePath = target.getPath();
        request.retryCount = 3;

        Object result = run(request);

        assertEquals(target, result);
        assertArrayEquals(firmware, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void resumableDownloadFetchesOnlyTheRest() throws Exception {
        byte[] firmware = data(40_000);
        String url = server.putFotaFile("fw.bin", firmware);
        File target = folder.newFile("fw.bin");
        byte[] head = new byte[12_345];
        System.arraycopy(firmware, 0, head, 0, head.length);
        Files.write(target.toPath(), head);
        HttpRequest request = new HttpRequest(url, null, null, null);
        request.resumable = true;
        request.savePath = target.getPath();

        run(request);

        assertArrayEquals(firmware, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void missingFileEndsInError() throws Exception {
        HttpRequest request = new HttpRequest(server.url() + "fota/none.bin", null, null, null);
        request.savePath = new File(folder.getRoot(), "none.bin").getPath();
        request.retryCount = 1;

        assertTrue(run(request) instanceof IOException);
    }

    @Test
    public void hostOverrideKeepsThePath() {
        assertEquals(server.url() + "api/DeviceService/UploadLog",
                HostOverride.resolve("https://test001.service.example/api/DeviceService/UploadLog"));
    }

    private static File[] files(File dir) {
        File[] files = dir.listFiles(File::isFile);
        return files == null ? new File[0] : files;
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean(); Thread.sleep(100)) {
            assertTrue(what, System.currentTimeMillis() < end);
        }
    }

    /** A zip the upload made holds a log file of the Logger's lines ("MM-dd HH:mm:ss.SSS", tag, thread), gone from its folder. */
    private void assertLog(byte[] zip) throws IOException {
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
        ZipEntry entry = in.getNextEntry();
        assertFalse("the log file stayed", new File(logDir, entry.getName()).exists());
        String text = new String(in.readAllBytes(), "UTF-8");
        assertTrue(text, text.matches("(?s)\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\s+\\S+\\s+\\d+ .+\n"));
    }

    /** The management stand-in, its config turning the file log on. */
    private DeviceManageServer manage() throws IOException {
        if (manage == null) {
            manage = new DeviceManageServer(0, IHandyman.Stub.KEY);
            manage.configSets.put("AppLogSettingDefault", "40");
        }
        return manage;
    }

    /** MainService as the application starts it, against the management stand-in. */
    private void startService() throws Exception {
        // the device's folders start as a new device's: no log files, no zips waiting, no update
        for (File dir : new File[]{logDir, udpDir, httpDir, updateDir}) {
            for (File file : files(dir)) {
                file.delete();
            }
        }
        System.setProperty("einvoice.device.server", "127.0.0.1:" + manage().getPort());
        ManagedTerminal.freshDevice();
        // as in a new process
        app.util.FotaManager.instance = null;
        SyncManager.instance = null;
        DeviceConfig.env = new EnvConfig();
        Robolectric.buildService(MainService.class).create();
    }

    /** A new terminal's store: no first run done and no config yet (earlier tests in this process stored theirs). */
    private static void newTerminal() {
        SettingsManager.getInstance().setFirstRun(true);
        AppConfig.setValue("DeviceConfig", null);
        AppConfig.deviceConfig = null;
    }

    private static String column(String sql, String arg) {
        try (Cursor c = DaoManager.daoSession.getDatabase().rawQuery(sql, new String[]{arg})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * J18 and J29: the running app's short-interval pass reports a payment and a trade another
     * program stored; each report waits (SyncManager) for the server's answer, whose result
     * broadcast marks the payment uploaded and removes the trade.
     */
    @Test
    public void storedPaymentAndTradeAreReportedThroughTheSyncBridge() throws Exception {
        startService();
        await("no terminal id", () -> DeviceConfig.retryCount == manage.assignedId);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        DaoManager.daoSession.getDatabase().execSQL("INSERT INTO MAN__PAYMENT_RECORD (ACCOUNT_ID, PLATFORM_NAME, AMOUNT, ORDER_ID,"
                + " PAYMENT_STATE, PAY_METHOD, CREATE_TIME, IS_UPLOAD, IS_UPLOAD_NN) VALUES (?, ?, ?, ?, ?, ?, ?, 0, 0)",
                new Object[]{"acc-1", "wx", "12.50", "P-1001", "1", "2", today});
        DaoManager.daoSession.getDatabase().execSQL("INSERT INTO MAN__TRADE_REPORT (MERCHANT_ID, MERCHANT_STORE_ID, DEVICE_ID, OWN_ORDER_ID,"
                + " DEVICE_ORDER_ID, DETAILS, DETAIL_STATE, INVOICE_STRATEGY, INVOICE_VALID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{11, 12, 1001, "T-2001", "R-9", "[]", 0, 1, 0});

        ShortIntervalChecker.getInstance().nextRunTime = null; // the pass is due now
        await("the answers did not reach the waiting reports", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "1".equals(column("SELECT IS_UPLOAD FROM MAN__PAYMENT_RECORD WHERE ORDER_ID = ?", "P-1001"))
                    && column("SELECT _id FROM MAN__TRADE_REPORT WHERE OWN_ORDER_ID = ?", "T-2001") == null;
        });
        assertTrue(manage.reports.toString(), manage.reports.stream().anyMatch(r -> r.contains("\"OrderId\":\"P-1001\"")));
        assertTrue(manage.reports.toString(), manage.reports.stream().anyMatch(r -> r.contains("\"OwnOrderID\":\"T-2001\"")));
        DaoManager.daoSession.getDatabase().execSQL("DELETE FROM MAN__PAYMENT_RECORD WHERE ORDER_ID = ?", new Object[]{"P-1001"});
    }

    /** J4: a new terminal's first start sends its ASM info report (15) once the config sync gave its assembly type, and takes the update notify (16). */
    @Test
    public void firstStartReportsTheAssemblyOnceTheConfigGivesIt() throws Exception {
        newTerminal();
        startService();

        await("no ASM info report", () -> manage.all.stream().anyMatch(r -> r.cmdId == 15));
        String report = manage.all.stream().filter(r -> r.cmdId == 15).map(r -> new String(r.data, StandardCharsets.UTF_8)).findFirst().get();
        assertTrue(report, report.contains("\"AsmTypeId\":7"));
        assertTrue(report, report.contains("\"type\":1,\"versionCode\":" + InvoiceApp.getAppVersionCode()));
        await("the update notify was not taken", () -> manage.all.stream()
                .anyMatch(r -> r.cmdId == DeviceManageServer.CMD_GENERIC_ACK && r.ackedCmd() == 16));
    }

    /** The update offer: the apk the first start's update brought is offered (发现新版本), and 立即升级 asks the system to install it. */
    @Test
    public void updateOffersInstallAsksTheSystemToInstallTheApk() throws Exception {
        byte[] apk = data(30_000);
        manage().addFotaFile(84, "app.apk", 1, 9999, 1, apk, server.putFotaFile("app.apk", apk));
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get(); // the screen the person is on
        newTerminal();
        startService();

        await("no update offer", () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowDialog.getLatestDialog() instanceof DelegateClickHolder;
        });
        DelegateClickHolder offer = (DelegateClickHolder) ShadowDialog.getLatestDialog();
        assertTrue(offer.messageView.getText().toString(), offer.messageView.getText().toString().startsWith("发现新版本"));
        offer.upgradeButton.performClick();

        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.bellaza.einvoice.update.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().toString(), install.getData().getPath().contains("/update/app.apk@9999@"));
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theMonitorSendsTheLogToThePlatformAndDropsIt() throws Exception {
        startService();

        await("no log upload", () -> !server.uploadedLogs(IHandyman.Stub.SERIAL).isEmpty());

        assertLog(server.uploadedLogs(IHandyman.Stub.SERIAL).get(0));
        await("the zip stayed", () -> files(httpDir).length == 0);
        assertTrue("the start's devMode sets the update listener", app.util.FotaManager.getInstance().listener instanceof app.startup.UpdateListener);
    }

    @Test
    public void aFailedUploadLeavesTheZipForTheManagementUpload() throws Exception {
        startService();
        // the service's network time sync reaches the stand-in first; then it stops
        await("no time sync", () -> server.requests().contains("/"));
        server.stop();

        await("no zip moved", () -> files(udpDir).length > 0 && files(httpDir).length == 0);

        assertLog(Files.readAllBytes(files(udpDir)[0].toPath()));
    }
}
