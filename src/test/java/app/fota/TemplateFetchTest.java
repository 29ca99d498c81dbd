package app.fota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.data.AppConfig;
import app.monitor2.InvoiceTemplateManager;
import paths.AppPaths;
import stubs.server.DeviceManageServer;

/**
 * J19: the start finds no stored template and sends InvoiceTplReq (0x00030003), answered by the
 * server's template notice 0x40030003; InvoiceTemplateManager gets it by broadcast, finds its
 * version new and queues the file's download, whose parts (17 → 0x40000011) are stored in the data
 * folder as "Des@Ver"; the FileDownload broadcast then records the version in the pref
 * "invoiceTemplateVersion".
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateFetchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DeviceManageServer server;

    @Before
    public void setUp() throws Exception {
        AppPaths.dataPath = new File(folder.getRoot(), "data").getPath();
        InvoiceTemplateManager.instance = null;
        server = ManagedTerminal.start(folder.getRoot());
    }

    @After
    public void tearDown() {
        ManagedTerminal.stop(server);
        AppPaths.dataPath = AppPaths.ROOT_DIR + "/data";
        InvoiceTemplateManager.instance = null;
        AppConfig.setString("invoiceTemplateVersion", "");
    }

    @Test
    public void startWithoutTemplateFetchesItInPartsAndRecordsItsVersion() throws Exception {
        byte[] file = new byte[3000];
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) (i * 13 + 1);
        }
        // the start, finding no stored template, asked for one; its resend finds the server's
        server.setInvoiceTemplate(2, 7, "tpl", 88, file);
        InvoiceTemplateManager manager = InvoiceTemplateManager.getInstance();

        assertNotNull("no template request", server.await(0x00030003, 5000));
        String version = null;
        long end = System.currentTimeMillis() + 15000;
        while ((version = AppConfig.getString("invoiceTemplateVersion")) == null || version.isEmpty()) {
            if (System.currentTimeMillis() > end) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(manager.templateVersion, version);
        assertEquals("tpl@88@2@7@", version.substring(0, version.lastIndexOf('@') + 1));
        assertArrayEquals(file, Files.readAllBytes(new File(AppPaths.dataPath, "tpl@7").toPath()));
        assertTrue("stored file does not fit the notice", manager.verifyTemplateFile("tpl@7", Integer.parseInt(version.substring(version.lastIndexOf('@') + 1))));
        long parts = server.all.stream().filter(r -> r.cmdId == 17).count();
        assertTrue("not in parts", parts > 1);
    }
}
