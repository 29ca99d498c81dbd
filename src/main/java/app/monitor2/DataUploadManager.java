/*
 * Runs a periodic upload pass over the device's upload directory. scheduleUpload is the timed
 * entry point and calls uploadPendingFiles once the configured interval has passed. That pass
 * first trims the terminal-data table if it is too large. It then test-unzips each pending file,
 * counts how often the file has been seen in the shared UploadStateStore, and sends an upload
 * request through ManageClient. The singleton keeps the last upload time between calls.
 */
package app.monitor2;

import app.invoice.ManageClient;
import app.chinese.FileUtil;
import app.dao.DaoManager;
import app.data.AppConfig;
import app.data.DeviceConfig;
import app.data.PaymentDbRepository;
import app.log.AppLog;
import app.protocol.HeartbeatTask;
import app.protocol.ServerInfo;
import app.util.DateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public final class DataUploadManager {
    public static DataUploadManager instance;
    /**
     * Set at construction, so the first upload waits one full interval. Only a null value makes
     * the next scheduleUpload upload at once.
     */
    public Date lastUploadTime;
    public boolean uploadBusy;

    public DataUploadManager() {
        this.lastUploadTime = new Date();
        this.uploadBusy = false;
    }

    /**
     * Meant to be called repeatedly. It does nothing until lastUploadTime plus
     * getDataUploadIntervalS seconds has been reached.
     */
    public final void scheduleUpload() {
        if (this.lastUploadTime == null) {
            AppLog.logInfo("Upload Data File,LastDataUploadTime=" + this.lastUploadTime + ",DataUploadTime=" + AppConfig.getDataUploadIntervalS());
            this.uploadPendingFiles();
            this.lastUploadTime = new Date();
        } else {
            Date nextUploadTime = DateUtil.addSeconds(this.lastUploadTime, AppConfig.getDataUploadIntervalS());
            Date now = new Date();
            // With a 60 s interval and a last upload at 10:00:00, a call at 10:00:59 returns here.
            // A call at 10:01:00 uploads, because equal times do not return.
            if (nextUploadTime.getTime() > now.getTime()) {
                return;
            }
            AppLog.logInfo("Upload Data File,LastDataUploadTime=" + this.lastUploadTime + ",NowTime=" + now + ",DataUploadTime=" + AppConfig.getDataUploadIntervalS());
            this.uploadPendingFiles();
            // Stamped after the pass finishes, so the next interval is counted from the end of the
            // upload, not its start.
            this.lastUploadTime = new Date();
        }
    }

    /**
     * Every step has its own try block. A failure in one step or one file is logged and the loop
     * moves on instead of aborting the pass.
     */
    public final void uploadPendingFiles() {
        long getTerminalDataCount;
        // 0. 检查数据库状态
        try {
            // The return value is discarded; the call only precedes the use of
            // DaoManager.daoSession.
            PaymentDbRepository.getInstance();
            try {
                getTerminalDataCount = DaoManager.daoSession.getMan_TerminalDataDao().queryBuilder().count();
            } catch (Exception e) {
                e.printStackTrace();
                // If counting fails, the count is treated as 0, so the table is never cleared on
                // that pass.
                getTerminalDataCount = 0L;
            }
            // 数量超2万条，清表
            if (getTerminalDataCount > 20000) {
                AppLog.logError("CheckTerminalDataLimit,超过限制,GetTerminalDataCount=" + getTerminalDataCount + ",getDBRecLimit=20000");
                PaymentDbRepository.getInstance();
                try {
                    // With 20000 rows nothing happens; with 20001 every row of the table is
                    // deleted, not just the excess.
                    DaoManager.daoSession.getMan_TerminalDataDao().deleteAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logException(e);
        }

        // 1. 读取待上送文件
        ArrayList<String> fileslist;
        try {
            fileslist = FileUtil.listFiles(DeviceConfig.getUploadDir());
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logException(e);
            // A null or empty list skips the whole loop.
            fileslist = null;
        }

        if (fileslist != null && fileslist.size() > 0) {
            for (int i = 0; i < fileslist.size(); i++) {
                String fileName = fileslist.get(i);

                // 2. 校验ZIP文件
                try {
                    FileUtil.mkdirs(new File(DeviceConfig.getCheckTmpUploadDir()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                File srcFile = new File(DeviceConfig.getUploadDir() + "/" + fileName);
                File dstFile = new File(DeviceConfig.getCheckTmpUploadDir() + "/" + fileName);

                boolean checkOk = true;
                try {
                    // The zip check works on a copy in the temporary directory, so the original in
                    // the upload directory is never unpacked. Any exception from the copy or the
                    // unzip marks the file as bad.
                    FileUtil.copyFile(srcFile, dstFile);
                    FileUtil.unzipFile(DeviceConfig.getCheckTmpUploadDir() + "/" + fileName, DeviceConfig.getCheckTmpUploadDir());
                } catch (Exception e) {
                    e.printStackTrace();
                    checkOk = false;
                }
                if (checkOk) {
                    try {
                        // Clearing the temporary directory after a good check keeps one file's
                        // unpacked entries from mixing with the next file's.
                        FileUtil.clearDir(DeviceConfig.getCheckTmpUploadDir());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!checkOk) {
                    AppLog.logError("AddTaskUpload CheckZipFile Fail FileName=" + fileName);
                    try {
                        // A file that fails the check is deleted and never sent. If the delete
                        // itself fails, the file stays and is checked again on the next pass.
                        FileUtil.deleteFile(DeviceConfig.getUploadDir() + "/" + fileName);
                        continue;
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                }

                // 3. 记录文件上传次数
                UploadStateStore uploadStateStore = UploadStateStore.getInstance();
                String uploadFilePath = DeviceConfig.getUploadDir() + "/" + fileName;
                try {
                    HeartbeatTask state;
                    // The first sighting of a path stores a new HeartbeatTask. Each later pass
                    // that finds the path already tracked raises its level by one.
                    if (uploadStateStore.fileStates.containsKey(uploadFilePath)) {
                        state = uploadStateStore.fileStates.get(uploadFilePath);
                        state.level++;
                    } else {
                        state = new HeartbeatTask();
                    }
                    uploadStateStore.fileStates.put(uploadFilePath, state);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.logException(e);
                }

                // 文件上传中，不再重复发送
                if (UploadStateStore.getInstance().getRunCount(DeviceConfig.getUploadDir() + "/" + fileName) > 1) {
                    AppLog.logInfo("FileUploadProc FileUpload is running FileName=" + DeviceConfig.getUploadDir() + "/" + fileName);
                    continue;
                }

                ServerInfo connectTaskUp = new ServerInfo();
                // Files whose name contains "scsi_" anywhere get version 3. All others keep the
                // ServerInfo default.
                if (fileName.indexOf("scsi_") >= 0) {
                    connectTaskUp.version = 3;
                }
                // This path is the same string used as the fileStates key above. The lookup below
                // and UploadStateStore.markUploaded therefore hit the same entry.
                connectTaskUp.name = DeviceConfig.getUploadDir() + "/" + fileName;
                connectTaskUp.compressed = true;
                connectTaskUp.encoding = 11;
                HeartbeatTask uploadedTask;
                try {
                    uploadedTask = UploadStateStore.getInstance().fileStates.get(connectTaskUp.name);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppLog.logException(e);
                    uploadedTask = null;
                }
                // If markUploaded has already tagged this file with mode 5, that mark and its
                // timestamp are carried into the outgoing request.
                if (uploadedTask != null && uploadedTask.mode == 5) {
                    connectTaskUp.status = 5;
                    connectTaskUp.createdTime = uploadedTask.timestamp;
                }
                ManageClient.getInstance().sendCommand(connectTaskUp, 3);
            }
        }
    }

    /**
     * Lazily creates the single shared instance on first use.
     */
    public static DataUploadManager getInstance() {
        if (instance == null) {
            synchronized (DataUploadManager.class) {
                if (instance == null) {
                    instance = new DataUploadManager();
                }
            }
        }
        return instance;
    }
}
