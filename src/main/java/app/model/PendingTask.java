package app.model;

/** A sent request waiting for its reply, matched by flow number, with the outcome the reply gave. */
public class PendingTask {
    public int flowNum;
    public boolean isSuccess;
    public String errMsg;
    public int errCode;
}
