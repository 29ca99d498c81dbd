/*
 * Edit text that keeps the keyboard's action key available by clearing the no-enter-action flag
 * whenever an input connection is created.
 */
package com.bellaza.einvoice.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class MultLineEdittext extends AppCompatEditText {
    public MultLineEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final InputConnection onCreateInputConnection(final EditorInfo editorInfo) {
        // The parent call runs first because it fills editorInfo; the flag is then removed from
        // what it set, and the connection itself is returned unchanged.
        final InputConnection ic = super.onCreateInputConnection(editorInfo);
        // Multi-line fields suppress the IME action; clear that so the action key is shown
        if ((editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            editorInfo.imeOptions = editorInfo.imeOptions & ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return ic;
    }
}
