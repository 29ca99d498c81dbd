package binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_query_option, looked up by QueryOptionActivity: the bill-type and ticket-type
 * buttons, the quick date ranges, the buyer name and order number fields and the date label.
 */
public final class QueryOptionBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button btAllLx;
    public final Button btAllPz;
    public final Button btFsfp;
    public final Button btOk;
    public final Button btQdpp;
    public final Button btQdzp;
    public final Button btReset;
    public final Button btTime30;
    public final Button btTime7;
    public final Button btTimeCur;
    public final Button btZsfp;
    public final EditText etGfmc;
    public final EditText etOrder;
    public final TextView tvQueryDate;

    public QueryOptionBinding(LinearLayout root, Button btAllLx, Button btAllPz, Button btFsfp, Button btOk,
                              Button btQdpp, Button btQdzp, Button btReset, Button btTime30, Button btTime7,
                              Button btTimeCur, Button btZsfp, EditText etGfmc, EditText etOrder, TextView tvQueryDate) {
        this.root = root;
        this.btAllLx = btAllLx;
        this.btAllPz = btAllPz;
        this.btFsfp = btFsfp;
        this.btOk = btOk;
        this.btQdpp = btQdpp;
        this.btQdzp = btQdzp;
        this.btReset = btReset;
        this.btTime30 = btTime30;
        this.btTime7 = btTime7;
        this.btTimeCur = btTimeCur;
        this.btZsfp = btZsfp;
        this.etGfmc = etGfmc;
        this.etOrder = etOrder;
        this.tvQueryDate = tvQueryDate;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
