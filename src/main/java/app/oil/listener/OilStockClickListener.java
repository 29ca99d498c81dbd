/*
 * One listener class serves three controls on the oil stock screen, chosen by type: 0 closes the
 * activity, 1 launches OilQueryActivity through oilQueryLauncher so the result arrives at that
 * launcher's registered callback, and any other value dismisses the picker.
 */
package app.oil.listener;

import android.content.Intent;
import android.view.View;

import com.bellaza.einvoice.ui.activity.set.OilQueryActivity;
import com.bellaza.einvoice.ui.activity.set.OilStockActivity;

public final class OilStockClickListener implements View.OnClickListener {

    public final int type;

    public final OilStockActivity activity;

    public OilStockClickListener(OilStockActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                activity.finish();
                break;
            case 1:
                Intent intent = new Intent(activity, OilQueryActivity.class);
                activity.oilQueryLauncher.launch(intent);
                break;
            default:
                activity.picker.dismiss();
                break;

        }
    }
}
