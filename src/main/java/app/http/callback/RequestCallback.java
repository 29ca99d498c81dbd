package app.http.callback;

/** The course of one request: start, progress, then success, error or cancel, then finished. */
public interface RequestCallback {
    void onStart();

    void onStop();

    void onCancelled(RequestException cex);

    void onError(Throwable ex, boolean isOnCallback);

    /** The downloaded File when the request has a savePath, else the body text. */
    void onSuccess(Object obj);

    void onFinished();

    void onProgress(long total, long current);
}
