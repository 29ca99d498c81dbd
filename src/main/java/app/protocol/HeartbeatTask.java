/*
 * Pending heartbeat with a timestamp; mode and level both start at 1.
 */
package app.protocol;

import app.model.PendingTask;

public final class HeartbeatTask extends PendingTask {
    public long timestamp;
    public int mode;
    public int level;

    public HeartbeatTask() {
        mode = 1;
        level = 1;
    }
}
