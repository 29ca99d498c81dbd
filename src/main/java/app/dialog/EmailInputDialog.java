/*
 * Asks for an email address in a dialog whose views are set up in the constructor. The input is
 * pre-filled from the given email. The close, cancel and ok views get click listener classes built
 * with numeric codes, and the handling for each code lives in those classes. EmailConfirmListener
 * declares no methods.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellaza.einvoice.R;

import app.click.ActionClickListener;
import app.click.ActionClickListener2;
import app.click.ActivityClickListener;
import app.ui.base.BaseActivity;

public final class EmailInputDialog extends Dialog {
	public static final int DEFAULT_FLAG = 0;
	/**
	 * Only used to pre-fill the input; typing does not write back to this field.
	 */
	public String email;
	public BaseActivity activity;
	public Button cancelButton;
	public Button okButton;
	public ImageView closeView;
	public EditText emailInput;
	public EmailConfirmListener listener;

	public EmailInputDialog(BaseActivity activity, String email) {
		super(activity, R.style.comn_dialog);
		this.activity = activity;
		this.email = email;
		this.setContentView(R.layout.input_email_layout_dialog);
		this.closeView = (ImageView) this.findViewById(R.id.img_close);
		TextView titleTextView = (TextView) this.findViewById(R.id.tv_info);
		this.cancelButton = (Button) this.findViewById(R.id.btn_cancel);
		this.okButton = (Button) this.findViewById(R.id.btn_ok);
		this.emailInput = (EditText) this.findViewById(R.id.et_email);
		// A null or empty email leaves the input as the layout defines it.
		if (!TextUtils.isEmpty(this.email)) {
			this.emailInput.setText(this.email);
		}

		// onCreate does not change this, so back presses close the dialog.
		this.setCancelable(true);
		this.closeView.setOnClickListener(new ActivityClickListener(this, 14));
		this.cancelButton.setOnClickListener(new ActionClickListener2(this, 16));
		this.okButton.setOnClickListener(new ActionClickListener(this, 12));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		this.getWindow().setLayout(-1, -2);
	}

	public interface EmailConfirmListener {
	}
}
