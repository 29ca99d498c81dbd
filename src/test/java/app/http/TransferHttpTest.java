package app.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.IHandyman;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.bellaza.einvoice.main.MainService;

import app.fota.ManagedTerminal;
import app.http.callback.RequestCallback;
import app.http.callback.RequestException;
import app.http.request.HttpRequest;
import app.http.request.RequestSenderImpl;
import app.update.UpdateManager;
import network.AppContext;
import paths.AppPaths;
import stubs.server.DeviceManageServer;
import stubs.server.PlatformServer;

/** The FOTA HTTP download (J11b) and the running app's log upload (J17) against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TransferHttpTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PlatformServer server;
    private DeviceManageServer manage;
    private final File logDir = new File(AppPaths.ROOT_DIR, "upload/logtmp");
    private final File udpDir = new File(AppPaths.ROOT_DIR, "upload");
    private final File httpDir = new File(AppPaths.ROOT_DIR, "httpupload");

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
        assertTrue(text, text.matches("(?s)\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} {7}bw  \\d+ .+\n"));
    }

    /** MainService as the application starts it, the management stand-in's config turning the file log on. */
    private void startService() throws Exception {
        // the device's folders start as a new device's: no log files, no zips waiting
        for (File dir : new File[]{logDir, udpDir, httpDir}) {
            for (File file : files(dir)) {
                file.delete();
            }
        }
        manage = new DeviceManageServer(0, IHandyman.Stub.KEY);
        manage.configSets.put("AppLogSettingDefault", "40");
        System.setProperty("einvoice.device.server", "127.0.0.1:" + manage.getPort());
        ManagedTerminal.freshDevice();
        app.util.FotaManager.instance = null; // as in a new process
        Robolectric.buildService(MainService.class).create();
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
