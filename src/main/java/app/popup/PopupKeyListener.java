package app.popup;

import android.view.KeyEvent;
import android.view.View;

/** Back key on a showing PopupDialog: closes it when it is cancelable, and is consumed either way. */
public final class PopupKeyListener implements View.OnKeyListener {

    public final PopupDialog dialog;

    public PopupKeyListener(PopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
        if (dialog.builder.cancelable) {
            dialog.dismiss();
        }
        return true;
    }
}
