package app.http.callback;

/** A request that was cancelled before it finished. */
public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }
}
