/*
 * Handles the cancel button of ConfirmDialog: it calls the optional ConfirmListener's onCancel
 * first, then always cancels the dialog.
 */
package app.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
	public final ConfirmDialog dialog;

	public CancelClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		ConfirmDialog.ConfirmListener listener = this.dialog.listener;
		if (listener != null) {
			listener.onCancel();
		}

		this.dialog.cancel();
	}
}
