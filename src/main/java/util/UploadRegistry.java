package util;

import java.util.List;

import app.monitor2.UploadStateStore;
import app.protocol.HeartbeatTask;
import app.protocol.ResultPacket;
import app.protocol.ServerInfo;

/** Step bookkeeping of the file uploads that AppUtils.processUpload drives. */
public final class UploadRegistry {
    private static UploadRegistry instance;

    public static synchronized UploadRegistry getInstance() {
        if (instance == null) {
            instance = new UploadRegistry();
        }
        return instance;
    }

    /** Records the task's current step in UploadStateStore; a failed step (8) counts one more run. */
    public void onStateChanged(ServerInfo task) {
        UploadStateStore store = UploadStateStore.getInstance();
        HeartbeatTask entry = store.fileStates.get(task.name);
        if (entry == null) {
            entry = new HeartbeatTask();
            store.fileStates.put(task.name, entry);
        }
        entry.mode = task.status;
        if (task.status == 8) {
            entry.level++;
        }
    }

    /** True when every packet of the batch has had its answer. */
    public boolean isBatchComplete(List<ResultPacket> packets) {
        for (ResultPacket packet : packets) {
            if (!packet.isOver) {
                return false;
            }
        }
        return true;
    }

    /**
     * 0 when every packet succeeded, 2 when a packet failed more often than it may, else 1: the
     * failed packets are then waiting again for the answer to their resend.
     */
    public int batchResult(List<ResultPacket> packets) {
        boolean failed = false;
        for (ResultPacket packet : packets) {
            if (packet.failCount > packet.allowFailCount) {
                return 2;
            }
            failed |= packet.failCount > 0;
        }
        if (!failed) {
            return 0;
        }
        for (ResultPacket packet : packets) {
            if (packet.failCount > 0) {
                packet.isOver = false;
            }
        }
        return 1;
    }
}
