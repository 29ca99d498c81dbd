package app.net;

/**
 * Raised in place of a platform reply that asks for a new login (ErrCode 2, "请重新登录"), so that
 * the retry in ApiManager.applySchedulers logs in again with the stored account and repeats the call.
 */
public final class ReLoginException extends RuntimeException {
    public ReLoginException() {
        super("请重新登录");
    }
}
