/*
 * Keeps a CRC string and a version string for each of six libraries, caches one shared instance in
 * a static field, and writes that instance as JSON to a "libver" file under the app base
 * directory. checkFileValid checks a file on disk against a CRC and a pair of versions, and
 * rewrites it from a raw resource when it fails. getinstance runs initVer and, if no instance is
 * cached afterwards, deletes the libver file and runs initVer once more. saveVerInfo always writes
 * the cached static instance, whichever object it is called on.
 */
package com.bellaza.q200.init;

import paths.AppPaths;

import android.content.Context;
import android.util.Log;

import app.chinese.FileUtil;

import text.MessageFormatter;

import app.log.AppLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SyncFailedException;

import app.util.ChecksumUtils;
import app.util.DateUtil;

import com.google.gson.Gson;

public class LibVerInfo {
    /**
     * Shared across every instance; getinstance reads it and saveVerInfo serializes it. Gson skips
     * static fields, so it never appears in the saved JSON.
     */
    private static LibVerInfo libVer = null;
    /**
     * CRCs start as null and versions as "1", all kept as decimal strings, the form they take in
     * the libver JSON.
     */
    private String lib0Crc;
    private String lib0Ver = "1";
    private String lib2Crc;
    private String lib2Ver = "1";
    private String lib3Crc;
    private String lib3Ver = "1";
    private String lib5Crc;
    private String lib5Ver = "1";
    private String libDevCrc;
    private String libDevVer = "1";
    private String libInvoiceCrc;
    private String libInvoiceVer = "1";

    // Drops the file when its CRC does not match or the bundled version is newer,
    // then restores it from the raw resource if it is no longer valid.
    private boolean checkFileValid(Context context, String ver, String curVer, String path, String crc, int raw) {
        // Set only after the CRC and version checks succeed, so it reports whether the existing
        // file passed, not whether the restore later worked.
        boolean fileValid = false;
        File soFile = new File(path);
        try {
            AppLog.logInfo("checkFileValid:" + path);
            if (crc != null && true == soFile.exists()) {
                int crcCal = ChecksumUtils.computeChecksum(path);
                AppLog.logInfo("checkFileValid crcCal:" + crcCal + " crc:" + crc);
                // The int checksum is turned into its decimal text before comparing, so a checksum
                // of 12345 matches only the exact string "12345". A null crc skips this check
                // entirely.
                if (true != crc.equals(new StringBuilder().append(crcCal).append("").toString())) {
                    soFile.delete();
                }
            }
            // A non-numeric ver or curVer throws NumberFormatException here; the catch leaves
            // fileValid false, so the file is restored. Example: ver "2" and curVer "1" make
            // rawVer greater, and the file is deleted.
            int rawVer = Integer.valueOf(ver).intValue();
            int loadVer = Integer.valueOf(curVer).intValue();
            AppLog.logInfo("raw ver:" + rawVer + " load ver:" + loadVer);
            if (rawVer > loadVer) {
                soFile.delete();
            }
            fileValid = soFile.exists();
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logError("checkFileValid e:" + Log.getStackTraceString(e));
        }
        if (true != fileValid) {
            InputStream inputStream = context.getResources().openRawResource(raw);
            if (true != soFile.exists()) {
                soFile.delete();
            }
            try {
                AppLog.logInfo("checkFileValid reset soFile:" + soFile);
                FileUtil.copyStream(inputStream, soFile);

                // Readable and executable by every user, but writable only by the owner. A copy
                // failure is just printed, and the method still returns false.
                soFile.setReadable(true, false);
                soFile.setExecutable(true, false);
                soFile.setWritable(true, true);
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return fileValid;
    }


    /**
     * Replaces null arguments with fresh instances that hold null CRCs and version "1".
     */
    private void checkLoadLib(Context context, LibVerInfo raw, LibVerInfo curFile) {
        String appPath = AppPaths.baseDir;

        if (raw == null) {
            raw = new LibVerInfo();
        }
        if (curFile == null) {
            curFile = new LibVerInfo();
        }
    }

    private static void initVer(Context context) {
        AppLog.logInfo("initVer begin");
        String basePath = AppPaths.baseDir;
        AppLog.logInfo("initVer end");
    }

    public String getLib0Crc() {
        return this.lib0Crc;
    }

    public String getLib0Ver() {
        return this.lib0Ver;
    }

    public String getLib2Crc() {
        return this.lib2Crc;
    }

    public String getLib2Ver() {
        return this.lib2Ver;
    }

    public String getLib3Crc() {
        return this.lib3Crc;
    }

    public String getLib3Ver() {
        return this.lib3Ver;
    }

    public String getLib5Crc() {
        return this.lib5Crc;
    }

    public String getLib5Ver() {
        return this.lib5Ver;
    }

    public String getLibDevCrc() {
        return this.libDevCrc;
    }

    public String getLibDevVer() {
        return this.libDevVer;
    }

    /**
     * The retry runs only when the first initVer leaves libVer null. If the second attempt also
     * sets nothing, the method returns null, so callers must handle that.
     */
    public static LibVerInfo getinstance(Context context) {
        if (libVer == null) {
            initVer(context);
            if (libVer == null) {
                File f = new File(MessageFormatter.format(AppPaths.baseDir, "/libver"));
                f.delete();
                initVer(context);
            }
        }
        return libVer;
    }

    public String getLibInvoiceCrc() {
        return this.libInvoiceCrc;
    }

    public String getLibInvoiceVer() {
        return this.libInvoiceVer;
    }

    /**
     * Does nothing while no instance is cached. A newly created file is made readable and writable
     * by all users before anything is written to it.
     */
    public void saveVerInfo(Context context) {
        if (libVer == null) {
            return;
        }
        AppLog.logInfo("saveVerInfo");
        String verFilePath = MessageFormatter.format(AppPaths.baseDir, "/libver");
        File f = new File(verFilePath);
        // Gson omits null fields by default, so with no CRCs set the JSON holds only the six
        // version entries, such as "lib0Ver":"1".
        String verInf = new Gson().toJson(libVer);
        AppLog.logInfo("saveVerInfo:" + verInf);
        if (!f.exists()) {
            try {
                f.createNewFile();
                f.setWritable(true, false);
                f.setReadable(true, false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            FileOutputStream fout = new FileOutputStream(f);
            fout.write(verInf.getBytes());
            fout.flush();
            // Flushing only empties the stream buffer. sync() forces the bytes to storage before
            // close, so the file survives a sudden power loss. Any failure is printed and nothing
            // is rethrown.
            fout.getFD().sync();
            fout.close();
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (SyncFailedException e3) {
            e3.printStackTrace();
        } catch (IOException e4) {
            e4.printStackTrace();
        }
    }

    public void setLib0Crc(String lib0Crc) {
        this.lib0Crc = lib0Crc;
    }

    public void setLib0Ver(String lib0Ver) {
        this.lib0Ver = lib0Ver;
    }

    public void setLib2Crc(String lib2Crc) {
        this.lib2Crc = lib2Crc;
    }

    public void setLib2Ver(String lib2Ver) {
        this.lib2Ver = lib2Ver;
    }

    public void setLib3Crc(String lib3Crc) {
        this.lib3Crc = lib3Crc;
    }

    public void setLib3Ver(String lib3Ver) {
        this.lib3Ver = lib3Ver;
    }

    public void setLib5Crc(String lib5Crc) {
        this.lib5Crc = lib5Crc;
    }

    public void setLib5Ver(String lib5Ver) {
        this.lib5Ver = lib5Ver;
    }

    public void setLibDevCrc(String libDevCrc) {
        this.libDevCrc = libDevCrc;
    }

    public void setLibDevVer(String libDevVer) {
        this.libDevVer = libDevVer;
    }

    public void setLibInvoiceCrc(String libInvoiceCrc) {
        this.libInvoiceCrc = libInvoiceCrc;
    }

    public void setLibInvoiceVer(String libInvoiceVer) {
        this.libInvoiceVer = libInvoiceVer;
    }
}
