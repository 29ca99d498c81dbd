package app.http.request;

import java.util.Map;

/** One request: the URL, optional headers, query parameters and body, and how to carry it out. */
public class HttpRequest {
    public final String url;
    public final Map<String, String> headers;
    public final Map<String, String> params;
    public final String body;
    /** Continue a partly downloaded savePath with a Range request. */
    public boolean resumable;
    public boolean cacheEnabled = true;
    public int timeoutMillis = 15 * 1000;
    /** Further tries after a failed one. */
    public int retryCount;
    /** Where the body is written; null keeps it as text. */
    public String savePath;

    public HttpRequest(String url, Map<String, String> headers, Map<String, String> params, String body) {
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.body = body;
    }
}
