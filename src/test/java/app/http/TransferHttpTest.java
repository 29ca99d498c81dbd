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
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubs.server.PlatformServer;

/** The FOTA HTTP download (J11b) and the log upload endpoint (J17) against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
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

    private static String post(String url, String sn, String r, String v, byte[] zip) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sn", sn).addFormDataPart("r", r).addFormDataPart("v", v);
        if (zip != null) {
            body.addFormDataPart("file", "log.zip", RequestBody.create(MediaType.parse("application/zip"), zip));
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body.build()).build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void logUploadStoresTheZipWhenTheCheckValueFits() throws Exception {
        byte[] zip = data(3000);
        String url = HostOverride.resolve("https://test001.service.example/api/DeviceService/UploadLog");
        String r = "abcDEF0123456789";
        // v = enc(r) as the device computes it (LogFileUploadAdapter.encRand)
        StringBuilder v = new StringBuilder();
        byte[] key = "ENC_KEY_PLACEHOLDER".getBytes();
        byte[] bytes = r.getBytes();
        int count = 0;
        for (int i = 0; i < bytes.length; i++) {
            count += bytes[i];
            v.append(String.format("%02x", (bytes[i] ^ key[count % key.length]) & 0xff));
        }

        String reply = post(url, "SN0001", r, v.toString(), zip);

        assertTrue(reply, reply.contains("\"ErrCode\":0"));
        assertEquals(1, server.uploadedLogs("SN0001").size());
        assertArrayEquals(zip, server.uploadedLogs("SN0001").get(0));
    }

    @Test
    public void logUploadRefusesAWrongCheckValueOrNoFile() throws Exception {
        String url = server.url() + "api/DeviceService/UploadLog";

        assertTrue(post(url, "SN0002", "abc", "00", data(10)).contains("\"ErrCode\":2"));
        assertTrue(post(url, "SN0002", "abc", "00", null).contains("\"ErrCode\":1"));
        assertEquals(0, server.uploadedLogs("SN0002").size());
    }
}
