package app.monitor2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.protocol.BaseMessage;
import app.protocol.ProfileConfig;
import app.protocol.RetryPolicy;
import app.util.FotaManager;

/**
 * The FOTA task list: each queued task is held by a RetryPolicy (its parent), whose status 4 or 5
 * marks it done or failed. A pass every 200 ms (as ManageClient's) gives each task its next step.
 */
public final class NetManager {
    private static NetManager instance;
    public final List<RetryPolicy> tasks = new CopyOnWriteArrayList<>();
    public ScheduledFuture<?> future;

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
        synchronized (this) {
            if (future == null) {
                future = Executors.newSingleThreadScheduledExecutor()
                        .scheduleWithFixedDelay(this::processTasks, 200, 200, TimeUnit.MILLISECONDS);
            }
        }
        return true;
    }

    /** One pass: a done or failed task leaves the list, a FOTA task takes its next step. */
    public void processTasks() {
        for (RetryPolicy policy : tasks) {
            if (policy.status == 4 || policy.status == 5) {
                tasks.remove(policy);
            } else if (policy.task instanceof ProfileConfig) {
                FotaManager.getInstance().handleState((ProfileConfig) policy.task);
            }
        }
    }
}
