/*
 * Holds the Application and its Context in static fields, filled in by the constructor, so static
 * helpers can reach them from anywhere. Those helpers read version info from the package manager
 * and read and write one-value shared-preference files. They also check a USB printer's vendor and
 * product id against a configured list. command runs a shell process and returns its combined
 * output, and installSlient builds pm install or uninstall calls on top of it. The constructor
 * must run before any helper that uses the context or the application.
 */
package com.bellaza.q200.main;

import android.app.Application;
import android.content.Context;

import com.bellaza.logger.Logger;

import app.data.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.log.AppLog;

import app.data.AppConfig;

import options.AppOptions;

public class InvoiceApp {
    public static boolean ISKDB = false;
    private static boolean boxMode = false;
    private static Context mContext = null;
    private static Application sInstance;

    // Looks the "vid,pid" pair up in the '|'-separated list of allowed printers.
    public static boolean isPrinterAllowed(int vId, int pId) {
        // Builds the "vid,pid" key. For example, 1208 and 5 give "1208,5", which matches the first
        // entry of the list shown and returns true, while 1208 and 6 match no entry and return
        // false.
        String sPrinterId = "" + String.valueOf(vId) + "," + String.valueOf(pId);
        String PrinterVIdPId = AppConfig.readStringConfig("1208,5|2237,523|1208,62", "PrinterVIdPId");
        String[] ids = PrinterVIdPId.split("\\|");
        boolean bRet = false;
        if (ids == null || ids.length == 0) {
            bRet = false;
        } else {
            for (String temp : ids) {
                if (temp.equals(sPrinterId)) {
                    bRet = true;
                    break;
                }
            }
        }
        AppLog.logInfo("InvoiceApp isPrinterAllowed value=" + sPrinterId + "|DeviceConfig.PrinterVIdPId()=" + AppConfig.readStringConfig("1208,5|2237,523|1208,62", "PrinterVIdPId") + "|bRet=" + bRet);
        return bRet;
    }

    /**
     * Until this runs, mContext and sInstance are null. The version getters then fall back to 0 or
     * "", and the shared-preference helpers throw.
     */
    public InvoiceApp(Application application, AppOptions options) {
        initApp(application.getApplicationContext(), application);
    }

    // Runs the command and returns its error output followed by its standard output.
    public static String command(String... command) {
        try {
            ProcessBuilder ps = new ProcessBuilder(command);
            Process pr = ps.start();
            // One buffer collects both streams. All of stderr is read to the end before any of
            // stdout, so the error text always comes first.
            ByteArrayOutputStream steam = new ByteArrayOutputStream();
            InputStream errorStream = pr.getErrorStream();
            while (true) {
                int input = errorStream.read();
                if (input == -1) {
                    break;
                }
                steam.write(input);
            }
            InputStream inputStream = pr.getInputStream();
            while (true) {
                int input2 = inputStream.read();
                if (input2 == -1) {
                    break;
                }
                steam.write(input2);
            }
            // Bytes are decoded with the platform default charset.
            String msg = new String(steam.toByteArray());
            inputStream.close();
            errorStream.close();
            pr.destroy();
            return msg;
        } catch (IOException e) {
            // On failure the exception message takes the place of the output, so a caller only
            // sees text in either case.
            return e.getMessage();
        }
    }

    public static int getAppVersionCode() {
        int verCode = 0;
        try {
            // Any exception, including a null context, is logged, and 0 is returned. The name
            // getter below falls back to "" the same way.
            verCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            AppLog.logError("getAppVersionCode Exception:" + e);
        }
        return verCode;
    }

    public static String getAppVersionName() {
        String verName = "";
        try {
            verName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            AppLog.logError("getAppVersionCode Exception:" + e);
        }
        return verName;
    }

    public static Context getContextObject() {
        return mContext;
    }

    public static Application getsInstance() {
        return sInstance;
    }

    private void initApp(Context context, Application application) {
        sInstance = application;
        mContext = context;
    }

    private void initLogger() {
        Logger.initDB(sInstance);
        boolean bPrint = true;
        // Printing is turned on only when the config value is exactly "1". A missing value or any
        // other text turns it off.
        if (AppConfig.getValue("IsPrintEnable") == null || !AppConfig.getValue("IsPrintEnable").equals("1")) {
            bPrint = false;
        }
        Logger.setbPrintEnable(bPrint);
    }

    // Uninstalls localApk when it is given, otherwise installs apk.
    public static boolean installSlient(String localApk, String apk) {
        if (localApk == null && apk == null) {
            return false;
        }
        String result = "";
        if (localApk == null) {
            // Makes the apk readable by everyone (mode 644) before running pm install -r, which
            // reinstalls over an existing package.
            command("chmod", "644", apk);
            result = command("pm", "install", "-r", apk);
        } else {
            result = command("pm", "uninstall", localApk);
        }
        AppLog.logInfo("result:" + result);
        // Success is judged only by the text "Success" appearing anywhere in the combined stderr
        // and stdout.
        if (result.contains("Success")) {
            return true;
        }
        return false;
    }

    public static boolean isBoxMode() {
        return boxMode;
    }

    public static String loadShareInform(String key) {
        // Each key gets its own private preferences file (mode 0), named after the key and holding
        // one string under that same key. The method returns null when the key has never been
        // saved.
        return getsInstance().getSharedPreferences(key, 0).getString(key, null);
    }

    public static synchronized void saveShareInform(String key, String value) {
        // commit writes synchronously, and together with the synchronized modifier it makes
        // concurrent saves run one at a time.
        getsInstance().getSharedPreferences(key, 0).edit().putString(key, value).commit();
    }
}
