package db;

import app.data.SyncManager;

/** Starts the broadcast request/result bridge (SyncManager registers its receivers when made). */
public final class DataSyncManager {
    private DataSyncManager() {
    }

    public static void start() {
        SyncManager.getInstance();
    }
}
