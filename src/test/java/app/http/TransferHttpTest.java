package app.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.http.callback.RequestCallback;
import app.http.callback.RequestException;
import app.http.request.HttpRequest;
import app.http.request.RequestSenderImpl;
import network.AppContext;
import stubs.server.PlatformServer;

/** The FOTA HTTP download (J11b) against the platform stand-in. */
public class TransferHttpTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PlatformServer server;

    @Before
    public void setUp() throws IOException {
        server = new PlatformServer().start(0);
        System.setProperty(AppContext.PLATFORM_URL_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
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
}
