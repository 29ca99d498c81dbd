/*
 * Handles the ok button of ConfirmDialog: it calls listener.onConfirm, then okClickListener with
 * the clicked view, in that order and each only when set.
 */
package app.dialog;

import android.view.View;

import java.util.Objects;

public final class ConfirmClickListener implements View.OnClickListener {
	public final ConfirmDialog dialog;

	public ConfirmClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (this.dialog.listener != null) {
			ConfirmDialog confirmDialog = this.dialog;
			Objects.requireNonNull(confirmDialog);
			this.dialog.listener.onConfirm();
		}

		// The dialog is never closed here, so one of the callbacks has to dismiss it.
		if (this.dialog.okClickListener != null) {
			ConfirmDialog clickedDialog = this.dialog;
			Objects.requireNonNull(clickedDialog);
			this.dialog.okClickListener.onClick(view);
		}

	}
}
