/*
 * Dismiss hook for ConfirmDialog that only checks that its dialog reference is non-null.
 */
package app.dialog;

import android.content.DialogInterface;

import java.util.Objects;

public final class DismissListener implements DialogInterface.OnDismissListener {
	public final ConfirmDialog dialog;

	public DismissListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		Objects.requireNonNull(this.dialog);
	}
}
