/*
 * Stand-in for xUtils3's HttpManager: sends a RequestParams as a multipart form with OkHttp on a
 * background thread and reports the body text, the failure or nothing through the callback.
 */
package org.xutils;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.body.FileBody;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpManager {
    private final OkHttpClient client = new OkHttpClient();

    public <T> void request(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback) {
        new Thread(() -> send(method, params, callback)).start();
    }

    @SuppressWarnings("unchecked")
    private <T> void send(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (KeyValue kv : params.getBodyParams()) {
            Object value = kv.value instanceof FileBody ? ((FileBody) kv.value).file : kv.value;
            if (value instanceof File) {
                File file = (File) value;
                body.addFormDataPart(kv.key, file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                body.addFormDataPart(kv.key, String.valueOf(value));
            }
        }
        Request request = new Request.Builder().url(params.getUri()).method(method.name(), body.build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            callback.onSuccess((T) response.body().string());
        } catch (Throwable e) {
            callback.onError(e, false);
        } finally {
            callback.onFinished();
        }
    }
}
