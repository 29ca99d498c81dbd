package app.model;

/** A sent request waiting for its reply, matched by flow number. */
public class PendingTask {
    public int flowNum;
}
