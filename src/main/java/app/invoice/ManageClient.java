package app.invoice;

import androidx.appcompat.widget.CodeTables;

import app.bluetooth.BluetoothClient;
import app.bluetooth.BluetoothManager;

import app.data.DeviceConfig;
import app.invoice.net.PacketSender;
import app.log.AppLog;
import app.model.ParseResult;
import app.protocol.BaseMessage;
import app.protocol.CommandArgs;
import app.protocol.ConnectTask;
import app.invoice.net.FileTransferManager;
import app.util.ActionNotifier;
import app.protocol.RetryPolicy;
import app.protocol.ServerInfo;

import com.bellaza.netcomm.stru.func.DeviceConfigStru;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A callback whose kind picks what it does with target. Kind 4 is the Bluetooth connect watchdog
 * of BluetoothManager.connectBt: when it fires (5 s into a connect) it closes the client that is
 * still connecting, so the blocking connect gives up.
 */
/**
 * Two uses under one name: a timer consumer of the Bluetooth link (kind 4), and the
 * device-management task engine (getInstance): commands queued with sendCommand are sent by
 * processTasks, which a scheduled pass runs every 200 ms; ProcMonitor watches taskProcCount.
 */
public class ManageClient implements Consumer<Object> {
    /** A queued command: the message sent and the object that gets its outcome. */
    public static final class Task {
        public BaseMessage packet;
        public Object handler;
        public int type;
    }

    public static ManageClient instance;
    public final List<Task> tasks = new CopyOnWriteArrayList<>();
    public int taskProcCount;
    public ScheduledFuture<?> future;

    public final Object target;
    public final int kind;

    public ManageClient(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 4) {
            BluetoothClient client = ((BluetoothManager) target).socket;
            if (client != null && !client.connected) {
                client.close();
            }
        }
    }

    public static ManageClient getInstance() {
        if (instance == null) {
            synchronized (ManageClient.class) {
                if (instance == null) {
                    ManageClient client = new ManageClient(null, 0);
                    client.future = Executors.newSingleThreadScheduledExecutor()
                            .scheduleWithFixedDelay(new app.monitor2.CounterRunnable(client), 200, 200, TimeUnit.MILLISECONDS);
                    instance = client;
                }
            }
        }
        return instance;
    }

    /** Queues a command (type 1 task, 3 command) for the next pass. */
    public boolean sendCommand(BaseMessage message, int type) {
        if (message == null) {
            return false;
        }
        Task task = new Task();
        task.packet = message;
        task.handler = message;
        task.type = type;
        tasks.add(task);
        return true;
    }

    private static void stepUpload(ManageClient client, Task task, ServerInfo upload) {
        if (upload.parent == null) {
            upload.parent = new RetryPolicy();
            upload.parent.task = upload;
        }
        if (upload.parent.status == 4 || upload.parent.status == 5) {
            client.tasks.remove(task);
        } else {
            new util.AppUtils().processUpload(upload);
        }
    }

    /**
     * A file download (InvoiceTemplateManager) takes one step a pass: 1 asks for the file
     * (0x00010004), 3 (its answer, FileTransferHandler) asks for the next parts, 4 stores the parts
     * once all are answered and goes on to 3 until the whole file is stored; then (5) or on a
     * failure (6, set by FileTransferHandler / ResendQueue) the outcome is broadcast as FileDownload.
     */
    private static void stepDownload(ManageClient client, Task task, ConnectTask download) {
        switch (download.state) {
            case 1:
                download.state = 2;
                FileTransferManager.getInstance().downloadFile(download);
                break;
            case 3:
                download.state = 4;
                FileTransferManager.getInstance().downloadFileBags(download);
                break;
            case 4:
                if (ActionNotifier.getInstance().checkSubPackets(download.subPackets)) {
                    boolean stored = ActionNotifier.getInstance().sendPart(download);
                    download.resultCode += download.subPackets.size();
                    download.state = !stored ? 6 : download.resultCode < download.sendStatus ? 3 : 5;
                }
                break;
            case 5:
                client.tasks.remove(task);
                download.subPackets.clear();
                ActionNotifier.getInstance().sendBroadcast("action.intent.crv.manage.FileDownload", new Gson().toJson(download));
                break;
            case 6:
                client.tasks.remove(task);
                ActionNotifier.getInstance().sendNotify("action.intent.crv.manage.FileDownload", false, "文件下载失败");
                break;
            default:
                break;
        }
    }

    /**
     * InvoiceTplReq (code 5, cmd 0x00030003): sent once; its answer 0x40030003 (or the generic ack)
     * sets flag 4 with the template in extra, a timeout flag 5; either goes to InvoiceTemplateManager.
     */
    private static void stepTemplateReq(ManageClient client, Task task, CommandArgs args) {
        if (args.flag == 1) {
            args.depth = 0x00030003;
            args.payload = new LinkedHashMap<String, Object>();
            if (!PacketSender.getInstance().sendByJson(args, (short) 9)) {
                client.tasks.remove(task);
            }
        } else if (args.flag == 4 && args.extra != null) {
            client.tasks.remove(task);
            ActionNotifier.getInstance().sendBroadcast("action.intent.crv.manage.InvoicetplReq", new Gson().toJson(args.extra));
        } else if (args.flag == 5) {
            client.tasks.remove(task);
            ActionNotifier.getInstance().sendNotify("action.intent.crv.manage.InvoicetplReq", false, "ErrCode=" + args.errCode);
        }
    }

    /** The reports' commands by their code (CodeTables.commandName names them): PaymentReport, TradeReport, NegInvoiceReportReq. */
    private static final Map<Integer, Integer> REPORT_CMDS = new HashMap<>();

    static {
        REPORT_CMDS.put(44, 0x00130003);
        REPORT_CMDS.put(48, 0x00140002);
        REPORT_CMDS.put(55, 0x00140009);
    }

    /**
     * A report (REPORT_CMDS) is sent once as JSON; its answer sets flag 4 (extra 0 for a plain ack,
     * 1004 for a refused one, else the reply's JSON), a timeout flag 5; the outcome goes back to
     * ReportSender's waiting call as the result of its sync index.
     */
    private static void stepReport(ManageClient client, Task task, CommandArgs args) {
        if (args.flag == 1) {
            args.depth = REPORT_CMDS.get(args.code);
            if (!PacketSender.getInstance().sendByJson(args, (short) 9)) {
                args.flag = 5;
            }
        } else if (args.flag == 4 || args.flag == 5) {
            client.tasks.remove(task);
            ParseResult result = new ParseResult();
            result.index = args.index;
            result.isSuccess = args.flag == 4 && !Integer.valueOf(1004).equals(args.extra);
            result.errMsg = "ErrCode=" + args.errCode;
            result.data = args.extra;
            ActionNotifier.getInstance().sendResult("action.intent.crv.manage." + CodeTables.commandName(args.code), result);
        }
    }

    /** One pass: sends every queued command once; replies and resends go through ResendQueue. */
    public static void processTasks(ManageClient client) {
        for (Task task : client.tasks) {
            if (task.packet instanceof ServerInfo) {
                // a file upload stays queued and takes one step a pass until done (4) or failed (5)
                stepUpload(client, task, (ServerInfo) task.packet);
                continue;
            }
            if (task.packet instanceof ConnectTask) {
                stepDownload(client, task, (ConnectTask) task.packet);
                continue;
            }
            if (task.packet instanceof CommandArgs && ((CommandArgs) task.packet).code == 5) {
                stepTemplateReq(client, task, (CommandArgs) task.packet);
                continue;
            }
            if (task.packet instanceof CommandArgs && REPORT_CMDS.containsKey(((CommandArgs) task.packet).code)) {
                stepReport(client, task, (CommandArgs) task.packet);
                continue;
            }
            client.tasks.remove(task);
            if (!(task.packet instanceof CommandArgs)) {
                AppLog.warn("ManageClient: no sender for " + task.packet.getClass().getSimpleName());
                continue;
            }
            CommandArgs args = (CommandArgs) task.packet;
            switch (args.code) {
                case 7: {
                    // IdReq (cmd 12): the terminal's serial; the reply 0x4000000C carries the id
                    Map<String, Object> req = new LinkedHashMap<>();
                    req.put("DeviceSn", DeviceConfig.session.serialBytes == null ? "" : new String(DeviceConfig.session.serialBytes));
                    args.depth = 12;
                    args.payload = req;
                    PacketSender.getInstance().sendByJson(args, (short) 9);
                    break;
                }
                case 9: {
                    // DeviceConfig request (0x0003000B); the reply 0x4003000B carries ConfigSets
                    DeviceConfigStru.DeviceConfigRequest req = new DeviceConfigStru().new DeviceConfigRequest();
                    req.MerchantId = DeviceConfig.getMerchantId();
                    req.MerchantStoreId = DeviceConfig.getMerchantStoreId();
                    if (args.payload instanceof String[]) {
                        req.ConfigNames.addAll(Arrays.asList((String[]) args.payload));
                    }
                    args.depth = 0x0003000B;
                    args.payload = req;
                    PacketSender.getInstance().sendByJson(args, (short) 9);
                    break;
                }
                default:
                    AppLog.warn("ManageClient: no sender for code " + args.code);
                    break;
            }
        }
    }
}
