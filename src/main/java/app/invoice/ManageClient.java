package app.invoice;

import app.bluetooth.BluetoothClient;
import app.bluetooth.BluetoothManager;

import app.data.DeviceConfig;
import app.invoice.net.PacketSender;
import app.log.AppLog;
import app.protocol.BaseMessage;
import app.protocol.CommandArgs;
import app.protocol.RetryPolicy;
import app.protocol.ServerInfo;

import com.bellaza.netcomm.stru.func.DeviceConfigStru;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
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

    /** One pass: sends every queued command once; replies and resends go through ResendQueue. */
    public static void processTasks(ManageClient client) {
        for (Task task : client.tasks) {
            if (task.packet instanceof ServerInfo) {
                // a file upload stays queued and takes one step a pass until done (4) or failed (5)
                stepUpload(client, task, (ServerInfo) task.packet);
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
