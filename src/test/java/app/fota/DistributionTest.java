package app.fota;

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
import java.nio.charset.StandardCharsets;
import java.util.Date;

import com.bellaza.dbmg.dao.Man_ResultCache;

import app.dao.DaoManager;
import app.data.DeviceConfig;
import stubs.server.DeviceManageServer;

/**
 * J20: the server's invoice distribution (0x00060004, TLV 9 InvoiceDistributeScheme) is answered
 * with 0x40060004 [distribution id][result][TLV 9 text]. With no tax disk write path on this
 * terminal the answer is result 0 and the reason; a result already cached in Man_ResultCache for
 * that distribution is answered from the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {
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

    private static byte[] scheme(long distributionId) throws Exception {
        byte[] json = ("{\"InvoiceDistributeTasks\":[{\"DistributionId\":" + distributionId
                + ",\"DstUdiskSn\":\"U0001\",\"InvoiceCount\":5}]}").getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(9);
        out.writeShort(json.length);
        out.write(json);
        return bytes.toByteArray();
    }

    /** Sends the distribution and returns the terminal's answer as {id, result, text}. */
    private Object[] distribute(int flow, long distributionId) throws Exception {
        server.received.clear();
        server.send(flow, 0x00060004, scheme(distributionId));
        DeviceManageServer.Received r = server.await(0x40060004, 5000);
        assertNotNull("no distribution result", r);
        int id = util.AppUtils.bytesToInt(r.data[0], r.data[1], r.data[2], r.data[3]);
        int result = util.AppUtils.bytesToInt(r.data[4], r.data[5], r.data[6], r.data[7]);
        int len = util.AppUtils.bytesToShort(r.data[10], r.data[11]);
        return new Object[]{id, result, new String(r.data, 12, len, StandardCharsets.UTF_8)};
    }

    @Test
    public void distributionIsAnsweredWithItsResultOrTheCachedOne() throws Exception {
        Object[] answer = distribute(42001, 321);
        assertEquals(321, answer[0]);
        assertEquals(0, answer[1]);
        assertTrue("no reason given", ((String) answer[2]).length() > 0);

        Man_ResultCache cache = new Man_ResultCache();
        cache.setCmdId(0x40060004L);
        cache.setKeyId("322");
        cache.setData("{\"isSuccess\":true}");
        cache.setAddTime(new Date());
        DaoManager.daoSession.getMan_ResultCacheDao().insert(cache);

        answer = distribute(42002, 322);
        assertEquals(322, answer[0]);
        assertEquals(1, answer[1]);
        assertEquals("", answer[2]);
    }

    /** A distribution naming no target disk, on the formal server, is answered too (result 0, no reason). */
    @Test
    public void distributionWithoutTargetDiskIsAnswered() throws Exception {
        byte[] json = "{\"InvoiceDistributeTasks\":[{\"DistributionId\":323,\"InvoiceCount\":5}]}".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(9);
        out.writeShort(json.length);
        out.write(json);
        DeviceConfig.formal = true;
        try {
            server.send(42003, 0x00060004, bytes.toByteArray());
            DeviceManageServer.Received r = server.await(0x40060004, 5000);
            assertNotNull("no distribution result", r);
            assertEquals(323, util.AppUtils.bytesToInt(r.data[0], r.data[1], r.data[2], r.data[3]));
            assertEquals(0, util.AppUtils.bytesToInt(r.data[4], r.data[5], r.data[6], r.data[7]));
        } finally {
            DeviceConfig.formal = false;
        }
    }
}
