package app.http;

import app.http.callback.RequestCallback;
import app.http.request.HttpRequest;

/** Sends one HTTP request and reports its course to a callback. */
public interface RequestSender {
    void execute(int method, HttpRequest request, RequestCallback callback);
}
