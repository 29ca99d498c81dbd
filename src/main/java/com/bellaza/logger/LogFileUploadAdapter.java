/*
 * Periodically compresses finished log files into a staging directory and posts them to an HTTP
 * endpoint. trigTimer decides how many logs to zip and how many staged zips to send, based on the
 * logger's file count, the staged count, the last failure and the upload interval. zipAndUpload
 * zips the oldest logs and then always calls uploadLog, which sends the oldest staged zips as
 * multipart POSTs. Each request runs asynchronously; its callback deletes the zip on success or
 * moves it under ROOT_DIR/upload, and sets lastUploadFail, which makes the next trigTimer send one
 * file at a time.
 */
package com.bellaza.logger;

import android.text.TextUtils;

import org.xutils.http.RequestParams;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Random;

import com.google.gson.Gson;

import org.xutils.HttpManager;
import org.xutils.x;

import app.chinese.FileUtil;

import org.xutils.common.Callback;

import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.body.FileBody;

public class LogFileUploadAdapter {

    private final String sn;
    private final String httpUrl;
    private final String logFilePath;
    private final String uploadFilePath;
    /**
     * Seconds that must pass since the last upload attempt before a lone log file is zipped.
     */
    private int uploadIntervalSeconds;

    /**
     * Set at the start of every uploadLog call, whether or not the upload later succeeds.
     */
    private long lastUploadTime = 0;
    private long nextUploadTime = 0;
    /**
     * Written by the asynchronous callbacks, so it reflects whichever request finished last.
     */
    private boolean lastUploadFail = false;
    /**
     * Zip names are this pattern's 15-digit output, and uploadLog sorts staged files by that many
     * leading characters.
     */
    private String simpleDataFormat = "yyMMddHHmmssSSS";

    public LogFileUploadAdapter(String sn, String httpUrl, String logFilePath, String uploadFilePath, int uploadIntervalSeconds) {
        this.sn = sn;
        this.httpUrl = app.http.HostOverride.resolve(httpUrl);
        this.logFilePath = logFilePath;
        this.uploadFilePath = uploadFilePath;
        this.uploadIntervalSeconds = uploadIntervalSeconds;
    }

    private void log(String content) {
        Logger.getInstance().log("ut1000", Logger.LogLv.Debug, content);
    }

    /**
     * Moves a zip that failed to upload from the staging directory to ROOT_DIR/upload; if that
     * folder already holds more than 20 entries, the zip stays staged and a later uploadLog
     * retries it. A null listing does not block the move.
     */
    private void mvUdpUpload(String fileName) {
        try {
            ArrayList<String> upload_fns = FileUtil.listNamesOrNull(paths.AppPaths.ROOT_DIR + "/upload");
            if (upload_fns != null && upload_fns.size() > 20) {
                return;
            }
            File src = new File(uploadFilePath + File.separator + fileName);
            File dst = new File(paths.AppPaths.ROOT_DIR + "/upload/" + fileName);
            // If copyFile throws, the delete is skipped, so the source zip is kept.
            FileUtil.copyFile(src, dst);
            FileUtil.deleteFile(src);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the v value sent with each upload from r: each byte is XORed with a key2 byte chosen
     * by the running sum of the original bytes, then with the key1 byte at its position, and
     * written as two lowercase hex digits, so a 16-character r gives 32 characters.
     */
    private String encRand(String rand) {
        StringBuilder sRet = new StringBuilder();
        byte[] key1 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
        String key2 = "ENC_KEY_PLACEHOLDER";
        int i = 0;
        int count = 0;
        byte[] dwData = rand.getBytes();
        for (i = 0; i < dwData.length; i++) {
            // r holds only ASCII letters and digits, so every byte is positive and count never
            // makes the modulo index negative.
            count += dwData[i];
            dwData[i] ^= key2.getBytes()[count % key2.getBytes().length];
            dwData[i] ^= (key1[i % 8]);
            sRet.append(String.format("%02x", dwData[i] & 0xFF));
        }
        return sRet.toString().toLowerCase();
    }

    /**
     * nextInt(62) matches the 62-character alphabet, so every index drawn is valid.
     */
    private String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }

        return sb.toString();
    }

    /**
     * Zips one log into the staging directory, naming the zip by the log's creation time formatted
     * with simpleDataFormat, so a log named by epoch milliseconds becomes 15 digits plus .zip. An
     * empty log produces no zip, but the path is still returned. On IOException any partial zip is
     * removed. A non-numeric name throws NumberFormatException to the caller, which zipAndUpload
     * catches for each file.
     */
    private String zipLogFile(String logFilePath, String fileName) {
        String absFileName = logFilePath + File.separator + fileName;
        SimpleDateFormat sdf = new SimpleDateFormat(simpleDataFormat);
        long timeMillis = Long.parseLong(fileName);
        String zipFileName = sdf.format(new Date(timeMillis)) + ".zip";
        String absZipFileName = uploadFilePath + File.separator + zipFileName;
        try {
            File absFile = new File(absFileName);
            if (absFile.isFile() && absFile.length() == 0) {
            } else {
                FileUtil.zipFile(absFileName, absZipFileName);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            FileUtil.deleteFile(absZipFileName);
        }
        return absZipFileName;
    }

    /**
     * Sends the oldest uploadFilesMaxCount staged files, ordered by the number in their first 15
     * characters; names that are too short or not numeric compare as equal. An empty staging
     * folder counts as success and clears lastUploadFail.
     */
    private void uploadLog(final int uploadFilesMaxCount) {
        lastUploadTime = System.currentTimeMillis();
        try {
            ArrayList<String> fns = FileUtil.listNames(uploadFilePath);
            if (fns.size() == 0) {
                lastUploadFail = false;
                return;
            }
            Collections.sort(fns, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    try {
                        return Long.compare(Long.parseLong(lhs.substring(0, simpleDataFormat.length())), Long
                                .parseLong(rhs.substring(0, simpleDataFormat.length())));
                    } catch (Exception ex) {
                        return 0;
                    }
                }
            });
            int count = uploadFilesMaxCount;
            for (final String fn : fns) {
                // Pre-decrementing allows exactly uploadFilesMaxCount iterations: with 2, count
                // becomes 1 and then 0, and the third pass breaks; with 0, nothing is sent.
                if (--count < 0) {
                    break;
                }

                final String log = uploadFilePath + File.separator + fn;

                // Each request gets a fresh r, and the server receives r together with its encoded
                // form v.
                String r = getRandomString(16);

                RequestParams req = new RequestParams(httpUrl, null, null, null);
                req.setMultipart(true);
                req.addBodyParameter("sn", sn);
                req.addBodyParameter("r", r);
                req.addBodyParameter("v", encRand(r));
                File file = new File(log);
                if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
                    req.getBodyParams().add(new KeyValue("file", file));
                } else {
                    FileBody fileBody = new FileBody(file);
                    req.getBodyParams().add(new KeyValue("file", fileBody));
                }

                // request returns at once, so the loop does not wait; several uploads can be in
                // flight, and their callbacks may finish in any order.
                HttpManager sender = x.http();
                Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Logger.getInstance().log("ut1000", Logger.LogLv.Debug, "log upload err");
                        log("http log upload to:" + httpUrl + " onError:" + ex.getLocalizedMessage() + " isOnCallback:" + isOnCallback);
                        lastUploadFail = true;
                        mvUdpUpload(fn);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        lastUploadFail = true;
                        log("http log upload to:" + httpUrl + " onCancelled:" + cex.getMessage());
                        mvUdpUpload(fn);
                    }

                    @Override
                    public void onSuccess(final String rrsp) {
                        boolean bOk = false;
                        // Only a non-empty JSON body whose ErrCode is 0 counts as success;
                        // anything else, including an empty body, passes the zip to mvUdpUpload.
                        if (!TextUtils.isEmpty(rrsp)) {
                            Gson parser = new Gson();
                            LogHttpRsp rsp = parser.fromJson(rrsp, LogHttpRsp.class);
                            if (rsp.ErrCode == 0) {
                                bOk = true;
                            }
                        }
                        if (bOk == true) {
                            lastUploadFail = false;
                            FileUtil.deleteFile(log);
                        } else {
                            log("http log upload to:" + httpUrl + " fail result:" + rrsp);
                            mvUdpUpload(fn);
                            lastUploadFail = true;
                        }

                    }

                    @Override
                    public void onFinished() {

                    }
                };

                sender.request(HttpMethod.POST, req, callback);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Zipping is skipped when the staging folder has 99 or more entries, but already staged files
     * are still uploaded.
     */
    private void zipAndUpload(final int logFileMaxCount, final int uploadFileMaxCount) {
        //检查是否需要上传的文件数已经达到上限了，则不需要进行文件压缩
        File pathFile = new File(uploadFilePath);
        int filesCount = 0;
        try {
            if (pathFile.exists()) {
                String[] files = pathFile.list();
                if (files != null) {
                    filesCount = files.length;
                }
            }
            if (filesCount < 99) {
                ArrayList<String> fns = FileUtil.listNames(logFilePath);
                if (fns.size() > 0) {
                    // Sorts log names numerically, oldest first, so the newest log, the one still
                    // being written, comes last and is the one left out when fewer are zipped.
                    Collections.sort(fns, new Comparator<String>() {
                        @Override
                        public int compare(String lhs, String rhs) {
                            try {
                                return Long.compare(Long.parseLong(lhs), Long
                                        .parseLong(rhs));
                            } catch (Exception ex) {
                                return 0;
                            }
                        }
                    });

                    int count = logFileMaxCount;
                    for (final String fn : fns) {
                        if (--count < 0) {
                            break;
                        }
                        try {
                            // The Logger calls surround each zip in the order start, zip, end.
                            Logger.getInstance().startUploadFile(fn);
                            zipLogFile(logFilePath, fn);
                            Logger.getInstance().endUploadFile(fn);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            uploadLog(uploadFileMaxCount);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With n log files and s staged zips: if n > 1, the oldest n - 1 logs are zipped, capped at
     * 20, and up to 20 zips are sent, e.g. n = 5 and s = 3 zips 4 and sends min(7, 20) = 7; after
     * a failure only 1 log is zipped and 1 zip sent. If n = 1, the log is zipped only once
     * uploadIntervalSeconds have passed since the last attempt; otherwise only staged zips are
     * sent, 1 after a failure or up to 20. If n = 0, nothing happens.
     */
    public void trigTimer(int timeInterval) {
        int uploadFilesCount = 0;
        try {
            // If the listing fails, s stays 0.
            ArrayList<String> fns_upload = FileUtil.listNames(uploadFilePath);
            uploadFilesCount = fns_upload.size();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (Logger.getInstance().getLogFiles() > 1) {
            if (lastUploadFail) {
                zipAndUpload(1, 1);
                return;
            }
            int logCount = Logger.getInstance().getLogFiles() - 1;
            if (logCount > 20) {
                logCount = 20;
            }
            uploadFilesCount += logCount;
            zipAndUpload(logCount, Math.min(uploadFilesCount, 20));
            return;
        } else if (Logger.getInstance().getLogFiles() > 0) {
            int totalFilesCount = uploadFilesCount + Logger.getInstance().getLogFiles();
            // Multiplying by 1000L keeps the millisecond interval in long arithmetic.
            if (System.currentTimeMillis() - lastUploadTime > uploadIntervalSeconds * 1000L) {
                zipAndUpload(Logger.getInstance().getLogFiles(), totalFilesCount);
                return;
            }
            if (uploadFilesCount > 0) {
                if (lastUploadFail) {
                    zipAndUpload(0, 1);
                    return;
                }
                zipAndUpload(0, Math.min(uploadFilesCount, 20));
            } else {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Gson fills these fields from the response JSON by field name, and uploadLog treats ErrCode 0
     * as an accepted upload.
     */
    public class LogHttpRsp {
        public int ErrCode;
        public String ErrMsg;
    }
}
