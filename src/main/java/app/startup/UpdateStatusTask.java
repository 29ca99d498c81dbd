/*
 * Shows one of two update-status toasts: mode 0 means already up to date, and any other value
 * shows a network-check message. The two shared instances cover both cases.
 */
package app.startup;

import app.rxadapter.AppUtils;

public final class UpdateStatusTask implements Runnable {
    public static final UpdateStatusTask latest = new UpdateStatusTask(0);
    public static final UpdateStatusTask networkError = new UpdateStatusTask(1);

    public final int mode;

    @Override
    public void run() {
        switch (mode) {
            case 0:
                AppUtils.showToast("当前已是最新版本");
                break;
            default:
                AppUtils.showToast("请检查网络链接");
        }
    }

    public UpdateStatusTask(int mode) {
        this.mode = mode;
    }
}
