/*
 * One click listener serves two buttons of the Bluetooth discovery screen, chosen by type: 0
 * restarts device search, and any other value cancels and closes the screen.
 */
package app.oil.listener;

import android.app.Activity;
import android.view.View;

import app.common.ThreadPools;

import com.bellaza.einvoice.ui.activity.set.BluDiscoveryActivity;

public final class BluDiscoveryClickListener implements View.OnClickListener {

    public final int type;

    public final BluDiscoveryActivity activity;

    public BluDiscoveryClickListener(BluDiscoveryActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                BluDiscoveryActivity activity = this.activity;
                // A new search is submitted to a ThreadPools worker only when the previous
                // discovery has finished; the scanning toast below appears in both cases.
                if (activity.discoveryFinished) {
                    activity.titleView.setText("请选择蓝牙打印设备(扫描中...)");

                    ThreadPools.submit(activity::startSearch);
                }

                activity.showToast("蓝牙设备扫描中...");
                break;
            default:
                BluDiscoveryActivity activity1 = this.activity;
                // Any type other than 0 lands here, returning RESULT_CANCELED to the caller.
                activity1.setResult(Activity.RESULT_CANCELED);
                activity1.finish();
                break;
        }
    }
}
