package binding;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.bellaza.einvoice.R;

/** Views of activity_merchant_info: the seller's bank name and account, edit and save. */
public final class MerchantInfoBinding implements ViewBinding {
    public final View root;
    public final View backButton;
    public final EditText etBank;
    public final EditText etBankAccount;
    public final EditText etAddress;
    public final EditText etPhone;
    public final SmartRefreshLayout refreshLayout;
    public final View editButton;
    public final View saveButton;

    public MerchantInfoBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.btn_ic_left);
        etBank = root.findViewById(R.id.et_bank);
        etBankAccount = root.findViewById(R.id.et_bank_account);
        etAddress = root.findViewById(R.id.et_address);
        etPhone = root.findViewById(R.id.et_phone);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        editButton = root.findViewById(R.id.bt_edit);
        saveButton = root.findViewById(R.id.bt_save);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
