/*
 * Writes two kinds of log output: leveled text lines appended to files through a LogFileAdapter,
 * and console lines sent to Android's Log. initDB must run first, because it creates the
 * singleton, its Gson instance and the DAO session, and getInstance returns null until then. Each
 * entry goes through setlog, which compares a threshold against the level's value before
 * insertotable formats a timestamped line and hands it to the file adapter. Thresholds come from
 * setLogConfig: a per-type map, with DefaultLV as the fallback. Console output is gated separately
 * by bPrintEnable and can have its tag replaced by "bw".
 */
package com.bellaza.logger;

import android.app.Application;
import android.util.Log;

import b0.ConstantNames;

import com.bellaza.dbmg.dao.DaoSession;

import text.MessageFormatter;

import app.dao.DaoManager;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import com.google.gson.GsonBuilder;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

public class Logger {
    private static final String TAG = "bw";
    private final int fileLimitSize;
    private static Application app;
    private String path;
    private LogFileAdapter mLogFileAdapter;
    private LogFileUploadAdapter mUploadAdapter;
    private boolean uploadEnable;
    /**
     * Fallback threshold for any type missing from LvMap, or for every type while LvMap is null;
     * it starts at 0, so before setLogConfig only No_Log entries reach the file.
     */
    private static Integer DefaultLV = 0;

    private static volatile DaoSession daoSession;
    /**
     * Per-type thresholds parsed by setLogConfig; static, so it is shared by every caller and the
     * singleton.
     */
    private static HashMap<String, Integer> LvMap;
    private static Gson gson;
    /**
     * Stores the Application on each call, but creates the Logger, Gson and DAO session only once
     * each, using double-checked locking on Logger.class.
     */
    public static void initDB(Application application) {
        app = application;
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger();
                    gson = new Gson();
                }
            }
        }
        if (daoSession == null) {
            synchronized (Logger.class) {
                if (daoSession == null) {
                    DaoManager.init(application);
                    daoSession = DaoManager.daoSession;
                }
            }
        }
    }

    private  Logger(){
        path = paths.AppPaths.ROOT_DIR + "/upload/logtmp";
        // 1000*1024 = 1,024,000, handed to LogFileAdapter as its file size limit.
        fileLimitSize = 1000*1024;
        uploadEnable = false;
        mLogFileAdapter = new LogFileAdapter(path, fileLimitSize);
    }

    private static volatile Logger instance;

    public static Logger getInstance() {
        return instance;
    }

    /**
     * A message is written when the threshold is greater than or equal to its value, so lower
     * values are stricter: a threshold of 20 admits Err(10) and Warn(20) and drops Normal(30).
     */
    public enum LogLv {
        No_Log(0),
        Default(1),
        Err(10),Warn(20),Normal(30),Debug(40);
        private int value = 0;
        private LogLv(int value) {
            this.value = value;
        }
        public int value() {
            return this.value;
        }
    }

    public int getLogFiles() {
        return mLogFileAdapter.getFileNums();
    }

    private void insertotable(String type, LogLv lv, String jsonArgs) {
       try {
           SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA);
           Date curDate = new Date(System.currentTimeMillis());//获取当前时间
           String date = formatter.format(curDate);
           // Example line: "03-14 09:05:01.250      net  4821 {...}". %8s left-pads short types to
           // width 8 and leaves longer ones such as "Operation" whole. Exceptions are printed and
           // swallowed, so a failed write never reaches the caller.
           String log_text = date + " " + String.format("%8s", type) + "  "
                   + android.os.Process.myTid() + " " + jsonArgs + "\n";
           mLogFileAdapter.writeLog(log_text);
       } catch (Exception e) {
           e.printStackTrace();
       }
    }

    /**
     * Serializes the module with Gson only after it passes the level check, so entries that are
     * filtered out never pay for toJson.
     */
    private void setlog(String type, LogLv lv, BaseModule module) {
        if (LvMap == null) {
            if (DefaultLV != null) {
                if (DefaultLV.intValue() >= lv.value()) {
                    insertotable(type, lv, gson.toJson(module));
                }
            }
        } else {
            if (gson == null) {
                gson = new Gson();
            }
            try {
                // A type's own map entry takes precedence; DefaultLV is used only when the type
                // has no key in the map.
                Integer Value = LvMap.get(type);
                if (Value != null) {
                    if (Value.intValue() >= lv.value()) {
                        insertotable(type, lv, gson.toJson(module));
                    }
                } else {
                    if (DefaultLV != null) {
                        if (DefaultLV.intValue() >= lv.value()) {
                            insertotable(type, lv, gson.toJson(module));
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Same filtering as the BaseModule overload, but the payload is already text.
     */
    private void setlog(String type, LogLv lv, String jsonArgs) {
        if (LvMap == null) {
            if (DefaultLV != null) {
                if (DefaultLV.intValue() >= lv.value()) {
                    insertotable(type, lv, jsonArgs);
                }
            }
        } else {
            try {
                Integer Value = LvMap.get(type);
                if (Value != null) {
                    if (Value.intValue() >= lv.value()) {
                        insertotable(type, lv, jsonArgs);
                    }
                } else {
                    if (DefaultLV != null) {
                        if (DefaultLV.intValue() >= lv.value()) {
                            insertotable(type, lv, jsonArgs);
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Always logged at Err, so the entry reaches the file whenever its type's threshold is at
     * least 10; it produces no console output.
     */
    public void logObj(BaseModule module) {
        setlog(module.type, LogLv.Err, module);
    }

    /**
     * Sends the full stack trace to both the console (error priority) and the file at Err.
     */
    public void logEx(String tag, Exception ex) {
        String mesg = Log.getStackTraceString(ex);
        errLog(tag, mesg);
        setlog(tag,LogLv.Err,mesg);
    }

    public void logEx(String tag, String msg, Exception ex) {

        String mesg = Log.getStackTraceString(ex);
        errLog(tag, ConstantNames.concatThree(msg, ": ", mesg));
        setlog(tag,LogLv.Err,ConstantNames.concatThree(msg, ": ", mesg));
    }
    /**
     * The file write is decided by threshold first; console output depends only on lv, and No_Log
     * and Default match no case, so they go to the file only.
     */
    public void log(String tag, LogLv lv, String Mesg) {
        setlog(tag, lv, Mesg);
        switch (lv) {
            case Err:
                errLog(tag, Mesg);
                break;
            case Warn:
                warnLog(tag, Mesg);
                break;
            case Normal:
                normalLog(tag, Mesg);
                break;
            case Debug:
                debugLog(tag, Mesg);
                break;
        }
    }

    private static boolean bPrintEnable = true;
    public static void setbPrintEnable(boolean b){
        bPrintEnable = b;
    }

    /**
     * When true, console lines use the shared "bw" tag instead of the caller's tag.
     */
    private static boolean bTagReplace = false;
    public static void setbTagReplace(boolean b){
        bTagReplace = b;
    }
    /**
     * Tags exempt from replacement; it is empty, so with bTagReplace set, every tag is replaced.
     */
    private static String[] noTagReplaceModule = {};

    private static void errLog(String tag,  String Mesg) {
        if (!bPrintEnable)return;
        if(bTagReplace&&(! Arrays.asList(noTagReplaceModule).contains(tag))){
            Mesg = Mesg + "\n";
            Log.e(TAG,Mesg);
        }
        else{
            Mesg = Mesg + "\n";
            Log.e(tag, Mesg);
        }
    }

    private static void normalLog(String tag,  String Mesg) {
        if (!bPrintEnable)return;
        if(bTagReplace&&(! Arrays.asList(noTagReplaceModule).contains(tag))){
            Mesg = Mesg + "\n";
            Log.i(TAG,Mesg);
        }
        else{
            Mesg = Mesg + "\n";
            Log.i(tag, Mesg);
        }
    }

    private static void warnLog(String tag,  String Mesg) {
        if (!bPrintEnable)return;
        if(bTagReplace&&(! Arrays.asList(noTagReplaceModule).contains(tag))){
            Mesg = Mesg + "\n";
            Log.w(TAG,Mesg);
        }
        else{
            Mesg = Mesg + "\n";
            Log.w(tag, Mesg);
        }
    }


    /**
     * Debug text goes through debugWrapLog, which emits it at error priority in chunks rather than
     * through Log.d.
     */
    private static void debugLog(String tag,  String Mesg){
        if (!bPrintEnable)return;
        if (bTagReplace && (!Arrays.asList(noTagReplaceModule).contains(tag))) {
            Mesg = MessageFormatter.concat(Mesg, "\n");
            debugWrapLog(TAG, Mesg);
        } else {
            Mesg = MessageFormatter.concat(Mesg, "\n");
            debugWrapLog(tag, Mesg);
        }
    }

    public void setTotalLimitSize(int size) {
        mLogFileAdapter.setTotalLimitSize(size);
    }

    /**
     * configStr is a JSON object of type name to threshold, e.g. {"Operation":40,"net":10}. A
     * null, empty or unparsable string clears the map, so every type then falls back to Default.
     */
    public void setLogConfig(int Default, String configStr) {
        if (configStr == null || configStr.length() <= 0) {
            LvMap = null;
        } else {
            try {
                Gson g2 = new GsonBuilder().create();
                Type type = new TypeToken<HashMap<String, Integer>>() {}.getType();
                LvMap = (HashMap<String, Integer>) g2.fromJson(configStr, type);
            } catch (Exception ex) {
                ex.printStackTrace();
                LvMap = null;
            }
        }
        // Assigned on every path, after the map, so Default always takes effect even when parsing
        // fails.
        DefaultLV = Default;
    }

    private static String ConvertDateToStr(Date date) {
        String format = "yyyy-MM-dd HH:mm:ss.SSS";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * Forwards the timer only when uploading is enabled and an upload adapter has been set;
     * otherwise the call does nothing.
     */
    public void onTimerTriggered(int interval) {
        if (uploadEnable) {
            if (mUploadAdapter != null) {
                mUploadAdapter.trigTimer(interval);
            }
        }
    }

    public void setVirtualMode() {
        path = "/sdcard/crvt/upload/logtmp";
    }

    /**
     * Keeps the adapter here for timer forwarding and also passes it to the file adapter.
     */
    public void setUploadAdapter(LogFileUploadAdapter logFileUploadAdapter) {
        this.mUploadAdapter = logFileUploadAdapter;
        this.mLogFileAdapter.setUploadAdapter(this.mUploadAdapter);
    }

    public void setUploadEnable(boolean uploadEnable) {
        this.uploadEnable = uploadEnable;
    }

    public void startUploadFile(String filePath) {
        mLogFileAdapter.startUploadFile(filePath);
    }

    public void endUploadFile(String filePath) {
        mLogFileAdapter.endUploadFile(filePath);
    }

    // Logs long messages in chunks of at most 3600 characters
    private static void debugWrapLog(String tag, String msg) {
        int pos = 0;
        int pos_last = 0;
        int maxLength=3600;
        // Example for 8000 characters: the loop logs [0,3600) and [3600,7200), then stops because
        // 7200+3600 exceeds 8000; the tail check below logs [7200,8000).
        if(msg.length()<=maxLength){
            Log.e(tag,msg);
            return;
        }
        while(pos + maxLength <= msg.length()) {
            pos_last = pos;
            pos += maxLength;
            Log.e(tag,msg.substring(pos_last,pos));
        }
        // Skipped when the length is an exact multiple of 3600, since pos then equals the length.
        if(pos<msg.length()){
            pos_last = pos;
            Log.e(tag,msg.substring(pos_last,msg.length()));
        }

    }
}
