/*
 * Text watcher for a PwEditText that leaves the before and during callbacks empty. After each edit
 * it calls onRefresh on the view's textChangeListener.
 */
package ui.password;

import android.text.Editable;
import android.text.TextWatcher;

import com.bellaza.einvoice.ui.view.PwEditText;

public final class PasswordTextWatcher implements TextWatcher{
    public final PwEditText editText;

    public PasswordTextWatcher(PwEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // With no listener set, an edit triggers nothing.
        if (editText.textChangeListener != null) {
            editText.textChangeListener.onRefresh();
        }
    }
}
