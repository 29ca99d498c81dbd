/*
 * Handles the two FOTA commands the platform sends: a request that starts a passive FOTA flow, and
 * the update notification that fills in that flow's task. handleActiveFotaRequest queues a
 * ProfileConfig at step code 5 on NetManager unless a flow is already running, and then asks
 * FileTransferManager for the passive transfer in every case. handleAppUpdateNotify later finds
 * the first ProfileConfig among NetManager's tasks and decodes the notification body into that
 * task's header fields, item list and trailing profile block. It then sets the task's version to 6
 * on success or 13 on failure. The two methods share state only through NetManager's task list and
 * FotaHelper's active flag.
 */
package app.fota;

import androidx.appcompat.widget.CodeTables;

import java.io.UnsupportedEncodingException;

import app.monitor2.NetManager;

import app.data.AppConfig;
import app.data.DeviceConfig;
import app.data.FotaHelper;
import app.invoice.net.FileTransferManager;
import app.invoice.net.PacketSender;
import app.packet2.AsmInfoReporter;
import app.protocol.ExtendedTask;
import app.protocol.ProfileConfig;
import app.protocol.RetryPolicy;
import util.AppUtils;
import app.util.DateUtil;
import app.util.FotaManager;
import app.model.Packet;
import app.model.ParseResult;
import app.log.AppLog;

public final class FotaCommandHandler {
    public static FotaCommandHandler instance;

    /**
     * Creates the shared handler lazily under a class lock, checking again inside the lock so that
     * two callers racing here still create one instance.
     */
    public static FotaCommandHandler getInstance() {
        if (instance == null) {
            synchronized (FotaCommandHandler.class) {
                if (instance == null) {
                    instance = new FotaCommandHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a passive FOTA flow for the given frame, and copies the incoming header's flow number
     * into the queued task.
     */
    public void handleActiveFotaRequest(Packet.Frame packet) {
        AppLog.info("[Fota]0：被动发起Fota请求，发送UDP包");
        AppLog.info("[Fota]1：Fota被动程序集信息查询请求,FlowNum=" + packet.header.flowNum);
        // Only one flow may run at a time. When NetManager reports it is running, no task is
        // queued and the flags are left untouched, but the transfer request at the end is still
        // sent.
        if (NetManager.getInstance().isRunning()) {
            AppLog.error("[Fota]0：Fota流程正在运行");
        } else {
            FotaHelper.setFotaActive(1);
            FotaHelper.clearFotaFailCount();
            // An assembly type id of 0 skips queuing the task, but the active flag set just above
            // stays 1 in that case.
            if (DeviceConfig.getAssemblyTypeId() != 0) {
                AppLog.info("[Fota]1：Fota被动程序集信息查询请求,添加Fota任务,FlowNum=" + packet.header.flowNum +
                        ",更新标志,IsActiveFota()=" + FotaHelper.isFotaActive());
                ProfileConfig fotaTask = new ProfileConfig();
                fotaTask.timeInterVal = DeviceConfig.getRetryTimeouts();
                // The version field holds the flow's step code. Step 5 is the starting step, and
                // handleAppUpdateNotify later moves it to 6 or 13.
                fotaTask.version = 5;
                fotaTask.flowNum = packet.header.flowNum;
                fotaTask.isDefault = false;
                NetManager.getInstance().addTask(fotaTask, 2);
            } else {
                AppLog.error("[Fota]1：Fota被动程序集信息查询请求,InvoiceApp.devModelId程序集有误=" +
                        DeviceConfig.getAssemblyTypeId() +
                        ",FlowNum=" + packet.header.flowNum +
                        ",更新标志,IsActiveUpdateFlag=" + FotaHelper.isFotaActive());
            }
        }

        // Runs on every path, including when a flow was already running or no task was queued.
        FileTransferManager.getInstance().requestFotaPassive(
                packet.header.flowNum);
    }

    /**
     * The notification is applied to the first ProfileConfig task found. The early exits for a
     * missing task or a repeated notification send a generic reply (command 16) carrying the
     * incoming flow number; the parsing paths send nothing here.
     */
    public void handleAppUpdateNotify(Packet.Frame packet) {
        AppLog.info("[Fota]2:应用升级通知应答 OnReceive_CMD_FOTA_APPUPDATENOTIFY,flowNum=" + packet.header.flowNum);
        RetryPolicy config = null;
        FotaManager.getInstance();
        NetManager netManager = NetManager.getInstance();

        // Only the first ProfileConfig in the task list is used; any later ones are ignored.
        for (int i = 0; i < netManager.tasks.size(); ++i) {
            if (netManager.tasks.get(i).task instanceof ProfileConfig) {
                config = netManager.tasks.get(i);
                break;
            }
        }

        ProfileConfig fotaTask;
        if (config != null && config.task instanceof ProfileConfig) {
            fotaTask = (ProfileConfig) config.task;
        } else {
            fotaTask = null;
        }

        if (null == fotaTask) {
            Packet.PacketSpec spec = new Packet.PacketSpec();
            spec.cmdId = 16;
            spec.flowNum = packet.header.flowNum;
            PacketSender.getInstance().sendDataFrame(spec);
            AppLog.error("[Fota]2：应用升级通知应答，FlowNum=" + packet.header.flowNum + ",未获得对应的Fota升级流程，发送通用应答");
            return;
        }

        // A step code of 60 or more means this flow is already past the notification stage. A
        // repeated notification is then only acknowledged, and the task is left unchanged.
        if (CodeTables.fotaStepCode(fotaTask.version) >= 60) {
            Packet.PacketSpec spec = new Packet.PacketSpec();
            spec.cmdId = 16;
            spec.flowNum = packet.header.flowNum;
            PacketSender.getInstance().sendDataFrame(spec);
            AppLog.info("[Fota]2：Fota被动程序集信息查询请求,FlowNum=" + packet.header.flowNum +
                    ",平台重复发送APPUPDATENOTIFY,Step=" +
                    CodeTables.fotaStepName(fotaTask.version));
            return;
        }

        fotaTask.flowNum = packet.header.flowNum;
        AsmInfoReporter parser = AsmInfoReporter.getInstance();
        byte[] data = packet.body;

        // The 8-byte header is required. A missing or shorter body marks the task failed with step
        // 13 and sends no reply.
        if (data == null || data.length < 8) {
            AppLog.error("[Fota]2：应用升级通知应答解析失败，FlowNum=" + packet.header.flowNum + "");
            fotaTask.version = 13;
            return;
        }

        // Header layout: bytes 0-3 are pageSize, bytes 4-5 are maxRows and bytes 6-7 are
        // pageIndex. pageIndex is the number of item records read before the trailing profile
        // block.
        fotaTask.pageSize = AppUtils.bytesToInt(data[0], data[1], data[2], data[3]);
        fotaTask.maxRows = AppUtils.bytesToShort(data[4], data[5]);
        fotaTask.pageIndex = AppUtils.bytesToShort(data[6], data[7]);
        // Items from any earlier notification are dropped. isSuccess stays false unless the loop
        // reaches the trailing block, so any break taken while reading items ends in step 13.
        fotaTask.items.clear();
        fotaTask.isSuccess = false;
        int offset = 8;
        int index = 0;

        // Each pass reads one item until index equals pageIndex. With a pageIndex of 0 or less,
        // the trailing block is read at once.
        while (true) {
            if (index >= fotaTask.pageIndex) {
                // The trailing block holds 2 skipped tag bytes, a 2-byte name length, the UTF-8
                // profile name, then one level byte. Each part is read only if it fits, and a
                // short or absent block still counts as success.
                if (offset >= 0 && offset + 4 <= data.length) {
                    byte tagHigh = data[offset];
                    byte tagLow = data[offset + 1];
                    offset += 2;
                    int nameLength = AppUtils.bytesToShort(data[offset], data[offset + 1]);
                    int start = offset + 2;
                    int end = start + nameLength;
                    if (nameLength >= 0 && end <= data.length) {
                        byte[] bytes = new byte[nameLength];
                        System.arraycopy(data, start, bytes, 0, nameLength);
                        String profileName;

                        try {
                            profileName = new String(bytes, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            AppLog.logException(e);
                            profileName = "";
                        }

                        fotaTask.profileName = profileName;
                    }

                    if (nameLength >= 0 && end + 1 <= data.length) {
                        fotaTask.level = data[end];
                    }
                }

                fotaTask.isSuccess = true;

                AppLog.info("[Fota]2:UnPack_CMD_FOTA_APPUPDATENOTIFY,DevModelId=" + fotaTask.pageSize +
                        ",VersionMain=" + fotaTask.maxRows +
                        ",VerSubNum=" + fotaTask.pageIndex);
                break;
            }

            // Each item needs at least its 4-byte tag and length header.
            if (offset < 0 || offset + 4 > data.length) {
                AppLog.error("Tag or len err!!" + "  Offset:" + offset + ",DataLen:" + data.length);
                break;
            }

            ExtendedTask item = new ExtendedTask();
            //Payload Item -> Tag
            int tag = AppUtils.bytesToShort(data[offset], data[offset + 1]);
            offset += 2;
            //Payload Item -> Length
            int length = AppUtils.bytesToShort(data[offset], data[offset + 1]);
            int pos = offset + 2;
            // Items with a tag other than 5 need a value of at least 22 bytes. Tag 5 may be
            // shorter, but the next check still requires the 18 bytes of fixed fields to be
            // present.
            if (tag != 5 && length < 22) {
                AppLog.error("Tag or len err!!" + "  Tag:" + tag + ",Len:" + length);
                break;
            }
            if (length < 0 || pos + Math.max(length, 18) > data.length) {
                AppLog.error("Tag or len err!!" + "  Tag:" + tag + ",Len:" + length + ",DataLen:" + data.length);
                break;
            }

            // The fixed fields take 18 bytes: three 4-byte ints (timeoutMillis, retryCount,
            // fragmentCount) and three 2-byte shorts (groupId, fileVer, deviceType). The value's
            // remaining length - 18 bytes is the name.
            item.timeoutMillis = AppUtils.bytesToInt(data[pos], data[pos + 1], data[pos + 2], data[pos + 3]);
            pos += 4;
            item.retryCount = AppUtils.bytesToInt(data[pos], data[pos + 1], data[pos + 2], data[pos + 3]);
            pos += 4;
            item.fragmentCount = AppUtils.bytesToInt(data[pos], data[pos + 1], data[pos + 2], data[pos + 3]);
            pos += 4;
            item.groupId = AppUtils.bytesToShort(data[pos], data[pos + 1]);
            pos += 2;
            item.fileVer = AppUtils.bytesToShort(data[pos], data[pos + 1]);
            pos += 2;
            item.deviceType = AppUtils.bytesToShort(data[pos], data[pos + 1]);
            pos += 2;
            String name;
            if (length > 18) {
                byte[] bytes = new byte[length - 18];
                System.arraycopy(data, pos, bytes, 0, length - 18);

                try {
                    name = new String(bytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    AppLog.logException(e);
                    name = null;
                }
            } else {
                name = "";
            }

            item.serverAddress = parser.buildKey(name, item.fileVer, item.deviceType, item.groupId, item.fragmentCount);
            // Moves offset to the end of this item's value. Example: an item at offset 8 with
            // length 24 has its value starting at 12 and its fixed fields up to 29. Its 6-byte
            // name sits at 30-35, so offset becomes 24 - 18 + 30 = 36.
            offset = length - 18 + pos;
            // An optional TLV may follow the item. Its 4-byte header plus value is handed whole to
            // DateUtil.parse with type 9, and a successful, non-null result becomes the item's
            // url.
            if (offset + 4 <= data.length) {
                byte extraTagHigh = data[offset];
                byte extraTagLow = data[offset + 1];
                int extraLength = AppUtils.bytesToShort(data[offset + 2], data[offset + 3]);
                if (extraLength >= 0 && offset + 4 + extraLength <= data.length) {
                    byte[] extra = new byte[extraLength + 4];
                    System.arraycopy(data, offset, extra, 0, extraLength + 4);
                    ParseResult extraResult = DateUtil.parse(extra, (short) 9);
                    if (!extraResult.isSuccess) {
                        AppLog.error(extraResult.errMsg);
                    } else {
                        Object value = extraResult.data;
                        if (value != null) {
                            item.url = value.toString();
                        }
                    }
                }

                // Offset skips the extra TLV whether or not it fitted. A length reaching past the
                // body therefore makes the next item's bound check end the loop, or makes the
                // trailing block be skipped.
                offset += extraLength + 4;
            }

            item.sendStatus = FotaHelper.ceilDiv(item.retryCount, AppConfig.getDeviceRevUdpPacketMaxLen());
            item.config = fotaTask;
            item.serverName = DeviceConfig.getUpdateDir();
            fotaTask.items.add(item);
            index++;
        }

        // Success sets the active flag and step 6. A failed parse sets step 13, and any items
        // already added stay in the list.
        if (!fotaTask.isSuccess) {
            AppLog.error("[Fota]2：应用升级通知应答解析失败，FlowNum=" + packet.header.flowNum + "");
            fotaTask.version = 13;
        } else {
            FotaHelper.setFotaActive(1);
            AppLog.info("[Fota]2：Fota被动程序集信息查询请求,Step=" + CodeTables.fotaStepName(fotaTask.version) + ",更新标志,IsActiveFota=" + FotaHelper.isFotaActive() + "，FotaDownLoadMode=" + fotaTask.theme);
            fotaTask.version = 6;
        }
    }
}
