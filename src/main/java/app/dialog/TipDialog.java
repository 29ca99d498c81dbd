package app.dialog;

/**
 * The tip shown before a login; its callers use only the confirm callback.
 */
public final class TipDialog {

    /** Told when the user confirms the tip. */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
