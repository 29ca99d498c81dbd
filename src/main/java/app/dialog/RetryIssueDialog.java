/*
 * Shows a retry message with close, cancel, OK and an optional middle button. The naturalPerson
 * flag decides whether the middle button appears and which label OK gets; each button is handed to
 * a shared listener class along with this dialog and its own integer code. The window is widened
 * when the dialog is first shown.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellaza.einvoice.R;

import app.click.ActionClickListener2;
import app.click.ActivityClickListener;
import app.click.ClickDispatcher;
import app.click.TaggedClickListener;
import app.ui.base.BaseActivity;

public final class RetryIssueDialog extends Dialog {
    public Button cancelButton;
    public ImageView closeImage;
    public Boolean isNaturalPerson;
    public RetryIssueListener listener;
    public String message;
    public TextView messageView;
    public Button middleButton;
    public Button okButton;

    public interface RetryIssueListener {
        void onCancel();

        void onClose();

        void onConfirm();
    }

    public RetryIssueDialog(BaseActivity baseActivity, String str, boolean naturalPerson) {
        super(baseActivity, R.style.comn_dialog);
        this.message = str;
        this.isNaturalPerson = naturalPerson;
        setContentView(R.layout.retry_issue_dialog);
        this.closeImage = (ImageView) findViewById(R.id.img_close);
        this.messageView = (TextView) findViewById(R.id.tv_info);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.okButton = (Button) findViewById(R.id.btn_ok);
        this.middleButton = (Button) findViewById(R.id.btn_middle);
        setCancelable(true);
        this.messageView.setText(this.message);
        // 0 is View.VISIBLE and 8 View.GONE, so the middle button appears only when naturalPerson
        // is true, and OK then gets a different label.
        if (naturalPerson) {
            this.middleButton.setVisibility(0);
            this.okButton.setText("是自然人");
        } else {
            this.middleButton.setVisibility(8);
            this.okButton.setText("确定");
        }
        // Codes are 12 for close, 14 for cancel, 16 for OK and 17 for the middle button.
        this.closeImage.setOnClickListener(new TaggedClickListener(this, 12));
        this.cancelButton.setOnClickListener(new ClickDispatcher(this, 14));
        this.okButton.setOnClickListener(new ActivityClickListener(this, 16));
        this.middleButton.setOnClickListener(new ActionClickListener2(this, 17));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setLayout(-1, -2);
    }
}
