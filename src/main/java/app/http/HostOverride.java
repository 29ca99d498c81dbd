package app.http;

import network.AppContext;

/**
 * The setting that points the named HTTP hosts (log upload, network time) at this machine: when
 * the system property {@link AppContext#PLATFORM_URL_PROPERTY} names a server, a URL keeps its path
 * and query and takes that server's scheme, host and port. Without it the named URL is used as is.
 */
public final class HostOverride {
    private HostOverride() {
    }

    public static String resolve(String url) {
        String server = System.getProperty(AppContext.PLATFORM_URL_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        String rest = url.replaceFirst("^[A-Za-z]+://[^/]*", "");
        return server.replaceAll("/+$", "") + (rest.isEmpty() ? "/" : rest);
    }
}
