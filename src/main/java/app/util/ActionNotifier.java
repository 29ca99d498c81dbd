package app.util;

import android.content.Context;
import android.content.Intent;

import app.data.DeviceConfig;
import app.model.ParseResult;

/**
 * Tells the app's other components about management results by broadcast: the result travels as a
 * ParseResult in the extra "action.intent.crv.manage.result" (what SyncManager reads), a plain text
 * payload in "action.intent.crv.manage.data".
 */
public final class ActionNotifier {
    public static final String EXTRA_RESULT = "action.intent.crv.manage.result";
    public static final String EXTRA_DATA = "action.intent.crv.manage.data";
    private static ActionNotifier instance;

    public static synchronized ActionNotifier getInstance() {
        if (instance == null) {
            instance = new ActionNotifier();
        }
        return instance;
    }

    /** Broadcasts the outcome of a management step (DeviceConfig, InvoiceTbl...). */
    public void sendNotify(String action, boolean success, String errMsg) {
        ParseResult result = new ParseResult();
        result.isSuccess = success;
        result.errMsg = errMsg;
        Context context = DeviceConfig.env == null ? null : DeviceConfig.env.context;
        if (context != null) {
            context.sendBroadcast(new Intent(action).putExtra(EXTRA_RESULT, result));
        }
    }

    /** Broadcasts a payload the server sent (e.g. an Hx51 invoice result as JSON). */
    public void sendBroadcast(String action, String data) {
        ParseResult result = new ParseResult();
        result.isSuccess = true;
        result.data = data;
        Context context = DeviceConfig.env == null ? null : DeviceConfig.env.context;
        if (context != null) {
            context.sendBroadcast(new Intent(action).putExtra(EXTRA_RESULT, result).putExtra(EXTRA_DATA, data));
        }
    }
}
