/*
 * Appends log text to size-capped files in one directory on a dedicated HandlerThread, rotating to
 * a new file named by the current epoch milliseconds when the current one is missing, has no
 * writer or exceeds fileLimitSize bytes. writeLog only posts a message; WriteHandler does the
 * append, updates the running totalSize and then calls logAutoDel, which deletes the oldest files
 * once the directory total reaches totalLimitSize megabytes. The lock guards the writer and the
 * file list, and startUploadFile must be paired with endUploadFile from the same thread, because
 * endUploadFile releases the hold that startUploadFile took.
 */
package com.bellaza.logger;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.data.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class LogFileAdapter {
    /**
     * Runs on the HandlerThread's looper, so all appends happen on one thread in the order
     * writeLog posted them.
     */
    public class WriteHandler extends Handler {
        public WriteHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // While AppConfig.disabled is set, queued content is dropped rather than kept for
            // later.
            if (AppConfig.disabled) {
                return;
            }
            // The first message creates the first file; initLogFile only indexes existing files
            // and never opens a writer.
            if (curFileName == null || curFileName.length() == 0) {
                switchLogFile();
            }
            // Rotates when the file was removed, when no writer could be opened, or once the file
            // has grown past fileLimitSize bytes; the check runs before the append, so a file can
            // exceed the limit by one message.
            if (false == curFile.exists() || mFileWriter == null || curFile.length() > fileLimitSize) {
                switchLogFile();
            }
            String content = (String) msg.obj;
            FileWriter writeLog = null;
            try {
                lock.lock();
                writeLog = mFileWriter;
                if (writeLog != null) {
                    // totalSize is adjusted by the file's growth without rescanning the directory,
                    // e.g. a file at 1000 bytes that reaches 1040 after the append adds 40.
                    long old_size = curFile.length();
                    totalSize -= old_size;
                    writeLog.append(content);
                    writeLog.flush();
                    long new_size = curFile.length();
                    totalSize += new_size;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                lock.unlock();
            }
            // Called after the lock is released, because logAutoDel takes the lock itself.
            logAutoDel();
        }
    }

    public LogFileUploadAdapter logFileUploadAdapter;

    private Handler handler;
    private String curFileName;
    private File curFile;
    private int fileLimitSize;
    private String path;
    private FileWriter mFileWriter = null;
    private final Lock lock = new ReentrantLock();

    private final List<File> logFiles = new ArrayList<File>();
    private long totalSize = 0;
    /**
     * In megabytes; logAutoDel compares totalSize with totalLimitSize * 1024 * 1024, which for 200
     * is 209715200 bytes.
     */
    private int totalLimitSize = 200;//单位M

    public LogFileAdapter(String path, int fileLimitSize) {
        this.path = path;
        this.fileLimitSize = fileLimitSize;
        initLogFile();
        HandlerThread thread = new HandlerThread("AndroidFileLogger." + path);
        thread.start();
        handler = new WriteHandler(thread.getLooper());
    }

    private void closeFile() {
        if (mFileWriter != null) {
            try {
                mFileWriter.flush();
                mFileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Names the file by the current time in milliseconds, so names sort numerically in creation
     * order, which initLogFile's comparator and the numeric sorts in LogFileUploadAdapter depend
     * on.
     */
    private void createFile() {
        curFileName = "" + new Date().getTime();
        curFile = new File(path + "/" + curFileName);
        if (!curFile.exists()) {
            try {
                if (curFile.createNewFile()) {
                    curFile.setReadable(true, false);
                    curFile.setWritable(true, false);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!curFile.exists()) {
            return;
        }
        try {
            // Appending to the end of logFiles keeps the list oldest first, so logAutoDel deletes
            // the oldest files first.
            logFiles.add(curFile);
            mFileWriter = new FileWriter(curFile, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the size of every file already in path to totalSize and sorts the files by their
     * numeric names, oldest first; a missing directory or a failed listing leaves the list empty.
     */
    private void initLogFile() {
        File pathFile = new File(path);
        if (pathFile.exists() && pathFile.isDirectory()) {
            File[] files = pathFile.listFiles();
            if (files == null) return;
            for (File file : files) {
                totalSize += file.length();
                logFiles.add(file);
            }
            Collections.sort(logFiles, new Comparator<File>() {
                public int compare(File arg0, File arg1) {
                    try {
                        if (arg0.getName().equals(arg1.getName())) {
                            return 0;
                        } else {
                            return Long.parseLong(arg0.getName()) > Long
                                    .parseLong(arg1.getName()) ? 1 : -1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return -1;
                }
            });
        }
    }

    /**
     * Deletes files from the front of the list until totalSize is back within the limit; a file
     * that fails to delete stays in the list and the loop moves on. If the current file itself is
     * deleted, a fresh one is opened so later appends have a target.
     */
    private void logAutoDel() {
        if (totalSize < totalLimitSize * 1024 * 1024) {
            return;
        }
        try {
            lock.lock();
            boolean needNewFile = false;
            for (Iterator<File> it = logFiles.iterator(); it.hasNext(); ) {
                File file = it.next();
                long file_size = file.length();
                if (file.delete()) {
                    it.remove();
                    totalSize -= file_size;
                    if (file.getName().equals(curFileName)) {
                        needNewFile = true;
                    }
                }
                if (totalSize <= totalLimitSize * 1024 * 1024) {
                    break;
                }
            }
            if (needNewFile) {
                closeFile();
                createFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Takes the lock so the writer is not replaced while an upload holds it between
     * startUploadFile and endUploadFile.
     */
    private void switchLogFile() {
        lock.lock();
        try {
            closeFile();
            createFile();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    ///////////////public////////////////////

    public void deleteFile(String fileName) {
        // Removing the file from logFiles inside the for-each only works because the loop breaks
        // right afterwards; continuing the iteration would throw ConcurrentModificationException.
        // Deleting the current file also closes and replaces its writer.
        for (File file : logFiles) {
            if (file.getName().equals(fileName)) {
                long file_size = file.length();
                if (file.delete()) {
                    logFiles.remove(file);
                    if (file.getName().equals(curFileName)) {
                        closeFile();
                        createFile();
                    }
                    totalSize -= file_size;
                }
                break;
            }
        }
    }

    /**
     * The lock was held for the whole upload, so the writer thread cannot append, rotate or delete
     * files in the meantime.
     */
    public void endUploadFile(String fileName) {
        deleteFile(fileName);
        lock.unlock();
    }

    public File getCurFile() {
        return curFile;
    }

    public String getCurFileName() {
        return curFileName;
    }

    /**
     * Counts every tracked file, including the one currently being written.
     */
    public int getFileNums() {
        return logFiles.size();
    }

    public void setTotalLimitSize(int totalLimitSize) {
        this.totalLimitSize = totalLimitSize;
    }

    public void setUploadAdapter(LogFileUploadAdapter adapter) {
        logFileUploadAdapter = adapter;
    }

    /**
     * Takes the lock and keeps it until endUploadFile; fileName is not used here.
     */
    public void startUploadFile(String fileName) {
        lock.lock();
    }

    /**
     * Returns at once; the content is appended later on the writer thread.
     */
    public void writeLog(String content) {
        handler.sendMessage(handler.obtainMessage(1, content));
    }
}
