package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bellaza.einvoice.R;

/** Views of activity_shop_goods_edit, the goods add and edit form. */
public final class ShopGoodsEditBinding implements ViewBinding {
    public final LinearLayout root;
    public final View backButton;
    public final View deleteButton;
    public final EditText searchInput;
    public final View searchButton;
    public final EditText goodsNameInput;
    public final TextView spbmNameView;
    public final View spbmSelectButton;
    public final TextView taxRateView;
    public final TextView yhzcView;
    public final TextView lslView;
    public final EditText priceInput;
    public final EditText countInput;
    public final EditText moneyInput;
    public final EditText unitInput;
    public final EditText standardInput;
    public final CheckBox defaultAddCheck;
    public final View saveButton;

    public ShopGoodsEditBinding(View root) {
        this.root = (LinearLayout) root;
        this.backButton = root.findViewById(R.id.btn_ic_left);
        this.deleteButton = root.findViewById(R.id.btn_delete);
        this.searchInput = root.findViewById(R.id.et_search);
        this.searchButton = root.findViewById(R.id.btn_search);
        this.goodsNameInput = root.findViewById(R.id.et_goods_name);
        this.spbmNameView = root.findViewById(R.id.tv_spbm_name);
        this.spbmSelectButton = root.findViewById(R.id.btn_spbm_select);
        this.taxRateView = root.findViewById(R.id.tv_tax_rate);
        this.yhzcView = root.findViewById(R.id.tv_yhzc);
        this.lslView = root.findViewById(R.id.tv_lsl);
        this.priceInput = root.findViewById(R.id.et_price);
        this.countInput = root.findViewById(R.id.et_count);
        this.moneyInput = root.findViewById(R.id.et_money);
        this.unitInput = root.findViewById(R.id.et_unit);
        this.standardInput = root.findViewById(R.id.et_standard);
        this.defaultAddCheck = root.findViewById(R.id.cb_default_add);
        this.saveButton = root.findViewById(R.id.btn_save);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
