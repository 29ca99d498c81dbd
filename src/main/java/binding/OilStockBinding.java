package binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bellaza.einvoice.R;

/**
 * Views of activity_oil_stock: the authorised catalog, the chosen oil and month, and the eight
 * stock figures of the query.
 */
public final class OilStockBinding implements ViewBinding {
    public final View root;
    public final View backButton;
    public final TextView catalogNameText;
    public final TextView tvOilName;
    public final TextView dateText;
    public final View queryButton;
    public final View syncButton;
    public final TextView tvInitialQuantity;
    public final TextView tvInitialLockedQuantity;
    public final TextView tvPeriodIncreasedQuantity;
    public final TextView tvPeriodDecreasedQuantity;
    public final TextView tvPeriodLockedQuantity;
    public final TextView tvPeriodUnlockedQuantity;
    public final TextView tvEndingQuantity;
    public final TextView tvEndingLockedQuantity;

    public OilStockBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.btn_ic_left);
        catalogNameText = root.findViewById(R.id.tv_catalog_name);
        tvOilName = root.findViewById(R.id.tv_oil_name);
        dateText = root.findViewById(R.id.tv_date);
        queryButton = root.findViewById(R.id.bt_query);
        syncButton = root.findViewById(R.id.bt_sync);
        tvInitialQuantity = root.findViewById(R.id.tv_initial_quantity);
        tvInitialLockedQuantity = root.findViewById(R.id.tv_initial_locked_quantity);
        tvPeriodIncreasedQuantity = root.findViewById(R.id.tv_period_increased_quantity);
        tvPeriodDecreasedQuantity = root.findViewById(R.id.tv_period_decreased_quantity);
        tvPeriodLockedQuantity = root.findViewById(R.id.tv_period_locked_quantity);
        tvPeriodUnlockedQuantity = root.findViewById(R.id.tv_period_unlocked_quantity);
        tvEndingQuantity = root.findViewById(R.id.tv_ending_quantity);
        tvEndingLockedQuantity = root.findViewById(R.id.tv_ending_locked_quantity);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
