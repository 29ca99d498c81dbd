/*
 * Stand-in for xUtils3's entry point (org.xutils.x), which no registry here serves: only the HTTP
 * manager that the log upload calls. The real work is handed to OkHttp.
 */
package org.xutils;

public final class x {
    private static final HttpManager HTTP = new HttpManager();

    private x() {
    }

    public static HttpManager http() {
        return HTTP;
    }
}
