package app.protocol;

import app.model.PendingTask;

public final class RetryPolicy extends PendingTask {
    public int maxRetries;
    public int backoffLevel;
    public int attempts;
    public int delayFactor;
    public BaseMessage task;
    /** Outcome of the queued upload, set by util.AppUtils.processUpload: 4 done, 5 failed. */
    public int status;

    /**
     * Defaults: maxRetries 3, attempts 0, backoffLevel and delayFactor 1. task starts as null.
     */
    public RetryPolicy() {
        maxRetries = 3;
        backoffLevel = 1;
        attempts = 0;
        delayFactor = 1;
    }
}
