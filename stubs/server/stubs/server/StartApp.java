package stubs.server;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IHandyman;
import android.service.notification.NotificationListenerService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.data.DeviceConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start on this machine: starts the platform stand-in, then launches the app from its
 * manifest under Robolectric (its host here): the Application, the services it asks the system to
 * start and its notification listener bound as the system would, against the device-management
 * stand-in, then the launcher activity and the screens it goes on to, printing the texts each screen
 * shows, and last the terminal id the management stand-in gave and its heartbeat ack.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final int SCREENS = 4;

    public static void main(String[] args) throws Exception {
        PlatformServer platform = new PlatformServer().start(0);
        System.setProperty(network.AppContext.PLATFORM_URL_PROPERTY, platform.url());
        System.out.println("platform stand-in: " + platform.url());
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        DeviceManageServer device = new DeviceManageServer(0, IHandyman.Stub.KEY);
        System.setProperty("einvoice.device.server", "127.0.0.1:" + device.getPort());
        System.out.println("device-management stand-in: udp 127.0.0.1:" + device.getPort());
        // as the host does: the services the app asked the system to start, and its notification listener bound
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started)
                    .create().startCommand(0, 1);
        }
        Intent listener = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName());
        for (ResolveInfo service : app.getPackageManager().queryIntentServices(listener, 0)) {
            Robolectric.buildService(Class.forName(service.serviceInfo.name).asSubclass(Service.class), listener).create().bind();
        }
        // the person at the terminal allows what the app asks for
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) {
            shadowOf(app).grantPermissions(permissions);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int i = 0; i < SCREENS && intent != null; i++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // let the screen's own timers and background replies arrive
            for (int t = 0; t < 30 && shadowOf(app).peekNextStartedActivity() == null; t++) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            intent = shadowOf(app).getNextStartedActivity();
            while (intent != null && intent.getComponent() == null) {
                System.out.println("  (asks the system: " + intent.getAction() + ")");
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        for (int t = 0; t < 300 && (DeviceConfig.retryCount != device.assignedId || !acked(device)); t++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        System.out.println("== device management");
        System.out.println("  terminal id: " + DeviceConfig.retryCount);
        System.out.println(acked(device) ? "  heartbeat acked" : "  no heartbeat ack");
        device.close();
    }

    /** The stand-in answered a heartbeat and the terminal took its answer. */
    private static boolean acked(DeviceManageServer device) {
        return device.heartbeats > 0 && DeviceConfig.isHeartBeatAlive();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("  [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
