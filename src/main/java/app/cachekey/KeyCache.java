/*
 * Holds one process-wide concurrent map, shared statically by every caller.
 */
package app.cachekey;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
