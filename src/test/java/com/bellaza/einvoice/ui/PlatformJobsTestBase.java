package com.bellaza.einvoice.ui;

import androidx.lifecycle.ViewModelStore;

import com.bellaza.einvoice.ui.base.shareprovider.ShareViewModelProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.PlatformServer;

import static org.junit.Assert.assertEquals;

/** The screen-job tests' platform stand-in, on a free port of this machine, with the app pointed at it. */
public abstract class PlatformJobsTestBase {
    protected static PlatformServer platform;

    @BeforeClass
    public static void startPlatform() throws Exception {
        platform = new PlatformServer().start(0);
        System.setProperty(network.AppContext.PLATFORM_URL_PROPERTY, platform.url());
    }

    @AfterClass
    public static void stopPlatform() throws Exception {
        platform.stop();
        // The app-wide view models outlive this class's screens, which are never destroyed: the next
        // class starts with new ones, so that none of these screens' observers hears its requests.
        Field store = ShareViewModelProvider.class.getDeclaredField("store");
        store.setAccessible(true);
        ((ViewModelStore) store.get(null)).clear();
    }

    /** Lets the io thread and the main looper run until the condition holds (at most ~10 s). */
    protected static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out: " + what);
    }

    /** A request sent straight to the stand-in, as the platform's own setup would. */
    protected static void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(platform.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
