/*
 * Text view that masks the middle of any text whose length is 11 or 18 characters before showing
 * it, and shows all other text as given.
 */
package com.bellaza.einvoice.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PhoneHideText extends AppCompatTextView {
    public PhoneHideText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        // For 11 characters it keeps the first 3 and the last 4, so 12345678901 becomes
        // 123****8901.
        if (text != null && text.length() == 11) {
            String phoneNumber = text.toString();
            String newText = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
            super.setText(newText, type);
        } else if (text != null && text.length() == 18) {
            String idNumber = text.toString();
            String newText1 = idNumber.substring(0, 6) + "********" + idNumber.substring(14);
            super.setText(newText1, type);
        } else {
            // Null and texts of any other length pass through unmasked.
            super.setText(text, type);
        }
    }
}
