package app.util;

import android.content.Intent;

import com.bellaza.q200.main.InvoiceApp;

import app.model.ParseResult;

/**
 * Tells the sibling components about a management result: a broadcast of the given action whose
 * extra "action.intent.crv.manage.result" is the ParseResult (as SyncManager and TerminalMonitor
 * read it).
 */
public final class ActionNotifier {
    public static final String EXTRA_RESULT = "action.intent.crv.manage.result";
    private static final ActionNotifier instance = new ActionNotifier();

    public static ActionNotifier getInstance() {
        return instance;
    }

    /** A result with its outcome and, on failure, the reason. */
    public final void sendNotify(String action, boolean isSuccess, String errMsg) {
        ParseResult result = new ParseResult();
        result.isSuccess = isSuccess;
        result.errMsg = errMsg;
        send(action, result);
    }

    /** A successful result carrying the JSON text of what was received. */
    public final void sendBroadcast(String action, String json) {
        ParseResult result = new ParseResult();
        result.isSuccess = true;
        result.data = json;
        send(action, result);
    }

    private void send(String action, ParseResult result) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_RESULT, (java.io.Serializable) result);
        InvoiceApp.getsInstance().sendBroadcast(intent);
    }
}
