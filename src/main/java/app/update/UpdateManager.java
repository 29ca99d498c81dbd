/*
 * Installs update packages from one of two sources: a list file left in the update directory by a
 * remote download, or a Plugin.xml manifest on USB storage. Both sources yield a ";"-separated
 * list of "name@version@format@type" entries, with a trailing checksum field for remote entries.
 * parseFileList validates the list into UpdateFileInfo records, sortByType orders them by
 * updateOrder and keeps one per type, and applyUpdates acts on each record, copying or decrypting
 * through processFile. Shared state lives in the AppConfig keys IsUpdateSuccess, AppUpateCount and
 * IsAppInstall and in the temp, update and decrypt directories, which clearUpdateFile resets
 * together. procRemoteUpdate and procUsbUpdate are the entry points, and each runs ensureUpdateDir
 * before applyUpdates so the decrypt directory starts empty.
 */
package app.update;

import android.os.Build;
import android.util.Log;

import com.bellaza.einvoice.R;
import com.bellaza.q200.main.InvoiceApp;

import db.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;

import app.chinese.FileUtil;
import app.data.AppConfig;
import convert.AesUtils;
import app.data.DeviceConfig;
import app.data.FotaHelper;
import config.ConfigManager;
import paths.AppPaths;
import app.state.AppState;
import app.log.AppLog;
import app.system.SpbmTaxLoader;
import app.system.UsbStorage;
import app.common.MainThreadPoster;
import app.startup.StartupTask;
import app.startup.MultiTask;
import app.startup.UpgradeHelper;
import app.util.ChecksumUtils;

import hardware.gpio.PinController;

public final class UpdateManager {
    /**
     * Lazily filled by getInstance; every caller shares this one object, so listener and message
     * are shared as well.
     */
    public static UpdateManager instance;
    /**
     * applyUpdates casts this to UpgradeHelper before posting tasks and reporting failures, so any
     * listener assigned here must be an UpgradeHelper or those casts throw.
     */
    public UpdateListener listener;
    /**
     * Holds the text of the last failure set by applyUpdates, procUsbUpdate or procRemoteUpdate,
     * so callers can read why a false result came back.
     */
    public String message;
    public ScheduledFuture<?> checkFuture;
    public boolean isChecking = false;
    // File types in the order they are applied
    public int[] updateOrder = {6, 7, 8, 5, 9, 4, 3, 10, 12, 11, 16, 17, 18, 19, 20, 21, 15, 1};
    // Update file decryption key (placeholder value)
    public byte[] decryptKey = new byte[32];

    /**
     * One parsed list entry; the fields hold the "@"-separated parts in order, and applyUpdates
     * rebuilds the on-disk file name from them.
     */
    public final class UpdateFileInfo {
        public String fileName;
        public int fileVer;
        public int fileFormat;
        public int fileType;
        /**
         * Holds the integer from the fifth field of a remote entry and is compared with
         * ChecksumUtils.computeChecksum; it stays 0 for USB entries.
         */
        public int fileSha256;
    }

    /**
     * Returns null as soon as any entry is malformed, so one bad entry rejects the whole list,
     * while blank entries are only skipped. For example, the remote entry "app.apk@120@4@1@98765"
     * gives fileName app.apk, fileVer 120, fileFormat 4, fileType 1 and checksum 98765. The same
     * entry without the last field is the USB form.
     */
    public final List<UpdateFileInfo> parseFileList(String updateFileName, boolean isRemote) {
        if (null == updateFileName || updateFileName.length() == 0) {
            return null;
        }
        // A trailing ";", as written by checkUsbUpdate after every entry, leaves no empty element
        // because String.split drops trailing empty strings. "a;;b" does leave an empty middle
        // element, which the check below skips.
        String[] updateFileNameList = updateFileName.split(";");
        List<UpdateFileInfo> updateFileInfoList = new ArrayList<>();
        for (int i = 0; i < updateFileNameList.length; i++) {
            if (null == updateFileNameList[i] || updateFileNameList[i].length() == 0) {
                AppLog.logWarn("[AppUpdate] updateFileName[i]=" + updateFileNameList[i]);
                continue;
            }
            String delimiter = "@";
            String[] updateFileAttr = updateFileNameList[i].split(delimiter);
            UpdateFileInfo updateFileInfo = new UpdateFileInfo();

            // The field count depends on the source: remote entries carry a fifth checksum field
            // and USB entries do not. A count that does not match fails the whole list.
            if (isRemote) {
                if (updateFileAttr.length != 5) {
                    AppLog.logWarn("[AppUpdate],updateFileAttr.length!=5");
                    return null;
                }//文件名+版本+正反标识+ASM类型+CRC校验和
            } else {
                if (updateFileAttr.length != 4) {
                    AppLog.logWarn("[AppUpdate],updateFileAttr.length!=4");
                    return null;
                }//文件名+版本+正反标识+ASM类型
            }

            updateFileInfo.fileName = updateFileAttr[0];
            updateFileInfo.fileVer = AppUtils.parseIntSafe(updateFileAttr[1]);
            updateFileInfo.fileFormat = AppUtils.parseIntSafe(updateFileAttr[2]);
            updateFileInfo.fileType = AppUtils.parseIntSafe(updateFileAttr[3]);

            if (isRemote) {
                updateFileInfo.fileSha256 = AppUtils.parseIntSafe(updateFileAttr[4]);
            }

            if (updateFileInfo.fileName == null || updateFileInfo.fileName.length() == 0) {
                AppLog.logWarn("[AppUpdate],UpdateAllFileName=" + updateFileNameList[i] + ",fileName=null || fileName=''");
                return null;
            }
            // A version or type that parses to 0 is treated as invalid. The format field is not
            // checked here, and processFile returns false for formats it does not handle.
            if (updateFileInfo.fileVer == 0) {
                AppLog.logWarn("[AppUpdate],UpdateAllFileName=" + updateFileNameList[i] + ",fileVer valid");
                return null;
            }
            if (updateFileInfo.fileType == 0) {
                AppLog.logWarn("[AppUpdate],UpdateAllFileName=" + updateFileNameList[i] + ",fileType valid");
                return null;
            }

            if (isRemote) {
                if (updateFileInfo.fileSha256 == 0) {
                    AppLog.logWarn("[AppUpdate],UpdateAllFileName=" + updateFileNameList[i] + ",fileSha256 valid");
                    return null;
                }

                //检查CRC
                try {
                    // The checksum is computed over the file in the update directory named by the
                    // whole entry string, checksum field included. A missing file or read error
                    // reaches the catch below and rejects the list.
                    int crcCal = ChecksumUtils.computeChecksum(AppPaths.updateDir + "/" + updateFileNameList[i]);
                    if (crcCal != updateFileInfo.fileSha256) {
                        AppLog.logWarn("[AppUpdate],UpdateAllFileName=" + updateFileNameList[i] + ",crcCal!= updateFileInfo.fileSha256,crcCal=" + crcCal + ",updateFileInfo.fileSha256=" + updateFileInfo.fileSha256);
                        return null;
                    }
                } catch (Exception e) {
                    AppLog.logError("[AppUpdate]," + Log.getStackTraceString(e));
                    return null;
                }
            }

            // Entries are kept in list order, including duplicate types; sortByType later reorders
            // them and drops the duplicates.
            updateFileInfoList.add(updateFileInfo);
        }

        return updateFileInfoList;
    }

    /**
     * Reads the USB manifest, copies each listed file that exists into the temp directory under an
     * "@"-encoded name, and writes those names to usbListFile for procUsbUpdate to parse. A
     * malformed number or a missing XML element throws, is caught below, and yields false.
     */
    public final boolean checkUsbUpdate() {
        byte[] UpdateFile;
        File xmlFile = new File(UsbStorage.usbPath + "cv/update/Plugin.xml");
        if (!xmlFile.exists()) {
            AppLog.logWarn("[AppUpdate],usb update file no exist:" + xmlFile);
            return false;
        }
        try {
            try {
                // The whole manifest is read in one call into a buffer the size of the file, then
                // decoded as GBK before XML parsing.
                UpdateFile = new byte[(int) xmlFile.length()];
                FileInputStream inputStream = new FileInputStream(xmlFile);
                inputStream.read(UpdateFile);
                String xmlstr = new String(UpdateFile, "gbk");
                inputStream.close();

                File baseDir = new File(AppPaths.baseDir);
                if (!baseDir.exists()) {
                    baseDir.mkdir();
                    baseDir.setReadable(true, false);
                    baseDir.setExecutable(true, false);
                    baseDir.setWritable(true, false);
                }

                String updateDir = AppPaths.tempDir;
                // The temp directory is emptied before copying, so only files from this manifest
                // can be referenced by the list written below.
                FileUtil.clearDir(updateDir);
                File tempDir = new File(updateDir);

                if (!tempDir.exists()) {
                    tempDir.mkdir();
                    tempDir.setReadable(true, false);
                    tempDir.setExecutable(true, false);
                    tempDir.setWritable(true, false);
                }

                Document document;
                SAXReader reader = new SAXReader();
                // External entities are never resolved
                reader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
                document = reader.read(new StringReader(xmlstr));
                if (document == null) {
                    AppLog.logWarn("[AppUpdate],document err");
                    return false;
                }
                Element root = document.getRootElement();
                if (root == null) {
                    AppLog.logWarn("[AppUpdate],rootElement err");
                    return false;
                }
                Element Upgrade = root.element("Upgrade");
                String TargetSN = Upgrade.element("TargetSN").getTextTrim();
                Element Assembly = Upgrade.element("Assembly");
                Element AssemblyInfo = Assembly.element("AssemblyInfo");
                int AssemblyTypeId = Integer.valueOf(AssemblyInfo.element("Name").getTextTrim());
                Objects.requireNonNull(ConfigManager.getInstance());
                // The manifest is rejected unless its assembly id equals the device's id; nothing
                // has been copied to the temp directory at this point, so a mismatch only leaves
                // it emptied.
                if (AssemblyTypeId != DeviceConfig.getAssemblyTypeId()) {
                    Objects.requireNonNull(ConfigManager.getInstance());
                    AppLog.logWarn("[AppUpdate],AsmTypeId err targetDevId:" + AssemblyTypeId + " getAsmTypeId:" + DeviceConfig.getAssemblyTypeId());
                    return false;
                }
                int VerCode = Integer.valueOf(AssemblyInfo.element("VerCode").getTextTrim());
                Element FileList = Assembly.element("FileList");
                List nodes = FileList.elements("File");
                FileOutputStream listOutputStream = null;
                File UpgradeFile = null;

                AppLog.logDebug("nodes:" + nodes);

                if (nodes != null) {
                    for (Iterator it = nodes.iterator(); it.hasNext(); ) {
                        Element elm = (Element) it.next();
                        Element FilePath = elm.element("Path");
                        String filePath = FilePath.getTextTrim();
                        if (null == filePath || filePath.length() == 0) {
                            continue;
                        }

                        // On API 21 and later, paths written against the old USB mount prefix are
                        // redirected to UsbStorage.usbPath, so a manifest path such as
                        // "/mnt/usb_storage/cv/update/x.apk" becomes usbPath + "cv/update/x.apk".
                        if (Build.VERSION.SDK_INT >= 21) {
                            String usbPathOld = "/mnt/usb_storage/";
                            filePath = filePath.replace(usbPathOld, UsbStorage.usbPath);
                        }

                        File srcFile = new File(filePath);
                        if (!srcFile.exists()) {
                            AppLog.logWarn("[AppUpdate],文件" + filePath + "不存在");
                            continue;
                        }

                        int FileVerCode = Integer.valueOf(elm.element("VerCode").getTextTrim());
                        int FileFormat = Integer.valueOf(elm.element("Format").getTextTrim());
                        int FileType = Integer.valueOf(elm.element("Type").getTextTrim());

                        // Builds the name that parseFileList later splits on "@". File x.apk with
                        // VerCode 120, Format 4 and Type 1 becomes "x.apk@120@4@1", and
                        // applyUpdates rebuilds the same name from the temp directory to find the
                        // copy.
                        String dstFilePath = srcFile.getName() + "@" + FileVerCode;
                        dstFilePath += ("@" + FileFormat);
                        dstFilePath += ("@" + FileType);
                        FileUtil.copyFile(srcFile, new File(AppPaths.tempDir + dstFilePath));
                        // The list file is deleted and reopened only on the first copied file, so
                        // a previous list is replaced rather than appended to. If no listed file
                        // exists, the list file is never opened and the old one remains.
                        if (UpgradeFile == null) {
                            UpgradeFile = new File(AppPaths.usbListFile);
                            if (UpgradeFile.exists()) {
                                UpgradeFile.delete();
                            }
                            listOutputStream = new FileOutputStream(UpgradeFile);
                            listOutputStream.write((dstFilePath + ";").getBytes());
                        } else {
                            listOutputStream.write((dstFilePath + ";").getBytes());
                        }
                    }
                    if (listOutputStream != null) {
                        listOutputStream.close();
                    }
                    // True is returned whenever a File node list exists, even if every entry was
                    // skipped; an empty result is caught later, when parsing or sorting the list.
                    return true;
                } else {
                    AppLog.logInfo("[AppUpdate],nodes err");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Processes each record by type and counts successes. It returns false only on an early
     * failure or when nothing was counted, so a partly handled list still returns true. Command 3
     * is sent to PinController on entry, command 2 only when every record was counted, and a
     * started task is posted to the listener first, with a finished task at the end.
     */
    public final boolean applyUpdates(List<UpdateFileInfo> updateFileInfoList, boolean isRemote) {
        PinController.INSTANCE.executeCommand(3);
        int updateSuccessCount = 0;

        try {
            String updateDir = AppPaths.updateDir;
            File updateDirFile = new File(updateDir);
            if (!updateDirFile.exists()) {
                updateDirFile.mkdir();
            }

            updateDirFile.setExecutable(true, false);
            updateDirFile.setWritable(true, false);
            updateDirFile.setReadable(true, false);

            if (listener != null) {
                UpgradeHelper helper = (UpgradeHelper) listener;
                // Posted through MainThreadPoster, so the listener's code runs on the main thread
                // rather than on the thread doing the update.
                MainThreadPoster.getInstance().post(new StartupTask(helper, 1));
            }

            for (UpdateFileInfo it : updateFileInfoList) {
                String srcName = "";
                if (isRemote) {
                    // The rebuilt name must match the file on disk exactly. Remote files are
                    // looked up in the update directory with the checksum suffix; USB files are
                    // looked up in the temp directory where checkUsbUpdate placed them.
                    srcName = AppPaths.updateDir + it.fileName + "@" + it.fileVer + "@" + it.fileFormat + "@" + it.fileType + "@" + it.fileSha256;
                } else {
                    srcName = AppPaths.tempDir + it.fileName + "@" + it.fileVer + "@" + it.fileFormat + "@" + it.fileType;
                }

                switch (it.fileType) {
                    case 1: // main APK
                        // An equal version counts as success without installing, so re-sending the
                        // current build does not fail the batch. A lower version is only logged
                        // and not counted, which keeps the count below the list size.
                        if (it.fileVer == InvoiceApp.getAppVersionCode()) {
                            AppLog.logWarn("[AppUpdate],FILE_TYPE_MAIN_APK ver is same");
                            updateSuccessCount++;
                        } else if (it.fileVer > InvoiceApp.getAppVersionCode()) {
                            AppLog.logWarn("[AppUpdate] begin onUpdateFileDec");

                            // Format 1 installs straight from the source file; any other format is
                            // first passed through processFile into the decrypt directory under
                            // the plain file name, then installed from there.
                            if (it.fileFormat == 1) {
                                if (!FileUtil.exists(srcName)) {
                                    AppLog.logInfo("srcName not exists");
                                    message = "数电宝应用安装失败,文件不存在";
                                    if (listener != null) {
                                        ((UpgradeHelper) listener).onFailed("数电宝应用安装失败,文件不存在");
                                    }
                                    return false;
                                }
                                // The success flag is stored before the install call and stays set
                                // even if the install then fails.
                                setUpdateSuccess(true);
                                if (!InvoiceApp.installSlient(null, srcName)) {
                                    message = "数电宝应用安装失败";
                                    if (listener != null) {
                                        ((UpgradeHelper) listener).onFailed("数电宝应用安装失败");
                                    }
                                    return false;
                                }
                                updateSuccessCount++;
                                break;
                            } else if (!processFile(it.fileFormat, srcName, AppPaths.decryptDir + it.fileName)) {
                                message = "数电宝应用安装失败,安装文件解密失败";
                                AppLog.logWarn("[AppUpdate],onUpdateFileDec fail" + " fileFormat=" + it.fileFormat + ",srcName=" + srcName + ",dstName=" + AppPaths.decryptDir + it.fileName);
                                if (listener != null) {
                                    ((UpgradeHelper) listener).onFailed(message);
                                }
                                return false;
                            }

                            if (!FileUtil.exists(AppPaths.decryptDir + it.fileName)) {
                                AppLog.logWarn("[AppUpdate],File Not Exists FilePath=" + AppPaths.decryptDir + it.fileName);
                                message = "数电宝应用安装失败,安装文件不存在";
                                if (listener != null) {
                                    ((UpgradeHelper) listener).onFailed("数电宝应用安装失败,安装文件不存在");
                                }
                                return false;
                            }

                            setUpdateSuccess(true);
                            AppLog.logInfo("[AppUpdate] setIsUpdateSuccess=true");
                            AppLog.logInfo("[AppUpdate] path=" + AppPaths.decryptDir + it.fileName);

                            // The count is raised before installing here, so a failed install of
                            // the only record still makes the count equal the list size. The
                            // finally block then sends command 2 even though false is returned.
                            updateSuccessCount++;

                            if (!InvoiceApp.installSlient(null, AppPaths.decryptDir + it.fileName)) {
                                message = "数电宝应用安装失败";
                                if (listener != null) {
                                    ((UpgradeHelper) listener).onFailed("数电宝应用安装失败");
                                }
                                return false;
                            }
                        } else {
                            AppLog.logWarn("[AppUpdate],FILE_TYPE_MAIN_APK ver is wrong updateFileInfo.fileVer=" + it.fileVer + ",InvoiceApp.getAppVersionCode()=" + InvoiceApp.getAppVersionCode());
                        }
                        break;
                    case 15: { // goods library (spbm database)
                        String dstName = AppPaths.decryptDir;
                        // Runs only when the package version is newer than the version
                        // SpbmTaxLoader reports. The destination is the decrypt directory itself,
                        // and the file named spbm inside it is then copied over the app's
                        // databases/spbm.
                        if (it.fileVer > SpbmTaxLoader.getLocalVersion()) {
                            if (!processFile(it.fileFormat, srcName, dstName)) {
                                AppLog.logWarn("[AppUpdate],onUpdateFileDec fail" +
                                        " fileFormat=" + it.fileFormat + ",srcName=" + srcName + ",dstName=" + dstName + it.fileName);
                                return false;
                            }

                            try {
                                FileUtil.copyStream(new FileInputStream(dstName + "/spbm"),
                                        new File(InvoiceApp.getsInstance().getApplicationInfo().dataDir + "/databases/spbm"));
                                // The version is saved only after the database copy succeeds, so a
                                // failed copy leaves the old version number and a later update can
                                // try again.
                                AppConfig.setValue("localSpbmBB", String.valueOf(it.fileVer));
                            } catch (IOException e) {
                                AppLog.logError("[AppUpdate]," + Log.getStackTraceString(e));
                                return false;
                            }
                            updateSuccessCount++;
                        } else {
                            AppLog.logWarn("[AppUpdate],FILE_TYPE_GOODLIB ver is wrong updateFileInfo.fileVer=" + it.fileVer + ",InvoiceApp.getAppVersionCode()=" + InvoiceApp.getAppVersionCode());
                        }
                        break;
                    }
                    // These types need no work on the device and are counted as successful. Types
                    // not listed here fall to default and are not counted.
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        updateSuccessCount++;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logException(e);
        } finally {
            // The finally block also runs on the early returns inside the loop, and when an
            // exception was caught. In every case command 2 depends only on whether all records
            // were counted; for example, two of three counted does not send it.
            if (updateSuccessCount == updateFileInfoList.size()) {
                PinController.INSTANCE.executeCommand(2);
            }
        }

        // Reached when an exception cut the loop short or when every record was skipped; with at
        // least one counted record the method still returns true.
        if (updateSuccessCount == 0) {
            AppLog.logWarn("[AppUpdate],updateSuccessCount==0");
            return false;
        }

        if (listener != null) {
            UpgradeHelper helper = (UpgradeHelper) listener;
            MainThreadPoster.getInstance().post(new MultiTask(helper, 0));
        }

        AppLog.logDebug("updateSuccessCount:" + updateSuccessCount + " size:" + updateFileInfoList.size());
        return true;
    }

    /**
     * Returns the format field only when the list file holds exactly one entry of four fields. For
     * example, "a@3@4@1" gives 4, while "a@3@4@1;b@2@1@15" splits into seven parts and gives 0; a
     * read error also gives 0.
     */
    public final int getUpdateType() {
        String updateFileList = "";
        try {
            updateFileList = FileUtil.readText(AppPaths.listFile);
            String[] updateFileAttr = updateFileList.split("@");
            if (updateFileAttr.length == 4) {
                return AppUtils.parseIntSafe(updateFileAttr[2]);
            }
        } catch (IOException e) {
            AppLog.logError("[AppUpdate]," + Log.getStackTraceString(e));
        }

        return 0;
    }

    /**
     * Copies or decrypts srcName to dstName according to fileFormat: 1 is a byte copy, 11 goes
     * through FileUtil.copyPath, and 4 or 5 is AES decryption with decryptKey. Any other format
     * returns false without touching the files.
     */
    public final boolean processFile(int fileFormat, String srcName, String dstName) {
        AppLog.logInfo("srcName=" + srcName + ",dstName=" + dstName + ",format=" + fileFormat);

        if (fileFormat == 1) {
            // Plain copy
            if (!FileUtil.exists(srcName)) {
                AppLog.logInfo("srcName not exists");
                return false;
            }
            File srcFile = new File(srcName);
            if (!(srcFile.exists() && srcFile.isFile())) {
                return false;
            }

            File dstFile = new File(dstName);
            // An existing destination is deleted first. Otherwise its parent directory is created,
            // and false is returned if that fails.
            if (dstFile.exists()) {
                new File(dstName).delete();
            } else if (!dstFile.getParentFile().exists() && !dstFile.getParentFile().mkdirs()) {
                return false;
            }

            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(srcFile);
                out = new FileOutputStream(dstFile);

                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // The return value is computed before the finally block closes the streams, so a
                // close failure is only printed and the result stays true.
                return true;
            } catch (IOException e) {
                // copy failed; the streams are closed below
            } finally {
                try {
                    if (null != out) {
                        out.close();
                    }

                    if (null != in) {
                        in.close();
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            return false;
        } else if (fileFormat == 11) {
            try {
                FileUtil.copyPath(srcName, dstName);
                return true;
            } catch (IOException e) {
                AppLog.logError("[AppUpdate]," + Log.getStackTraceString(e));
                return false;
            }
        } else if (fileFormat == 4 || fileFormat == 5) {
            // Encrypted file
            if (fileFormat == 4) {
                boolean enabled = AppState.enabled;
            }

            boolean isCopy;

            File srcFile = new File(srcName);
            File dstFile = new File(dstName);
            // The destination is removed and recreated, readable, writable and executable by
            // everyone, before decrypting. A failure in this preparation is only printed and
            // decryption is still attempted.
            if (dstFile.exists()) {
                dstFile.delete();
            }

            try {
                AppLog.logInfo("dstFile.getParentFile()" + "=" + dstFile.getParentFile());
                if (!dstFile.getParentFile().exists()) {
                    dstFile.getParentFile().mkdirs();
                    dstFile.getParentFile().setReadable(true, false);
                    dstFile.getParentFile().setExecutable(true, false);
                    dstFile.getParentFile().setWritable(true, false);
                }
                dstFile.createNewFile();
                dstFile.setReadable(true, false);
                dstFile.setExecutable(true, false);
                dstFile.setWritable(true, false);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                AppLog.logDebug("begin dec: " + srcFile.getPath() + " to:" + dstFile.getPath());
                FileInputStream fileInputStream = new FileInputStream(srcFile);

                // The whole source is read into one array sized from the file length, so memory
                // use grows with the package size.
                byte[] bytes = new byte[(int) srcFile.length()];
                fileInputStream.read(bytes);

                // A null result from AesUtils.decrypt means no output is written and false is
                // returned; the empty destination created above is left in place.
                byte[] text = AesUtils.decrypt(bytes, decryptKey);

                fileInputStream.close();
                if (text == null) {
                    return false;
                }
                AppLog.logDebug("end dec: " + text.length + " " + bytes[0] + " " + bytes[1] + " " + bytes[2]);
                FileOutputStream fileOutputStream = new FileOutputStream(dstFile);
                fileOutputStream.write(text);
                fileOutputStream.flush();
                fileOutputStream.close();
                isCopy = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                isCopy = false;
            } catch (IOException e) {
                e.printStackTrace();
                isCopy = false;
            } catch (Exception e) {
                isCopy = false;
                e.printStackTrace();
            }
            // True only when the decrypted bytes were written and the stream closed without an
            // exception.
            return isCopy;
        }
        return false;
    }

    /**
     * Runs a downloaded update. A missing or unreadable list clears all update state, while an
     * invalid or empty list only returns false and leaves the files in place. Each run that gets
     * past validation raises AppUpateCount before installing, so repeated failed runs stop at the
     * limit below.
     */
    public final boolean procRemoteUpdate() {
        try {
            AppLog.logInfo("[AppUpdate],procRemoteUpdate ,begin procRemoteUpdate");
            String updateListFile = AppPaths.updateListFile;
            //判断是否需要更新文件是否存在，不存在则返回false
            if (!FileUtil.exists(updateListFile)) {
                AppLog.logWarn("[AppUpdate],procRemoteUpdate UPDATE_FILE not exists");
                clearUpdateFile();
                return false;
            }

            //读取更新列表
            String updateFileList = "";
            try {
                updateFileList = FileUtil.readText(updateListFile);
            } catch (IOException e) {
                AppLog.logError("[AppUpdate],procRemoteUpdate," + Log.getStackTraceString(e));
                clearUpdateFile();
                return false;
            }

            //解析更新列表
            List<UpdateFileInfo> updateFileInfoList = parseFileList(updateFileList, true);
            if (updateFileInfoList == null) {
                AppLog.logWarn("[AppUpdate],checkUpdateVaild Fail");
                return false;
            }
            // Sorting can drop every record whose type is not in updateOrder, so an empty list is
            // possible even after a list that parsed correctly.
            updateFileInfoList = sortByType(updateFileInfoList);
            if (updateFileInfoList.size() == 0) {
                AppLog.logWarn("[AppUpdate],procRemoteUpdate,updateFileInfoList.size()==0");
                return false;
            }

            //创建解密路径
            ensureUpdateDir();

            //判断应用更新次数
            int appUpdateCount = AppUtils.parseIntSafe(AppConfig.getValue("AppUpateCount"));
            // Limits retries. For example, a stored count of 2 passes, is raised to 3 and
            // applyUpdates runs; the next call sees 3, clears the update files and counters, and
            // gives up.
            if (appUpdateCount >= 3) {
                AppLog.logWarn("[AppUpdate] AppUpateCount Exceed Count=" + AppConfig.getValue("AppUpateCount"));
                clearUpdateFile();
                return false;
            }

            AppLog.logInfo("[AppUpdate],updateFile=" + updateFileList + ",UpdateType=" + getUpdateType() + ",updateFileInfoList=" + app.util.DataUtils.toJson(updateFileInfoList));
            //应用更新
            AppConfig.setValue("AppUpateCount", String.valueOf(appUpdateCount + 1));
            // The counter was raised before this call, so an attempt that ends without returning
            // still counts toward the limit. Command 5 is sent to PinController only when
            // applyUpdates returns false.
            if (!applyUpdates(updateFileInfoList, true)) {
                PinController.INSTANCE.executeCommand(5);
                AppLog.logWarn("[AppUpdate],procRemoteUpdate,AppUpdate Fail AppUpateCount=" + AppConfig.getValue("AppUpateCount"));
                return false;
            }

            // 更新成功往下走
            setUpdateSuccess(true);
            AppLog.logInfo("[AppUpdate],procRemoteUpdate setIsUpdateSuccess=true");
            return true;
        } catch (Exception ex) {
            AppLog.logException(ex);
        }
        return false;
    }

    /**
     * Runs a USB update and stores a localized reason in message on each failure. Unlike the
     * remote path it keeps no attempt counter, and checkUsbUpdate must succeed first because it
     * writes the list file read below.
     */
    public final boolean procUsbUpdate() {
        try {
            AppLog.logInfo("[AppUpdate],procUsbUpdate ,begin procUsbUpdate");

            //判断是否需要更新文件是否存在，不存在则返回false
            File updateXml = new File(UsbStorage.usbPath + "cv/update/Plugin.xml");
            // checkUsbUpdate checks the same file again, but testing it here gives the caller the
            // specific "no config file" message.
            if (!updateXml.exists()) {
                AppLog.logWarn("[AppUpdate],usb update file no exist:" + updateXml);
                message = InvoiceApp.getsInstance().getString(R.string.Upgrade_USB_GetConfigFileNoExists);
                return false;
            }
            //解析并拷贝更新文件到指定目录
            if (!checkUsbUpdate()) {
                AppLog.logWarn("[AppUpdate],procUsbUpdate,checkUsbUpdate fail");
                message = InvoiceApp.getsInstance().getString(R.string.Upgrade_USB_GetConfigFileErr);
                return false;
            }

            //读取更新列表
            String updateFileList = "";
            try {
                updateFileList = FileUtil.readText(AppPaths.usbListFile);
            } catch (IOException e) {
                AppLog.logError("[AppUpdate],procUsbUpdate," + Log.getStackTraceString(e));
                message = InvoiceApp.getsInstance().getString(R.string.Upgrade_USB_GetConfigFileErr);
                clearUpdateFile();
                return false;
            }

            //解析更新列表
            List<UpdateFileInfo> updateFileInfoList = parseFileList(updateFileList, false);
            if (updateFileInfoList == null) {
                AppLog.logWarn("[AppUpdate],procUsbUpdate,checkUpdateVaild Fail");
                message = InvoiceApp.getsInstance().getString(R.string.Upgrade_USB_FileValid);
                return false;
            }
            // Records are reordered so lower-priority types run first and type 1 runs last, as
            // updateOrder lists it.
            updateFileInfoList = sortByType(updateFileInfoList);
            if (updateFileInfoList.size() == 0) {
                AppLog.logWarn("[AppUpdate],procUsbUpdate,updateFileInfoList.size()==0");
                message = InvoiceApp.getsInstance().getString(R.string.Upgrade_USB_FileValid);
                return false;
            }

            //创建解密路径
            ensureUpdateDir();

            AppLog.logInfo("[AppUpdate],procUsbUpdate,updateFile=" + updateFileList + ",updateFileInfoList=" + app.util.DataUtils.toJson(updateFileInfoList));
            //应用更新
            if (!applyUpdates(updateFileInfoList, false)) {
                AppLog.logWarn("[AppUpdate],procUsbUpdate,AppUpdate Fail");
                // On failure, command 5 is sent and the generic exception message is stored; the
                // update files are not cleared on this path.
                PinController.INSTANCE.executeCommand(5);
                message = InvoiceApp.getsInstance().getString(R.string.Upgrade_USB_Exception);
                return false;
            } else {
                // 更新成功往下走
                setUpdateSuccess(true);
                AppLog.logInfo("[AppUpdate] procUsbUpdate,setIsUpdateSuccess=true");
            }
            return true;
        } catch (Exception ex) {
            AppLog.logException(ex);
        }
        return false;
    }

    //设置更新完成标志位 同时删除更新包与解密包文件夹
    public final void setUpdateSuccess(boolean value) {
        // Only the false branch deletes files; true stores "1" in IsUpdateSuccess and, when the
        // list file holds exactly one four-field entry, passes its version field to
        // FotaHelper.setAsmVersion. For example, "a@37@4@1" sets version 37.
        try {
            if (value) {
                AppConfig.setValue("IsUpdateSuccess", "1");
                try {
                    String localListFile = AppPaths.listFile;
                    if (FileUtil.exists(localListFile)) {
                        String updateFileList = FileUtil.readText(localListFile);
                        String[] updateFileAttr = updateFileList.split("@");
                        if (updateFileAttr.length == 4) {
                            ConfigManager configManager = ConfigManager.getInstance();
                            int asmVersion = AppUtils.parseIntSafe(updateFileAttr[1]);
                            Objects.requireNonNull(configManager);
                            FotaHelper.setAsmVersion(asmVersion);
                        }
                    }
                } catch (IOException e) {
                    AppLog.logError("[AppUpdate]," + Log.getStackTraceString(e));
                    return;
                }
            } else {
                AppConfig.setValue("IsUpdateSuccess", "0");

                // 删除更新包以及更新列表
                clearUpdateFile();
            }
        } catch (Exception ex) {
            AppLog.logError("[AppUpdate]," + Log.getStackTraceString(ex));
        }
    }

    /**
     * Double-checked creation under the class lock; once the field is set, later calls return the
     * same object without locking.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    //创建解密临时文件夹
    public final void ensureUpdateDir() {
        String updateDir = AppPaths.decryptDir;
        FileUtil.clearDir(updateDir);
        File updateTempDir = new File(updateDir);

        if (!updateTempDir.exists()) {
            updateTempDir.mkdir();
            updateTempDir.setReadable(true, false);
            updateTempDir.setExecutable(true, false);
            updateTempDir.setWritable(true, false);
        }
    }

    /**
     * Resets the install, attempt-count and success flags to "0" and empties the update, temp and
     * decrypt directories. After this, procRemoteUpdate finds no list file and the retry counter
     * starts again from zero.
     */
    public final void clearUpdateFile() {
        AppConfig.setValue("IsAppInstall", "0");
        AppConfig.setValue("AppUpateCount", "0");
        AppConfig.setValue("IsUpdateSuccess", "0");

        //清除文件夹内所有文件以及文件夹
        FileUtil.clearDir(AppPaths.updateDir);
        FileUtil.clearDir(AppPaths.tempDir);
        FileUtil.clearDir(AppPaths.decryptDir);

        AppLog.logInfo("[AppUpdate] clearUpdateFile");
    }

    /**
     * True only when the stored value is exactly "1"; a missing key or any other value reads as
     * false.
     */
    public final boolean isUpdateSuccess() {
        return (AppConfig.getValue("IsUpdateSuccess") != null && AppConfig.getValue("IsUpdateSuccess").equals("1"));
    }

    /**
     * Same test as isUpdateSuccess; this class only ever writes "0" to IsAppInstall.
     */
    public final boolean isAppInstall() {
        return (AppConfig.getValue("IsAppInstall") != null && AppConfig.getValue("IsAppInstall").equals("1"));
    }

    // Keeps the first file of each type, ordered by updateOrder
    public final List<UpdateFileInfo> sortByType(List<UpdateFileInfo> list) {
        // For example, records of types [1, 15, 6, 6, 2] become [6, 15, 1]: the second type-6
        // record is dropped, and type 2 is dropped because it is not in updateOrder.
        List<UpdateFileInfo> result = new ArrayList<>();

        for (int seq : updateOrder) {
            for (UpdateFileInfo updateFileInfo : list) {
                if (updateFileInfo.fileType == seq) {
                    result.add(updateFileInfo);
                    break;
                }
            }
        }

        return result;
    }
}
