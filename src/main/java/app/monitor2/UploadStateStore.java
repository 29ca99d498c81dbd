/*
 * Holds per-file upload state for the whole process, keyed by the full upload path.
 * DataUploadManager raises a file's level each time it sees the file and reads it back through
 * getRunCount, and markUploaded tags a file with mode 5 and its request timestamp. Both readers
 * return 0 for unknown paths.
 */
package app.monitor2;

import app.log.AppLog;
import app.protocol.HeartbeatTask;
import app.protocol.ServerInfo;

import java.util.Hashtable;

public final class UploadStateStore {
    public static UploadStateStore instance;
    /**
     * Entries are never removed in this class, so state persists for a path until the process
     * ends.
     */
    public Hashtable<String, HeartbeatTask> fileStates;

    public UploadStateStore() {
        this.fileStates = new Hashtable<String, HeartbeatTask>();
    }

    public static UploadStateStore getInstance() {
        if (instance == null) {
            synchronized (UploadStateStore.class) {
                if (instance == null) {
                    instance = new UploadStateStore();
                }
            }
        }
        return instance;
    }

    public final int getFileState(String fileName) {
        try {
            HeartbeatTask get = this.fileStates.get(fileName);
            if (get == null) {
                // An unknown path reports mode 0.
                return 0;
            }
            return get.mode;
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logException(ex);
            return 0;
        }
    }

    public final int getRunCount(String fileName) {
        try {
            // An unknown path makes get return null. The resulting exception is caught and logged,
            // and 0 is returned.
            return this.fileStates.get(fileName).level;
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logException(ex);
            return 0;
        }
    }

    public final void markUploaded(ServerInfo connectTask) {
        try {
            HeartbeatTask put = this.fileStates.containsKey(connectTask.name) ? this.fileStates.get(connectTask.name) : new HeartbeatTask();
            // Creates the entry if needed, then records mode 5 and the request's createdTime.
            // DataUploadManager copies both back into later requests for the same path.
            put.mode = 5;
            put.timestamp = connectTask.createdTime;
            this.fileStates.put(connectTask.name, put);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLog.logException(ex);
        }
    }
}
