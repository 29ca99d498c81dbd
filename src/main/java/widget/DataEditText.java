/*
 * An `EditText` base class: subclasses decide how `setData` fills the field from a string, and
 * `getData` always returns the current text.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public abstract class DataEditText extends AppCompatEditText {
    public DataEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setData(String data);

    /**
     * Returns the field's text at the time of the call, including any edits the user has made
     * since `setData`.
     */
    public String getData() {
        return getText().toString();
    }
}
