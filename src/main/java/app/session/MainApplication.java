/*
 * Application subclass that stores the application context in a static field during onCreate, so
 * code such as LoginStorage can reach it without being handed a Context.
 */
package app.session;

import android.content.Context;

import app.base.BaseApplication;

/** 保存应用上下文 */
public class MainApplication extends BaseApplication {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
