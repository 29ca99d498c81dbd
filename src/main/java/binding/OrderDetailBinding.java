package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bellaza.einvoice.R;

/**
 * Views of activity_order_detail: the order's fields that OrderDetailObserver fills, the QR of an
 * unissued order, and the action rows (revoke, retry or reprint, red flush, e-mail, QR, preview).
 */
public final class OrderDetailBinding implements ViewBinding {
    public final View root;
    public final Button cancelButton;
    public final Button editButton;
    public final Button previewButton;
    public final Button retryButton;
    public final Button redFlushButton;
    public final Button emailButton;
    public final Button qrButton;
    public final ImageView qrCodeImage;
    public final View qrPlaceholderLayout;
    public final View issuedActionLayout;
    public final View retryActionLayout;
    public final View fullDigitalActionLayout;
    public final View invoiceNumLayout;
    public final TextView qrValidityText;
    public final TextView invoiceStateText;
    public final TextView ownOrderIdText;
    public final TextView createTimeText;
    public final TextView stateUpdateTimeText;
    public final TextView orderCreatorText;
    public final TextView etaxLoginNameText;
    public final TextView merchantNameText;
    public final TextView taxIdText;
    public final TextView purchaserNameText;
    public final TextView itemNameText;
    public final TextView totalAmountText;
    public final TextView remarksText;
    public final TextView invoiceNumText;
    public final TextView issueResultMsgText;

    private OrderDetailBinding(View root) {
        this.root = root;
        cancelButton = root.findViewById(R.id.bt_cancel);
        editButton = root.findViewById(R.id.bt_edit);
        previewButton = root.findViewById(R.id.bt_preview);
        retryButton = root.findViewById(R.id.bt_retry);
        redFlushButton = root.findViewById(R.id.bt_red_flush);
        emailButton = root.findViewById(R.id.bt_email);
        qrButton = root.findViewById(R.id.bt_qr);
        qrCodeImage = root.findViewById(R.id.iv_qr);
        qrPlaceholderLayout = root.findViewById(R.id.ll_qr_placeholder);
        issuedActionLayout = root.findViewById(R.id.ll_issued_action);
        retryActionLayout = root.findViewById(R.id.ll_retry_action);
        fullDigitalActionLayout = root.findViewById(R.id.ll_full_digital_action);
        invoiceNumLayout = root.findViewById(R.id.ll_invoice_num);
        qrValidityText = root.findViewById(R.id.tv_qr_validity);
        invoiceStateText = root.findViewById(R.id.tv_invoice_state);
        ownOrderIdText = root.findViewById(R.id.tv_own_order_id);
        createTimeText = root.findViewById(R.id.tv_create_time);
        stateUpdateTimeText = root.findViewById(R.id.tv_state_update_time);
        orderCreatorText = root.findViewById(R.id.tv_order_creator);
        etaxLoginNameText = root.findViewById(R.id.tv_etax_login_name);
        merchantNameText = root.findViewById(R.id.tv_merchant_name);
        taxIdText = root.findViewById(R.id.tv_tax_id);
        purchaserNameText = root.findViewById(R.id.tv_purchaser_name);
        itemNameText = root.findViewById(R.id.tv_item_name);
        totalAmountText = root.findViewById(R.id.tv_total_amount);
        remarksText = root.findViewById(R.id.tv_remarks);
        invoiceNumText = root.findViewById(R.id.tv_invoice_num);
        issueResultMsgText = root.findViewById(R.id.tv_issue_result_msg);
    }

    public static OrderDetailBinding bind(View root) {
        return new OrderDetailBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
