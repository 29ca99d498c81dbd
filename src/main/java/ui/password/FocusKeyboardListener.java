/*
 * Click listener that focuses a PwEditText's inputField, moves the cursor to the end and asks
 * InputMethodManager to show the soft keyboard for that field.
 */
package ui.password;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bellaza.einvoice.ui.view.PwEditText;

public final class FocusKeyboardListener implements View.OnClickListener{
    public final PwEditText editText;

    public FocusKeyboardListener(PwEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onClick(View view){
        editText.inputField.requestFocus();
        // Selecting at length() places the cursor after the last character.
        editText.inputField.setSelection(editText.inputField.length());
        ((InputMethodManager) editText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE)).showSoftInput(editText.inputField, 0);
    }
}
