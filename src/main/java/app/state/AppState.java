package app.state;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Process-wide run-mode flags and thread pools (EInvoiceApplication sets the flags at start). */
public final class AppState {
    public static boolean isRealDevice;
    public static boolean isVirtualMode;
    public static boolean isPosDevice;
    public static int serverPort;
    public static boolean loggedIn;
    public static boolean initialized;
    public static boolean debug;
    public static boolean debugMode;
    public static boolean devMode;
    public static boolean adjustTopBar;
    public static boolean authChecked;
    public static boolean enableAll;
    public static boolean enabled;
    public static boolean printEnabled;
    public static boolean bluetoothPrint;
    public static boolean builtInPrinter;
    public static boolean skipDeviceCheck;
    public static boolean skipSerialNumber;
    public static int asmTypeId;
    /** The device-key native library; set where the library is loaded (null without it). */
    public static com.bellaza.jni.UsbHelperJni nativeLib;
    /** The current network as the network receiver last read it. */
    public static network.NetInfo netInfo = new network.NetInfo();
    /** The last startup error. */
    public static com.bellaza.lib.baseclass.ResObj lastError = new com.bellaza.lib.baseclass.ResObj();

    public static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(4);
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final ExecutorService networkExecutor = Executors.newCachedThreadPool();
    public static final ScheduledExecutorService timerExecutor = Executors.newScheduledThreadPool(1);
    public static final ExecutorService workerExecutor = Executors.newCachedThreadPool();

    private AppState() {
    }
}
