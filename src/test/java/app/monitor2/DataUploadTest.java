package app.monitor2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;


import app.data.DeviceConfig;
import app.fota.ManagedTerminal;
import app.invoice.ManageClient;
import stubs.server.DeviceManageServer;

/**
 * J15: the zips in the upload folder go to the management server when the terminal monitor's
 * upload timer falls due: a small one in one packet (0x00010007), a large one in parts (0x00010001
 * start, 0x00010002 parts, 0x00010003 check). Each file leaves the folder once the server has it
 * whole; a file whose whole-file check the server refuses fails its upload and stays in the folder;
 * a file that holds no zip is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class DataUploadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DeviceManageServer server;

    @Before
    public void setUp() throws Exception {
        server = ManagedTerminal.start(folder.getRoot());
    }

    @After
    public void tearDown() {
        ManagedTerminal.stop(server);
    }

    private static byte[] zip(File file, int size) throws Exception {
        byte[] content = new byte[size];
        new Random(size).nextBytes(content);
        file.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("log.txt"));
            out.write(content);
            out.closeEntry();
        }
        return Files.readAllBytes(file.toPath());
    }

    @Test
    public void zipsInTheUploadFolderReachTheServerWholeAndLeaveTheFolder() throws Exception {
        File small = new File(DeviceConfig.getUploadDir(), "251215040000000.zip");
        File large = new File(DeviceConfig.getUploadDir(), "251215040100000.zip");
        byte[] smallZip = zip(small, 400);
        byte[] largeZip = zip(large, 30000);

        DataUploadManager.getInstance().lastUploadTime = null;

        long end = System.currentTimeMillis() + 20000;
        while ((small.exists() || large.exists() || server.uploadedFiles.size() < 2) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertEquals(2, server.uploadedFiles.size());
        assertFalse(small.exists());
        assertFalse(large.exists());
        byte[][] got = server.uploadedFiles.values().toArray(new byte[0][]);
        boolean smallFirst = got[0].length == smallZip.length;
        assertArrayEquals(smallZip, got[smallFirst ? 0 : 1]);
        assertArrayEquals(largeZip, got[smallFirst ? 1 : 0]);
    
        // the next file's whole-file check is refused: the upload ends failed, the zip stays
        File refused = new File(DeviceConfig.getUploadDir(), "251215040200000.zip");
        zip(refused, 25000);
        server.refuseChecks = 1;
        DataUploadManager.getInstance().lastUploadTime = null;
        end = System.currentTimeMillis() + 20000;
        while ((server.refuseChecks > 0 || !ManageClient.getInstance().tasks.isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertEquals(0, server.refuseChecks);
        assertTrue(ManageClient.getInstance().tasks.isEmpty());
        assertTrue(refused.exists());
        assertEquals(2, server.uploadedFiles.size());
    }

    @Test
    public void aFileThatHoldsNoZipIsDroppedNotUploaded() throws Exception {
        File bad = new File(DeviceConfig.getUploadDir(), "251215040300000.zip");
        bad.getParentFile().mkdirs();
        Files.write(bad.toPath(), "not a zip".getBytes());
        byte[] good = zip(new File(DeviceConfig.getUploadDir(), "251215040400000.zip"), 300);
        DataUploadManager.getInstance().lastUploadTime = null;

        long end = System.currentTimeMillis() + 20000;
        while (server.uploadedFiles.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertFalse(bad.exists());
        assertEquals(1, server.uploadedFiles.size());
        assertArrayEquals(good, server.uploadedFiles.values().iterator().next());
    }
}
