/*
 * Starts and drives the terminal's background work. start() loads device ids and config, binds the
 * UDP socket, checks the stored invoice template and queues a template request when it is missing,
 * then puts three fixed-delay tasks on FotaHelper.scheduler: the process monitor every 60 s,
 * runMonitor every 5 s and sendHeartBeat every 1 s. runMonitor and sendHeartBeat do nothing useful
 * until DeviceConfig.useAes and DeviceConfig.configLoaded are true. lastHeartBeatTime is shared by
 * the heartbeat task and UKeyReceiver: the task reschedules it, and the receiver clears it to
 * force an immediate heartbeat.
 */
package app.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;


import com.bellaza.logger.Logger;

import app.chinese.FileUtil;
import app.data.AppConfig;
import app.data.DeviceConfig;
import app.data.FotaHelper;
import app.invoice.net.PacketSender;
import app.log.AppLog;
import app.model.ParseResult;
import app.model.ProcessInfo;
import app.monitor2.AppRunTimeLogger;
import app.monitor2.DataUploadManager;
import app.monitor2.DeviceConfigSync;
import app.monitor2.DeviceIdManager;
import app.monitor2.ExpiryChecker;
import app.monitor2.InvoiceTemplateManager;
import app.monitor2.MonitorRunnable;
import app.monitor2.ProcMonitor;
import app.monitor2.ShortIntervalChecker;
import app.monitor2.TaskQueue;
import app.packet.UdpComm;
import app.protocol.CommandArgs;
import app.settings.AppSettings;
import app.util.DateUtil;
import db.AppUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TerminalMonitor
{
    /**
     * Holds the time the next heartbeat is due, not when the last one went out; null means send on
     * the next 1-second tick.
     */
    public Date lastHeartBeatTime;
    /**
     * Set true on the first runMonitor pass that gets past the AES check; it is only logged.
     */
    public boolean isFirstRun;
    /**
     * Follows DeviceConfig.isHeartBeatAlive() so runMonitor can act on a change; forced false
     * whenever the AES channel is down.
     */
    public boolean connected;
    public static TerminalMonitor instance;
    /**
     * A non-null future means the task is already scheduled, so start() can be called again
     * without doubling the task.
     */
    public ScheduledFuture<?> monitorFuture;
    public ScheduledFuture<?> heartBeatFuture;
    /**
     * Created in the constructor so that start() always has an instance to register.
     */
    public UKeyReceiver ukeyReceiver;

    static
    {
        instance = null;
    }

    /**
     * Each pass stops early when AES is off or config is not loaded; device-id upkeep runs before
     * the config check, so it still runs on a terminal whose config failed to load.
     */
    public static void runMonitor(TerminalMonitor manager)
    {
        //1.判断AES通道初始化是否成功
        if(!DeviceConfig.useAes){
            // Marking the link down here means the next pass with a live heartbeat is seen as a
            // down-to-up change at the check below.
            manager.connected = false;
            AppLog.error("网络出现异常！");
            return;
        }
        //2.首次进入runMonitor
        if (!manager.isFirstRun) {
            manager.isFirstRun = true;
            AppLog.info("初始化监控线程，IsFirstRun=" + manager.isFirstRun);
        }
        //伪造应用类型
        if (AppSettings.testMode) {
            DeviceConfig.keyType = 3;
        }
        DeviceIdManager.getInstance().runPeriodically();
        //3.终端初始化失败
        if (!DeviceConfig.configLoaded) {
            AppLog.info("终端初始化失败！");
            return;
        }
        if (!AppSettings.testMode) {
            ProcessInfo session = DeviceConfig.session;
        }
        //5.发送心跳包
        DeviceConfigSync.getInstance().sendHeartBeat();
        //6.判断网络是否正常
        if (manager.connected != DeviceConfig.isHeartBeatAlive()) {
            if (DeviceConfig.isHeartBeatAlive()) {
                ShortIntervalChecker.getInstance().nextRunTime = null;
            }
            manager.connected = DeviceConfig.isHeartBeatAlive();
        }
        ShortIntervalChecker.getInstance().scheduleCheck();
        ExpiryChecker.getInstance().runPeriodicCheck();
        //9.调度上传
        DataUploadManager uploadManager = DataUploadManager.getInstance();
        // A failure in the upload step is logged and swallowed, so the logger timer below still
        // fires on every pass.
        try
        {
            if (!uploadManager.uploadBusy) {
                uploadManager.uploadBusy = true;
            }
            uploadManager.scheduleUpload();
        } catch (Exception ex)
        {
            ex.printStackTrace();
            AppLog.logException(ex);
        }
        Logger.getInstance().onTimerTriggered(10);
    }

    /**
     * Sends when the due time is unset or past, then sets the next due time to the interval plus
     * or minus 10 percent. With a 30 s interval: 30000 ms, floatFactor 3000, nextInt(6000) gives 0
     * to 5999, so the next send is 27000 to 32999 ms away. An interval of 0 makes nextInt(0) throw
     * after the packet is sent, leaving the due time unchanged.
     */
    public static void sendHeartBeat(TerminalMonitor manager)
    {
        if (DeviceConfig.useAes && DeviceConfig.configLoaded)
        {
            Date heartBeatTime = manager.lastHeartBeatTime;
            Random randomGenerator;

            // This runs every second, so a heartbeat goes out at the first tick after its due
            // time, up to about one second late.
            if (null == heartBeatTime || heartBeatTime.getTime() < new Date().getTime())
            {
                PacketSender.getInstance().sendHeartbeat();
                randomGenerator = new Random();
                int interval = AppConfig.getHeartBeatIntervalS() * 1000;
                int floatFactor = (int)(0.1 * (double)interval);
                int randNum = randomGenerator.nextInt(floatFactor - (-floatFactor)) + interval + -floatFactor;
                manager.lastHeartBeatTime = DateUtil.addMilliseconds(new Date(), randNum);//生成下一次心跳时间
                AppLog.info(
                        "Send HeartBeatTime, ServerUrl=" + DeviceConfig.serverHost + "，Prot=" + DeviceConfig.serverPort + ","
                                + "NowTime=" + new Date() + "," + "LastHeartBeatTime=" + manager.lastHeartBeatTime + ",randNum="
                                + randNum + "," + "DeviceRevUdpPacketMaxLen=" + AppConfig.getDeviceRevUdpPacketMaxLen() + ","
                                + "DeviceSendUdpPacketMaxLen=" + AppConfig.getDeviceSendUdpPacketMaxLen() + "," + "HeartBeatIntervalS="
                                + AppConfig.getHeartBeatIntervalS() + "," + "DataUploadIntervalS=" + AppConfig.getDataUploadIntervalS() + ","
                                + "LogUploadIntervalS=" + AppConfig.getLogUploadIntervalS() + "," + "appType=" + DeviceConfig.keyType
                );
            }
        }
    }

    //运行后台的终端管理者系列程序
    public final void start()
    {
        //虚拟测试
        if (AppSettings.testMode) {
            DeviceConfig.keyType = 3;
        }
        // Device ids are loaded and the socket is bound before config loading and before any task
        // is scheduled.
        DeviceIdManager.getInstance().loadInitDeviceIds();
        UdpComm.getInstance().bindSocket();
        // Config is loaded in both modes; test mode skips only the template check and the runtime
        // upload.
        if (AppSettings.testMode) {
            DeviceConfigSync.getInstance().loadConfig();
        }
        //不是虚拟测试的话
        if (!AppSettings.testMode) {
            DeviceConfigSync.getInstance().loadConfig();
            //查询是否存在模版，以及模版的完整性
            InvoiceTemplateManager templateManager = InvoiceTemplateManager.getInstance();
            AppLog.info("InvoiceTblProc Init");
            // The stored version is split on "@" and must have 4 or 5 parts; the template file
            // name is part 0 and part 3 joined by "@". For example, "a@b@c@d@7" looks for file
            // "a@d" and passes 7 to verifyTemplateFile.
            String templateVersion = AppSettings.getString("invoiceTemplateVersion");
            if (templateVersion != null && !templateVersion.equals("")) {
                String[] parts = templateVersion.split("@");
                if (parts.length != 4 && parts.length != 5) {
                    AppLog.error("InvoiceTblProc,CheckTplValid,invoiceTemplateVersion长度有误,arry.length==" + parts.length);
                } else {
                    String templateName = parts[0] + "@" + parts[3];
                    if (FileUtil.exists(templateManager.templateDir + "/" + templateName)) {
                        // Only a 5-part version gets its existing file verified; a 4-part version
                        // is accepted once the file exists.
                        if (parts.length != 4) {
                            templateManager.verifyTemplateFile(templateName, AppUtils.parseIntSafe(parts[4]));
                        }
                    } else {
                        AppLog.info("InvoiceTblProc,CheckTplValid,文件路径不存在" + templateManager.templateDir + "/" + templateName);
                        requestTemplate();
                    }
                }
            } else {
                AppLog.info("InvoiceTblProc,CheckTplValid,invoiceTemplateVersion==null");
                requestTemplate();
            }
            AppRunTimeLogger.getInstance().uploadRunTime();
        }
        //吊起监控任务，每60秒执行一次
        ProcMonitor procMonitor = ProcMonitor.getInstance();
        // All three tasks use the same scheduler with no initial delay. With a fixed delay, each
        // run starts only after the previous one ends, so a slow pass never overlaps the next one.
        if (procMonitor.future == null)
        {
            ScheduledExecutorService scheduledexecutorservice = FotaHelper.scheduler;
            MonitorRunnable monitorrunnable = new MonitorRunnable(procMonitor);
            ProcessInfo session = DeviceConfig.session;
            procMonitor.future = scheduledexecutorservice.scheduleWithFixedDelay(monitorrunnable, 0L, 60, TimeUnit.SECONDS);
        }
        AppLog.info("MonitorProc 开启监控线程！");
        //吊起终端管理后台程序，每5秒执行一次
        if (monitorFuture == null)
        {
            ScheduledExecutorService executorservice;
            executorservice = FotaHelper.scheduler;
            MonitorTask monitortask = new MonitorTask(this);
            ProcessInfo session = DeviceConfig.session;
            monitorFuture = executorservice.scheduleWithFixedDelay(monitortask, 0L, 5, TimeUnit.SECONDS);
        }
        //吊起心跳任务，每秒执行一次
        if (heartBeatFuture == null)
        {
            heartBeatFuture = FotaHelper.scheduler.scheduleWithFixedDelay(new HeartBeatTask(this), 0L, 1000L, TimeUnit.MILLISECONDS);
        }
        //初始化ukey广播接收
        if(!AppSettings.testMode){
            IntentFilter intentFilter = new IntentFilter();
            // initServiceB runs before env.context is read. The receiver is registered on the
            // application context, and only when a context exists.
            DeviceConfig.initServiceB();
            intentFilter.addAction("action.intent.crv.manage.UKeyUnidReq");
            Context context = DeviceConfig.env.context;
            if(context!=null) {
                context.getApplicationContext().registerReceiver(ukeyReceiver, intentFilter);
            }
        }
        AppLog.info("InitQ200 Init");
    }

    /** InvoiceTplReq (code 5): the server's template notice goes to InvoiceTemplateManager, which downloads it. */
    private static void requestTemplate() {
        CommandArgs request = new CommandArgs();
        request.code = 5;
        TaskQueue.getInstance().addTask(request, 1);
    }

    /**
     * Starts with no heartbeat due time, so the first heartbeat tick after config loads sends at
     * once.
     */
    public TerminalMonitor()
    {
        lastHeartBeatTime = null;
        isFirstRun = false;
        connected = false;
        ukeyReceiver = new UKeyReceiver();
    }

    /**
     * An inner class, so it writes the enclosing monitor's lastHeartBeatTime directly.
     */
    public final class UKeyReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            try
            {
                // A null action or an extra of another type throws here or at the cast, and is
                // caught and logged below.
                if (intent.getAction().equals("action.intent.crv.manage.UKeyUnidReq"))
                {
                    Serializable serializ = intent.getSerializableExtra("action.intent.crv.manage.result");
                    if (serializ == null) {
                        AppLog.error("action.intent.crv.manage.result 获取失败");
                    } else {
                        ParseResult realObj = (ParseResult) serializ;
                        // Clearing the due time makes the next 1-second heartbeat tick send
                        // straight away instead of waiting for the jittered time.
                        if (realObj.isSuccess) {
                            AppLog.info("申请税控盘ID，重新发送心跳包");
                            //申请id成功后，马上重发心跳包
                            lastHeartBeatTime = null;
                        }else{
                            AppLog.info("申请税控盘ID返回失败");
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                AppLog.logException(ex);
            }
        }
    }

}
