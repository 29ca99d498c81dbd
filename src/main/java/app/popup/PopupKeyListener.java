package app.popup;

import android.view.KeyEvent;
import android.view.View;

/** Back closes the popup when it is cancelable; the key is consumed either way. */
public final class PopupKeyListener implements View.OnKeyListener {
    public final PopupDialog dialog;

    public PopupKeyListener(PopupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (dialog.builder.cancelable) {
                dialog.dismiss();
            }
            return true;
        }
        return false;
    }
}
