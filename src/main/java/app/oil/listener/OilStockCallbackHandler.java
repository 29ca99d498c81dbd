/*
 * Serves the oil stock screen in two roles. As the result callback for an activity launch, it
 * stores the returned catalog entry, shows its name and reloads stock. As a picker's custom view
 * binder, it attaches listeners built for the activity to the picker's finish and cancel controls.
 */
package app.oil.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.click.ClickDispatcher;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.OilCatalogAuthsBean;
import com.bellaza.einvoice.ui.activity.set.OilStockActivity;

import picker.CustomViewBinder;

public final class OilStockCallbackHandler implements ActivityResultCallback<ActivityResult>, CustomViewBinder {

    public final OilStockActivity activity;

    public OilStockCallbackHandler(OilStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        OilStockActivity activity = this.activity;

        try {
            // -1 is Activity.RESULT_OK; cancelled and other results are ignored.
            if (result.getResultCode() == -1) {
                // getData() can be null and the extra may be another type; the resulting
                // NullPointerException or ClassCastException is caught below and only printed.
                OilCatalogAuthsBean.OilCatalogAuthBean data = (OilCatalogAuthsBean.OilCatalogAuthBean) result.getData().getSerializableExtra("oil");

                // A null extra leaves the previous selection and name label in place and skips the
                // reload.
                if (data != null) {
                    activity.selectedOil = data;
                    activity.binding.tvOilName.setText(data.CatalogName);
                    activity.loadStock(false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindViews(View view) {
        OilStockActivity activity = this.activity;

        // All four ids must exist in the bound layout; a missing one yields null, and its
        // setOnClickListener call below throws.
        LinearLayout layCancel = (LinearLayout) view.findViewById(R.id.lay_cancel);
        LinearLayout layFinish = (LinearLayout) view.findViewById(R.id.lay_finish);
        TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish);
        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);

        tvFinish.setOnClickListener(new ClickDispatcher(activity, 10));
        layFinish.setOnClickListener(new StockDateListener(activity, 1));
        // OilStockClickListener type 2 dismisses the activity's picker; the other listeners act as
        // their own classes define for the given codes.
        layCancel.setOnClickListener(new OilStockClickListener(activity, 2));
        ivCancel.setOnClickListener(new StockClickListener(activity, 2));
    }
}
