package app.bootstrap;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/** Registers the app with the page router, so that route paths such as "/Main/MainActivity" open their screens. */
public final class AppBootstrap {
    private AppBootstrap() {
    }

    public static void register(Application application) {
        ARouter.init(application);
    }
}
