/*
 * Asks the user to confirm reversing one invoice and to pick a reason for it from a spinner. The
 * constructor fills a fixed list of four reasons, reuses the account-selection layout and its
 * spinner, sets the title and prompt texts, and builds the message around invoiceNo. Clicks on
 * close, cancel and OK go to shared listener classes, each given this dialog and an integer code.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bellaza.einvoice.R;

import java.util.ArrayList;

import app.click.ActionClickListener;
import app.click.ActionClickListener2;
import app.click.ActivityClickListener;
import app.ui.base.BaseActivity;

public final class InvoiceVoidDialog extends Dialog {
    public static final int DEFAULT_FLAG = 0;

    public BaseActivity activity;
    public Button cancelButton;
    public ImageView closeImage;
    public String invoiceNo;
    public InvoiceVoidListener listener;
    public TextView messageView;
    public Button okButton;
    /**
     * Spinner positions 0 to 3 follow the order in which the constructor adds these four reasons.
     */
    public ArrayList<String> reasons = new ArrayList<>();
    public Spinner reasonSpinner;

    public interface InvoiceVoidListener {
        void onIssueTypeChosen(int selectedType);
    }

    public InvoiceVoidDialog(BaseActivity baseActivity, String str, InvoiceVoidListener invoiceVoidListener) {
        super(baseActivity, R.style.comn_dialog);
        this.activity = baseActivity;
        this.listener = invoiceVoidListener;
        this.invoiceNo = str;
        this.reasons.add("开票有误");
        this.reasons.add("销货退回");
        this.reasons.add("应税服务中止");
        this.reasons.add("发生销售折让");
        setContentView(R.layout.select_full_ele_dialog);
        this.closeImage = (ImageView) findViewById(R.id.img_close);
        this.messageView = (TextView) findViewById(R.id.tv_message);
        TextView textView = (TextView) findViewById(R.id.tv_info);
        TextView titleView = (TextView) findViewById(R.id.tv_title);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.okButton = (Button) findViewById(R.id.btn_ok);
        // The spinner keeps its sp_account id from the shared layout but here holds the reasons.
        this.reasonSpinner = (Spinner) findViewById(R.id.sp_account);
        textView.setText("请选择发票冲红原因");
        titleView.setText("发票冲红");
        // A null invoiceNo is appended as the text null by StringBuilder.append, so the message is
        // still built.
        this.messageView.setText(android.support.v4.media.StringBuilders.of("确定对发票号码").append(this.invoiceNo).append("的发票进行冲红吗?").toString());
        setCancelable(true);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.activity, R.layout.simple_spinner_item, this.reasons);
        this.reasonSpinner.setAdapter(arrayAdapter);
        // Position 0 preselects the first reason added above.
        this.reasonSpinner.setSelection(0);
        // Codes are 17 for close, 18 for cancel and 14 for OK, each through a different listener
        // class.
        this.closeImage.setOnClickListener(new ActivityClickListener(this, 17));
        this.cancelButton.setOnClickListener(new ActionClickListener2(this, 18));
        this.okButton.setOnClickListener(new ActionClickListener(this, 14));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applied on first show: full screen width, height wrapping the content.
        getWindow().setLayout(-1, -2);
    }
}
