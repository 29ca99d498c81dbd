/*
 * Shows a new-version toast; UpdateListener posts the single shared instance.
 */
package app.startup;

import app.rxadapter.AppUtils;

public final class NewVersionHint implements Runnable {
    public static final NewVersionHint instance = new NewVersionHint();

    @Override
    public void run() {
        AppUtils.showToast("检查到新版本");
    }
}
