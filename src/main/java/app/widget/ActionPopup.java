package app.widget;

import android.view.View;

/**
 * A popup with its own action buttons; its callers use only the callback that wires the buttons
 * of the popup's view.
 */
public final class ActionPopup {

    /** Given the popup's view, to attach listeners to its buttons. */
    public interface OnConfirmListener {
        void f(View view);
    }
}
