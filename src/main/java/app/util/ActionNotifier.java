package app.util;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Vector;

import app.chinese.FileUtil;
import app.data.DeviceConfig;
import app.log.AppLog;
import app.model.ParseResult;
import app.protocol.ExtendedTask;
import app.protocol.ProfileConfig;
import app.protocol.SubPacket;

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
        sendResult(action, result);
    }

    /** Broadcasts a result as it is (a sync command's carries the index SyncManager waits on). */
    public void sendResult(String action, ParseResult result) {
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

    /** FotaManager: the FOTA task enters a step; its timeout counts from now. */
    public void updateState(ProfileConfig config) {
        config.respondTime = new Date();
    }

    /** FotaManager: true once the task's current step has waited more than the given seconds. */
    public boolean checkTimeout(ProfileConfig config, int seconds) {
        return System.currentTimeMillis() - config.respondTime.getTime() > seconds * 1000L;
    }

    /** FotaManager: broadcasts the FOTA task's outcome. */
    public void notifyResult(ProfileConfig config, boolean success, String errMsg) {
        sendNotify("action.intent.crv.manage.Fota", success, errMsg);
    }

    /** FotaManager: true when every requested sub-packet of the part has been answered. */
    public boolean checkSubPackets(Vector<SubPacket> subPackets) {
        for (SubPacket sub : subPackets) {
            if (!sub.isOver) {
                return false;
            }
        }
        return true;
    }

    /** FotaManager: writes the answered sub-packets into the part's file, each at its offset. */
    public boolean sendPart(app.protocol.ConnectTask part) {
        File file = new File(part.serverName, part.serverAddress);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            for (SubPacket sub : part.subPackets) {
                if (sub.payload == null) {
                    return false;
                }
                out.seek(sub.offset);
                out.write(sub.payload);
            }
            return true;
        } catch (IOException e) {
            AppLog.exception(e);
            return false;
        }
    }

    /** FotaManager: the downloaded part stops its sub-packets' resends. */
    public void cancel() {
        FotaManager.getInstance().cancelPartTasks();
    }

    /** FotaManager: a part that failed its check loses its file, so the next download starts clean. */
    public void onPartFailed(ExtendedTask part) {
        FileUtil.deleteFile(part.serverName + "/" + part.serverAddress);
    }
}
