/*
 * Click listener that flips the PwEditText's passwordVisible flag and then calls
 * refreshPasswordVisibility; two clicks restore the first value.
 */
package ui.password;

import android.view.View;

import com.bellaza.einvoice.ui.view.PwEditText;

public final class PasswordToggleListener implements View.OnClickListener{
    public final PwEditText editText;

    public PasswordToggleListener(PwEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        editText.passwordVisible = !editText.passwordVisible;
        editText.refreshPasswordVisibility();
    }
}
