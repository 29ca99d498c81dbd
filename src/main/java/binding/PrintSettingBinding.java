package binding;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.bellaza.einvoice.R;

/**
 * Views of activity_print_setting. The callers name each input two ways (receiptTitleInput and
 * etPrintReceiptsTitle, ...), so both fields hold the same view.
 */
public final class PrintSettingBinding implements ViewBinding {
    public final View root;
    public final View backButton;
    public final View contentLayout;
    public final EditText redInvoiceEmailInput;
    public final EditText etRedInvoiceEmail;
    public final EditText receiptTitleInput;
    public final EditText etPrintReceiptsTitle;
    public final EditText qrValidDateInput;
    public final EditText etQrValidDate;
    public final EditText printRemarksInput;
    public final EditText etPrintRemarks;
    public final View tipButton;
    public final View layoutTip;
    public final View printerButton;
    public final View layoutPrinter;
    public final View saveButton;

    public PrintSettingBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.btn_ic_left);
        contentLayout = root.findViewById(R.id.ll_content);
        redInvoiceEmailInput = etRedInvoiceEmail = root.findViewById(R.id.et_red_invoice_email);
        receiptTitleInput = etPrintReceiptsTitle = root.findViewById(R.id.et_print_receipts_title);
        qrValidDateInput = etQrValidDate = root.findViewById(R.id.et_qr_valid_date);
        printRemarksInput = etPrintRemarks = root.findViewById(R.id.et_print_remarks);
        tipButton = root.findViewById(R.id.iv_tip);
        layoutTip = root.findViewById(R.id.layout_tip);
        printerButton = root.findViewById(R.id.ll_printer_set);
        layoutPrinter = root.findViewById(R.id.layout_printer);
        saveButton = root.findViewById(R.id.bt_save);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
