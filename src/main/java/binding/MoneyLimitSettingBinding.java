package binding;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.bellaza.einvoice.R;

/** Views of activity_money_limit_setting: the three warning limits and the save button. */
public final class MoneyLimitSettingBinding implements ViewBinding {
    public final View root;
    public final View backButton;
    public final View contentLayout;
    public final EditText monthLimitInput;
    public final EditText quarterLimitInput;
    public final EditText yearLimitInput;
    public final View saveButton;

    public MoneyLimitSettingBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.btn_ic_left);
        contentLayout = root.findViewById(R.id.ll_content);
        monthLimitInput = root.findViewById(R.id.et_month_limit);
        quarterLimitInput = root.findViewById(R.id.et_quarter_limit);
        yearLimitInput = root.findViewById(R.id.et_year_limit);
        saveButton = root.findViewById(R.id.bt_save);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
