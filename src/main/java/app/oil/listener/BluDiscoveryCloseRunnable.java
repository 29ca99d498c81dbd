/*
 * Runnable for the discovery screen: type 0 calls startSearch on whatever thread runs it, and any
 * other type shows a toast telling the user to search and pair through system Bluetooth.
 */
package app.oil.listener;

import com.bellaza.einvoice.ui.activity.set.BluDiscoveryActivity;

public final class BluDiscoveryCloseRunnable implements Runnable {

    public final int type;

    public final BluDiscoveryActivity activity;

    public BluDiscoveryCloseRunnable(BluDiscoveryActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                activity.startSearch();
                break;
            default:
                activity.showToast("搜索权限限制，请用系统蓝牙搜索配对");
                break;
        }
    }
}
