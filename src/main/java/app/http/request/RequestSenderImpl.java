package app.http.request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.common.MainThreadPoster;
import app.http.RequestSender;
import app.http.callback.RequestCallback;
import app.state.AppState;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Runs requests on a worker thread through OkHttp. Method 1 is GET, 2 is POST. */
public class RequestSenderImpl implements RequestSender {
    public static final int GET = 1;
    public static final int POST = 2;

    @Override
    public void execute(final int method, final HttpRequest request, final RequestCallback callback) {
        AppState.executor.execute(() -> run(method, request, callback));
    }

    private void run(int method, HttpRequest request, RequestCallback callback) {
        callback.onStart();
        Throwable last = null;
        try {
            for (int attempt = 0; attempt <= Math.max(0, request.retryCount); attempt++) {
                try {
                    callback.onSuccess(send(method, request, callback));
                    return;
                } catch (IOException e) {
                    last = e;
                }
            }
            callback.onError(last, false);
        } catch (RuntimeException e) {
            callback.onError(e, false);
        } finally {
            callback.onFinished();
        }
    }

    private Object send(int method, HttpRequest request, RequestCallback callback) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(request.timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(request.timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
        HttpUrl.Builder url = HttpUrl.get(request.url).newBuilder();
        if (request.params != null) {
            for (Map.Entry<String, String> e : request.params.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(url.build());
        if (request.headers != null) {
            for (Map.Entry<String, String> e : request.headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        if (!request.cacheEnabled) {
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        if (method == POST) {
            builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    request.body == null ? "" : request.body));
        }
        File file = request.savePath == null ? null : new File(request.savePath);
        long have = 0;
        if (file != null && request.resumable && file.isFile()) {
            have = file.length();
            if (have > 0) {
                builder.header("Range", "bytes=" + have + "-");
            }
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            if (response.code() == 416 && have > 0) {
                progress(callback, have, have);
                return file;
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + request.url);
            }
            ResponseBody body = response.body();
            if (file == null) {
                return body == null ? "" : body.string();
            }
            boolean append = response.code() == 206;
            long done = append ? have : 0;
            long total = body == null || body.contentLength() < 0 ? -1 : done + body.contentLength();
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    progress(callback, total < 0 ? done : total, done);
                }
            }
            return file;
        }
    }

    /** Progress reaches the caller on the main thread, where it may show it (FotaManager on the About page). */
    private static void progress(RequestCallback callback, long total, long current) {
        MainThreadPoster.getInstance().post(() -> callback.onProgress(total, current));
    }
}
