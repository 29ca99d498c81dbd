/*
 * Builds a confirmation dialog whose views are looked up in the constructor, so the chained
 * setters work before show. The cancel button goes to CancelClickListener, the ok button to
 * ConfirmClickListener, and dismissal to DismissListener. Callers assign listener and
 * okClickListener directly; both are read at click time, so they can be set or changed after
 * construction.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellaza.einvoice.R;

import app.rxadapter.AppUtils;

/** Confirmation dialog with a title, a scrollable message and cancel/ok buttons.<br>
 * Button clicks are passed to {@link #listener} and {@link #okClickListener}.<br>
 * Useful methods: <br>
 * {@link #setMessage(String)} {@link #setTitle(String)} {@link #hideTitle()}<br>
 * {@link #hideButtons()} {@link #setOkText(String)}<br>
 * */
public final class ConfirmDialog extends Dialog {
	public TextView messageView;
	public TextView okView;
	public TextView cancelView;
	public TextView titleView;
	public Context context;
	/**
	 * Optional; CancelClickListener and ConfirmClickListener check it for null before calling it.
	 */
	public ConfirmListener listener;
	/**
	 * Called after listener.onConfirm, with the ok view as argument.
	 */
	public View.OnClickListener okClickListener;
	public View splitView;

	public ConfirmDialog(Context context) {
		super(context, R.style.comn_dialog);
		this.context = context;
		// The layout is set here instead of in onCreate so every findViewById below already
		// returns views.
		this.setContentView(R.layout.comn_layout_dialog_confirm);
		this.titleView = (TextView) this.findViewById(R.id.tv_title);
		this.messageView = (TextView) this.findViewById(R.id.tv_msg);
		LinearLayout llDialogBc = (LinearLayout) this.findViewById(R.id.ll_dialog_bc);
		// Lets long messages scroll inside the TextView instead of growing the dialog.
		this.messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
		this.cancelView = (TextView) this.findViewById(R.id.tv_cancel);
		this.splitView = this.findViewById(R.id.view_split);
		this.okView = (TextView) this.findViewById(R.id.tv_ok);
		ImageView iconImg = (ImageView) this.findViewById(R.id.img_icon);
		// Unlike AccountVerifyDialog, onCreate does not override this, so back presses still close
		// the dialog.
		this.setCancelable(true);
		this.cancelView.setOnClickListener(new CancelClickListener(this));
		this.okView.setOnClickListener(new ConfirmClickListener(this));
		this.setOnDismissListener(new DismissListener(this));
	}

	public final ConfirmDialog setMessage(String message) {
		this.messageView.setText(message);
		return this;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		this.getWindow().setLayout(-1, -2);
	}

	public final ConfirmDialog setOkText(String okText) {
		this.okView.setText(okText);
		return this;
	}

	public final ConfirmDialog setTitle(String title) {
		this.titleView.setText(title);
		return this;
	}

	public final ConfirmDialog hideTitle() {
		this.titleView.setVisibility(View.GONE);
		// The cast needs the message view's parent to be a LinearLayout; otherwise it throws
		// ClassCastException.
		ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) this.messageView.getLayoutParams();
		// With the title gone, the message gets 36dp above and 7dp below, converted to pixels for
		// this context.
		layoutParams.setMargins(AppUtils.dpToPx(this.context, 0.0F), AppUtils.dpToPx(this.context, 36.0F), AppUtils.dpToPx(this.context, 0.0F), AppUtils.dpToPx(this.context, 7.0F));
		this.messageView.setLayoutParams(layoutParams);
		return this;
	}

	public final ConfirmDialog hideButtons() {
		// Hides the separator and the cancel button, so only ok stays visible.
		this.splitView.setVisibility(View.GONE);
		this.cancelView.setVisibility(View.GONE);
		return this;
	}

	public interface ConfirmListener {
		void onConfirm();

		void onCancel();
	}
}
