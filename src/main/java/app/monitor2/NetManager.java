package app.monitor2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.protocol.BaseMessage;
import app.protocol.ProfileConfig;
import app.protocol.RetryPolicy;

/**
 * The FOTA task list: each queued task is held by a RetryPolicy (its parent), whose status 4 or 5
 * marks it done or failed.
 */
public final class NetManager {
    private static NetManager instance;
    public final List<RetryPolicy> tasks = new CopyOnWriteArrayList<>();

    public static synchronized NetManager getInstance() {
        if (instance == null) {
            instance = new NetManager();
        }
        return instance;
    }

    /** True while a FOTA task is queued and not yet done or failed. */
    public boolean isRunning() {
        for (RetryPolicy policy : tasks) {
            if (policy.task instanceof ProfileConfig && policy.status != 4 && policy.status != 5) {
                return true;
            }
        }
        return false;
    }

    public boolean addTask(BaseMessage task, int type) {
        RetryPolicy policy = new RetryPolicy();
        policy.task = task;
        task.parent = policy;
        tasks.add(policy);
        return true;
    }
}
