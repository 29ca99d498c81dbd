package app.startup;

import app.log.AppLog;

/**
 * Work posted after a component has started. Kind 0 (MainService.onCreate, beside StartupTask,
 * which starts the device-management session): the network time sync, which retries until the
 * time host answers. The other kinds belong to the screens that post them.
 */
public final class DeferredStartupTask implements Runnable {
    public final Object host;
    public final int kind;

    public DeferredStartupTask(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                NetTimeSync.instance.run();
                break;
            case 2:
                // ShowTradeResultActivity after its print task: the loading dialog shown before it ends.
                ((app.ui.base.BaseActivity) host).dismissLoadingDialog();
                break;
            default:
                AppLog.warn("DeferredStartupTask: kind " + kind + " is not handled here");
                break;
        }
    }
}
