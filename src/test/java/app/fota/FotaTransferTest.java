package app.fota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;


import android.os.Looper;

import org.robolectric.Robolectric;

import com.bellaza.einvoice.ui.activity.set.AboutActivity;

import app.data.DeviceConfig;
import app.monitor2.NetManager;
import app.startup.UpdateListener;
import app.update.UpdateCheckTask;
import app.update.SettingsManager;
import app.update.UpdateManager;
import app.util.FotaManager;
import paths.AppPaths;
import stubs.server.DeviceManageServer;
import stubs.server.PlatformServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * J11: a firmware/app update received in frames. The server starts a passive FOTA run (cmd 14),
 * which the terminal answers with its assembly info (0x4000000E); the update notify (cmd 16) lists
 * one file, whose parts the terminal asks for with cmd 17 and gets as 0x40000011. The whole file is
 * checked and written to the update folder with update.txt and version.txt. A part with a wrong
 * check sum fails the run, as FileTransferHandler says (step Fail), and nothing is listed for it.
 */
@RunWith(RobolectricTestRunner.class)
public class FotaTransferTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DeviceManageServer server;
    private int flow = 41000;

    @Before
    public void setUp() throws Exception {
        server = ManagedTerminal.start(folder.getRoot());
        // before the run the terminal has its assembly type (the server's config gives it), and a first run's request has gone out
        long end = System.currentTimeMillis() + 10000;
        while ((DeviceConfig.getAssemblyTypeId() != 7 || SettingsManager.getInstance().isFirstRun()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(7, DeviceConfig.getAssemblyTypeId());
        // a first run's own FOTA run ends (the server holds no update yet); the update folder is the terminal's
        awaitIdle();
        AppPaths.updateDir = new File(folder.getRoot(), "update") + "/";
        AppPaths.updateListFile = AppPaths.updateDir + "update.txt";
        AppPaths.tempDir = new File(folder.getRoot(), "temp") + "/";
        AppPaths.decryptDir = new File(folder.getRoot(), "decrypt") + "/";
    }

    @After
    public void tearDown() {
        ManagedTerminal.stop(server);
        AppPaths.updateDir = AppPaths.ROOT_DIR + "/update/";
        AppPaths.updateListFile = AppPaths.updateDir + "update.txt";
        AppPaths.tempDir = AppPaths.ROOT_DIR + "/temp/";
        AppPaths.decryptDir = AppPaths.ROOT_DIR + "/decrypt/";
        FotaManager.getInstance().listener = null;
    }

    private static byte[] data(int size, int seed) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * seed + 3);
        }
        return data;
    }

    private static int sha(byte[] data) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(data);
        return ((d[0] & 0xff) << 24) | ((d[1] & 0xff) << 16) | ((d[2] & 0xff) << 8) | (d[3] & 0xff);
    }

    /** Cmd 16 body: [devModel][verMain][count], one item, an empty patch TLV, then the profile trailer. */
    private static byte[] notify(int fileId, byte[] file, String name) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(7);
        out.writeShort(2);
        out.writeShort(1);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        out.writeShort(1);
        out.writeShort(18 + nameBytes.length);
        out.writeInt(fileId);
        out.writeInt(file.length);
        out.writeInt(sha(file));
        out.writeShort(1); // type: main APK
        out.writeShort(5); // version
        out.writeShort(1); // format: plain
        out.write(nameBytes);
        out.writeShort(9);
        out.writeShort(0);
        byte[] profile = "spring".getBytes(StandardCharsets.UTF_8);
        out.writeShort(8);
        out.writeShort(profile.length);
        out.write(profile);
        out.writeByte(1);
        return bytes.toByteArray();
    }

    /** Answers the terminal's part requests (cmd 17) with 0x40000011 until the file is served. */
    private void serveParts(int fileId, byte[] file, int corruptOffset) throws Exception {
        int served = 0;
        long end = System.currentTimeMillis() + 15000;
        while (served < file.length && System.currentTimeMillis() < end) {
            DeviceManageServer.Received r = server.await(17, 500);
            if (r == null) {
                continue;
            }
            int id = util.AppUtils.bytesToInt(r.data[0], r.data[1], r.data[2], r.data[3]);
            int off = util.AppUtils.bytesToInt(r.data[4], r.data[5], r.data[6], r.data[7]);
            int len = util.AppUtils.bytesToInt(r.data[8], r.data[9], r.data[10], r.data[11]);
            assertEquals(fileId, id);
            byte[] part = Arrays.copyOfRange(file, off, off + len);
            int sum = app.util.DateUtil.checksum(part) + (off == corruptOffset ? 1 : 0);
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(reply);
            out.writeInt(off);
            out.writeInt(len);
            out.writeShort(sum);
            out.writeShort(13);
            out.writeShort(len);
            out.write(part);
            server.send(r.flowNum, 0x40000011, reply.toByteArray());
            served += len;
        }
        assertEquals("the terminal did not ask for every part", file.length, served);
    }

    private void startFota(int fileId, byte[] file, String name) throws Exception {
        server.received.clear();
        server.send(flow++, 14, new byte[0]);
        assertNotNull("no assembly info report", server.await(0x4000000E, 5000));
        server.send(flow++, 16, notify(fileId, file, name));
    }

    private static void awaitIdle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!NetManager.getInstance().tasks.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue("the FOTA task did not end", NetManager.getInstance().tasks.isEmpty());
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void updateInFramesIsWrittenWithItsListsAndABadPartFailsTheRun() throws Exception {
        File updateDir = new File(folder.getRoot(), "update");
        byte[] file = data(3000, 31);
        String key = "app.apk@5@1@1@" + sha(file);

        startFota(77, file, "app.apk");
        serveParts(77, file, -1);
        awaitIdle();

        assertArrayEquals(file, Files.readAllBytes(new File(updateDir, key).toPath()));
        assertEquals(key, read(new File(updateDir, "update.txt")));
        assertEquals("7@2@1@spring", read(new File(updateDir, "version.txt")));

        // a part whose check sum does not fit ends the run as failed: nothing new is listed
        byte[] other = data(2800, 17);
        startFota(78, other, "fw.bin");
        serveParts(78, other, 1300);
        awaitIdle();

        assertEquals(key, read(new File(updateDir, "update.txt")));
    }

    /** J11/J12: a firmware and an APK the server holds come in parts and are applied as the USB-stick update. */
    @Test
    public void serversUpdateIsDownloadedThenTheApkInstalled() throws Exception {
        byte[] firmware = data(2500, 11);
        byte[] apk = data(3100, 29);
        server.addFotaFile(81, "fw.bin", 5, 3, 1, firmware, "");
        server.addFotaFile(82, "app.apk", 1, 9999, 1, apk, "");
        server.startFota();
        File list = new File(AppPaths.updateListFile);
        long end = System.currentTimeMillis() + 20000;
        while (!list.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        awaitIdle();

        new UpdateCheckTask(UpdateManager.getInstance()).run();

        String apkName = "app.apk@9999@1@1@" + sha(apk);
        String log = read(new File(System.getenv("STUB_LOG")));
        assertTrue(log, log.contains("pm install -r " + AppPaths.updateDir + apkName));
        assertArrayEquals(firmware, Files.readAllBytes(new File(AppPaths.updateDir, "fw.bin@3@1@5@" + sha(firmware)).toPath()));
    }

    /** J11b from About (UI 47): its check asks the server at once and the page shows the download's progress. */
    @Test
    public void aboutCheckDownloadsTheServersUpdateShowingItsProgress() throws Exception {
        PlatformServer platform = new PlatformServer().start(0);
        byte[] apk = data(40000, 7);
        server.addFotaFile(83, "app.apk", 1, 9999, 1, apk, platform.putFotaFile("app.apk", apk));
        FotaManager.getInstance().listener = new UpdateListener(); // as StartupTask sets it (devMode), which ManagedTerminal skips
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class).setup().get();
        page.binding.updateButton.performClick();
        long end = System.currentTimeMillis() + 20000;
        while (page.binding.progressBar.getProgress() < 100 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        awaitIdle();
        platform.stop();
        assertEquals(100, page.binding.progressBar.getProgress());
        assertEquals("检查版本升级", page.binding.updateButton.getText().toString());
        assertArrayEquals(apk, Files.readAllBytes(new File(AppPaths.updateDir, "app.apk@9999@1@1@" + sha(apk)).toPath()));
    }
}
