/*
 * Carries out numbered remote-control commands received as a RemoteCtrlListener. runCommand maps a
 * code to one of these actions: a device reboot, an app restart broadcast, a force stop, clearing
 * update files or the message queue, resetting device config, deleting native library files, or
 * switching between formal and test config. Reboot and force stop run on new threads, so
 * runCommand returns before they finish. Several commands end by broadcasting the restart intent,
 * and any exception is logged and reported as false.
 */
package app.reset;

import android.content.Intent;

import com.bellaza.lib.baseclass.ResObj;
import com.bellaza.q200.main.InvoiceApp;

import config.ConfigManager;
import app.dao.DaoRepository;
import app.chinese.FileUtil;
import app.monitor2.DeviceConfigSync;
import paths.AppPaths;
import app.log.AppLog;
import app.update.UpdateManager;
import app.listener.RemoteCtrlListener;

import java.util.Objects;

public final class ResetCommandHandler implements RemoteCtrlListener {

    /**
     * 命令执行
     */
    public final boolean runCommand(int cmd) {
        // Every code that reaches the end returns true, including codes with no matching case;
        // only a thrown exception yields false.
        try {
            // 无效命令, 由下方 catch 记录并返回 false
            if (cmd == 0) {
                throw new NullPointerException();
            }
            // Cases are offset by one from the command code. For example, cmd 1 reboots, cmd 7
            // deletes the libraries and cmd 17 sends the data-reset broadcast. Codes 6, 8, 12 to
            // 16, values above 17 and negatives fall to default and still return true.
            switch (cmd - 1) {
                // 机器重启
                case 0:
                    // The shell call runs on its own thread, so true is returned without waiting
                    // for the reboot.
                    Thread t1 = new Thread(new RebootTask());
                    t1.start();
                    break;
                // 应用重启
                case 1:
                    InvoiceApp.getContextObject().sendBroadcast(new Intent("com.bellaza.restart"));
                    break;
                // 强制停止应用
                case 2:
                    Thread t2 = new Thread(new ForceStopTask());
                    t2.start();
                    break;
                // 清除升级文件
                case 3:
                    AppLog.logInfo("[NetCommImp] clearUpdateFile");
                    UpdateManager.getInstance().clearUpdateFile();
                    break;
                // 重置设备配置
                case 4:
                    // A null ConfigManager instance throws here, before DeviceConfigSync is reset,
                    // so the method returns false and no restart is broadcast.
                    Objects.requireNonNull(ConfigManager.getInstance());
                    DeviceConfigSync.getInstance().reset();
                    ResObj resObj = new ResObj();
                    AppLog.logInfo("[NetCommImp] ResetDeviceConfig suc");
                    InvoiceApp.getContextObject().sendBroadcast(new Intent("com.bellaza.restart"));
                    break;
                // 删除核心
                case 6:
                    // All seven files are deleted before the restart broadcast is sent.
                    FileUtil.deleteFile(AppPaths.libDir + "/lib0.so");
                    FileUtil.deleteFile(AppPaths.libDir + "/lib2.so");
                    FileUtil.deleteFile(AppPaths.libDir + "/lib3.so");
                    FileUtil.deleteFile(AppPaths.libDir + "/lib5.so");
                    FileUtil.deleteFile(AppPaths.libDir + "/libdev.so");
                    FileUtil.deleteFile(AppPaths.libDir + "/libinvoicejni.so");
                    FileUtil.deleteFile(AppPaths.libDir + "/libver");
                    InvoiceApp.getContextObject().sendBroadcast(new Intent("com.bellaza.restart"));
                    break;
                // 清除发送和接收队列
                case 8:
                    AppLog.logInfo("[NetCommImp] ClearSendRevQueue");
                    DaoRepository daoRepository = DaoRepository.getInstance();
                    Objects.requireNonNull(daoRepository);
                    // A failure in deleteAll is printed and swallowed, so this command still
                    // returns true.
                    try {
                        daoRepository.queueMsgDao.deleteAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 切正式环境
                case 9:
                    AppLog.logInfo("[NetCommImp] SwitchFormal");
                    // reset is called between two getInstance calls, and setFormal is applied to
                    // the instance obtained after reset; the restart broadcast follows.
                    ConfigManager.getInstance();
                    ConfigManager.reset();
                    ConfigManager.getInstance().setFormal(true);
                    InvoiceApp.getContextObject().sendBroadcast(new Intent("com.bellaza.restart"));
                    break;
                // 切测试环境
                case 10:
                    AppLog.logInfo("[NetCommImp] SwitchTest");
                    ConfigManager.getInstance();
                    ConfigManager.reset();
                    ConfigManager.getInstance().setFormal(false);
                    InvoiceApp.getContextObject().sendBroadcast(new Intent("com.bellaza.restart"));
                    break;
                // 重置数据
                case 16:
                    // This branch sends the data-reset intent through getsInstance rather than
                    // getContextObject.
                    InvoiceApp.getsInstance().sendBroadcast(new Intent("crv.reset.data"));
                    break;
                default:
                    break;
            }

            return true;
        } catch (Exception ex) {
            AppLog.logException(ex);
            return false;
        }
    }
}
