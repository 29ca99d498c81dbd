package app.startup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.state.AppState;
import network.AppContext;
import stubs.server.PlatformServer;

/**
 * J28: the network time sync reads the HTTP Date header of its time host (here the platform
 * stand-in, through the host setting) and, outside dev mode, sets the system clock to it.
 */
@RunWith(RobolectricTestRunner.class)
public class NetTimeSyncTest {
    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        server = new PlatformServer().start(0);
        System.setProperty(AppContext.PLATFORM_URL_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(AppContext.PLATFORM_URL_PROPERTY);
    }

    @Test
    public void clockIsSetFromTheTimeHostsDateHeader() throws Exception {
        AppState.devMode = false;
        Thread sync = new Thread(NetTimeSync.instance);
        long now = System.currentTimeMillis();
        sync.start();
        sync.join(10000);

        assertFalse("the sync did not end", sync.isAlive());
        // the Date header has whole seconds
        assertTrue("clock at " + SystemClock.uptimeMillis() + ", now " + now,
                Math.abs(SystemClock.uptimeMillis() - now) < 3000);
    }
}
