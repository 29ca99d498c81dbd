package ui.password;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog whose button clicks are handed to the listener set on it; with none set, a click
 * closes it.
 */
public class DelegateClickHolder extends Dialog {
    public static final int DEFAULT_FLAG = 0;

    /** Receives the button clicks; null closes the dialog instead. */
    public View.OnClickListener clickListener;

    public DelegateClickHolder(Context context) {
        super(context);
    }
}
