package binding;

import android.view.View;
import android.widget.TextView;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import com.bellaza.einvoice.R;

/** Views of activity_oil_statis_query: the catalog and date pickers and the result list. */
public final class OilStatisQueryBinding implements ViewBinding {
    public final View root;
    public final View backButton;
    public final TextView catalogText;
    public final TextView tvStartDate;
    public final TextView tvEndDate;
    public final View queryButton;
    public final LinearLayout resultList;

    public OilStatisQueryBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.btn_ic_left);
        catalogText = root.findViewById(R.id.tv_catalog);
        tvStartDate = root.findViewById(R.id.tv_start_date);
        tvEndDate = root.findViewById(R.id.tv_end_date);
        queryButton = root.findViewById(R.id.bt_query);
        resultList = root.findViewById(R.id.ll_result);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
