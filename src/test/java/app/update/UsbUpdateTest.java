package app.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.nio.file.Files;

import com.bellaza.q200.main.InvoiceApp;

import app.data.AppConfig;
import app.data.DeviceConfig;
import hardware.gpio.HandymanService;
import hardware.gpio.PinController;
import paths.AppPaths;

/**
 * J12 from a USB stick: UpdateCheckTask finds the stick through the mount stand-in (stubs/bin,
 * first on the test PATH), reads cv/update/Plugin.xml and installs the APK with "pm install -r";
 * a Plugin.xml for another AsmTypeId installs nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UsbUpdateTest {
    private static final File MOUNTS = new File(System.getenv().getOrDefault("STUB_MOUNTS", "/tmp/stub-mounts"));
    private static final File COMMANDS = new File(System.getenv().getOrDefault("STUB_LOG", "/tmp/stub-commands.log"));

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File usb;

    @Before
    public void setUp() throws Exception {
        new InvoiceApp(RuntimeEnvironment.getApplication(), null);
        AppConfig.noHardware = true;
        DeviceConfig.session.assemblyTypeId = 7;
        File root = folder.newFolder("crvt");
        AppPaths.baseDir = root + "/app";
        AppPaths.listFile = AppPaths.baseDir + "/updatelist";
        AppPaths.updateDir = root + "/update/";
        AppPaths.tempDir = root + "/temp/";
        AppPaths.decryptDir = root + "/decrypt/";
        AppPaths.updateListFile = AppPaths.updateDir + "update.txt";
        AppPaths.usbListFile = AppPaths.tempDir + "updatelist";
        usb = new File(folder.getRoot(), "mnt/media_rw/usb1");
        new File(usb, "cv/update").mkdirs();
        Files.write(MOUNTS.toPath(), ("/dev/block/sda1 " + usb + " vfat rw,relatime 0 0\n").getBytes(StandardCharsets.UTF_8));
        UpdateManager.getInstance().listener = null;
        UpdateManager.getInstance().isChecking = false;
    }

    @After
    public void tearDown() {
        MOUNTS.delete();
        AppConfig.noHardware = true;
        HandymanService.instance = null;
    }

    /** Stand-in for the GPIO system service: records each gpioDirection(port, 1, dir). */
    public static final class Gpio {
        public final List<long[]> calls = new ArrayList<>();

        public synchronized void gpioDirection(long port, long one, long dir) {
            calls.add(new long[]{port, dir});
        }
    }

    private void plugin(int asmTypeId, File apk) throws Exception {
        String xml = "<?xml version=\"1.0\" encoding=\"GBK\"?><Root><Upgrade><TargetSN>0</TargetSN><Assembly>"
                + "<AssemblyInfo><Name>" + asmTypeId + "</Name><VerCode>2</VerCode></AssemblyInfo><FileList>"
                + "<File><Path>" + apk + "</Path><VerCode>9999</VerCode><Format>1</Format><Type>1</Type></File>"
                + "</FileList></Assembly></Upgrade></Root>";
        Files.write(new File(usb, "cv/update/Plugin.xml").toPath(), xml.getBytes("GBK"));
    }

    private boolean installed(File apk) throws Exception {
        if (!COMMANDS.exists()) {
            return false;
        }
        String log = new String(Files.readAllBytes(COMMANDS.toPath()), StandardCharsets.UTF_8);
        return log.contains("pm install -r " + AppPaths.tempDir + apk.getName() + "@9999@1@1");
    }

    @Test
    public void apkFromTheStickIsInstalled() throws Exception {
        File apk = new File(usb, "app-" + System.nanoTime() + ".apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        plugin(7, apk);

        new UpdateCheckTask(UpdateManager.getInstance()).run();

        assertTrue(installed(apk));
        assertFalse(UpdateManager.getInstance().isChecking);
    }

    @Test
    public void apkInstalledFromTheStickIsNotReportedFailed() throws Exception {
        File apk = new File(usb, "app-" + System.nanoTime() + ".apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        plugin(7, apk);
        UpdateManager.getInstance().message = null;

        new UpdateCheckTask(UpdateManager.getInstance()).run();

        assertTrue(installed(apk));
        assertNull("the update was reported failed", UpdateManager.getInstance().message);
    }

    @Test
    public void otherAsmTypeIdInstallsNothing() throws Exception {
        File apk = new File(usb, "app-" + System.nanoTime() + ".apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        plugin(8, apk);

        new UpdateCheckTask(UpdateManager.getInstance()).run();

        assertFalse(installed(apk));
    }

    @Test
    public void remoteListCopiesANewGoodsDatabaseAndLightsTheLed() throws Exception {
        MOUNTS.delete();
        Gpio gpio = new Gpio();
        AppConfig.noHardware = false;
        HandymanService.instance = new HandymanService(gpio);
        AppConfig.setValue("AppUpateCount", "0");
        AppConfig.setValue("localSpbmBB", "50");
        byte[] db = "SQLite format 3\0 goods library".getBytes(StandardCharsets.UTF_8);
        File zip = new File(folder.getRoot(), "spbm.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("spbm"));
            out.write(db);
            out.closeEntry();
        }
        // the last field is the file's check as the update notify gives it: SHA-256, its first 4 bytes
        byte[] sha = MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(zip.toPath()));
        String entry = "spbm@51@11@15@" + ByteBuffer.wrap(sha).getInt();
        new File(AppPaths.updateDir).mkdirs();
        Files.copy(zip.toPath(), new File(AppPaths.updateDir + entry).toPath());
        Files.write(new File(AppPaths.updateListFile).toPath(), (entry + ";").getBytes(StandardCharsets.UTF_8));

        File spbm = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir + "/databases/spbm");
        spbm.getParentFile().mkdirs(); // the app's databases folder, there once DaoManager has opened its DBs

        new UpdateCheckTask(UpdateManager.getInstance()).run();

        assertArrayEquals(db, Files.readAllBytes(spbm.toPath()));
        assertEquals("51", AppConfig.getValue("localSpbmBB"));
        synchronized (gpio) {
            long[] last = gpio.calls.get(gpio.calls.size() - 1);
            assertArrayEquals("the LED is not left on", new long[]{PinController.defaultPin, 1}, last);
        }
    }
}
