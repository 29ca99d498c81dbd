package app.print;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.PlatformJobsTestBase;
import com.bellaza.einvoice.ui.activity.MainActivity;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;
import com.bellaza.einvoice.ui.activity.set.BluDiscoveryActivity;
import com.bellaza.einvoice.ui.view.AccountEditText;
import com.bellaza.einvoice.ui.view.PwEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import app.chinese.FileUtil;
import app.dialog.ConfirmDialog;
import app.einvoice.flow.HomeFragment;
import app.printer.ArgChecker;
import app.session.LoginStorage;
import hardware.gpio.DeviceKeyManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking the Bluetooth printer: the home page opens the discovery screen, a device the scan finds
 * is listed, and the one chosen is stored as the printer and listed first when the screen reopens; a
 * scan that finds nothing says so.
 */
@RunWith(RobolectricTestRunner.class)
public class BluDiscoveryTest extends PlatformJobsTestBase {
    private static final String MAC = "66:55:44:33:22:11";

    @Before
    public void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ArgChecker.printerMac = "";
        LoginStorage.put("blu_printer_mac", "");
    }

    /** The first row of the list, laid out once it is there. */
    private static View firstRow(RecyclerView list) throws InterruptedException {
        await("the listed device", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static ActivityController<BluDiscoveryActivity> scanning() throws InterruptedException {
        ActivityController<BluDiscoveryActivity> controller = Robolectric.buildActivity(BluDiscoveryActivity.class).setup();
        BluDiscoveryActivity page = controller.get();
        await("the scan", () -> page.discoveryStarted && "请选择蓝牙打印设备(扫描中...)".contentEquals(page.titleView.getText()));
        return controller;
    }

    @Test
    public void homePageOpensTheDiscoveryScreen() throws Exception {
        DeviceKeyManager.getInstance().sn = "20261215012".getBytes(StandardCharsets.US_ASCII);
        platform.addAccount("13800000012", FileUtil.encodePassword("secret1"), "Shop Twelve");
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((AccountEditText) login.findViewById(R.id.et_user_name)).setText("13800000012");
        ((PwEditText) login.findViewById(R.id.et_pwd)).setText("secret1");
        login.findViewById(R.id.btn_login).performClick();
        await("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Fragment shown = main.fragments[MainActivity.POSITION_HOME];
        View icon = ((HomeFragment) shown).getBinding().ivBlu;
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BluDiscoveryActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFoundPrinterIsListedAndTheChosenOneStored() throws Exception {
        ActivityController<BluDiscoveryActivity> controller = scanning();
        BluDiscoveryActivity page = controller.get();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(MAC);
        shadowOf(device).setName("Pocket Printer");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_RSSI, (short) -60));
        View row = firstRow(page.deviceList);
        assertEquals("Pocket Printer", ((TextView) row.findViewById(R.id.device_item_ble_name)).getText().toString());
        assertEquals(MAC, ((TextView) row.findViewById(R.id.device_item_ble_mac)).getText().toString());
        assertEquals(View.GONE, page.emptyView.getVisibility());
        // the scan ends: the title stops saying it scans, the found printer stays listed
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        await("the scan's end", () -> "请选择蓝牙打印设备".contentEquals(page.titleView.getText()));
        assertEquals(1, page.devices.size());

        row.performClick();
        assertEquals(MAC, LoginStorage.getPreference("blu_printer_mac"));
        assertEquals("Pocket Printer", LoginStorage.getPreference("blu_printer_name"));
        assertEquals(MAC, ArgChecker.getBluetoothAddress());
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        controller.destroy();

        controller = scanning();
        View stored = firstRow(controller.get().deviceList);
        assertEquals("Pocket Printer", ((TextView) stored.findViewById(R.id.device_item_ble_name)).getText().toString());
        assertEquals("当前配置", ((TextView) stored.findViewById(R.id.device_item_ble_rssi_name)).getText().toString());
        controller.destroy();
    }

    @Test
    public void aScanThatFindsNothingSaysSo() throws Exception {
        ActivityController<BluDiscoveryActivity> controller = scanning();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        await("the no-device dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(controller.get().devices.isEmpty());
        controller.destroy();
    }
}
