package app.bootstrap;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.bellaza.einvoice.ui.activity.MainActivity;
import com.bellaza.einvoice.ui.activity.login.LoginActivity;

/**
 * Registers the app with the page router, so that route paths such as "/Main/MainActivity" open
 * their screens. The build runs no route annotation processor, so the table of the @Route screens
 * is registered here.
 */
public final class AppBootstrap {
    private AppBootstrap() {
    }

    public static void register(Application application) {
        // The router's own table (the interceptor service that every page opening passes) is found
        // by scanning the app's dex, which this host has not; init looks the service up, so before it
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(application);
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/Login/Login",
                RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/Login/Login", "Login", -1, Integer.MIN_VALUE)));
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/Main/MainActivity",
                RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/Main/MainActivity", "Main", -1, Integer.MIN_VALUE)));
    }
}
