package app.dialog;

/**
 * The tip dialog's contract: what runs when its tip is confirmed.
 */
public final class TipDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }
}
