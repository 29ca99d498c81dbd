package com.bellaza.einvoice.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ui.password.FocusKeyboardListener;
import ui.password.PasswordCodeHelper;
import ui.password.PasswordTextWatcher;
import ui.password.PasswordToggleListener;

/**
 * Password field: a masked text box with an eye on its right that shows or hides the text.
 */
public class PwEditText extends LinearLayout {
    public final EditText inputField;
    public final ImageView toggleView;
    public boolean passwordVisible = false;
    public PasswordCodeHelper.OnRefreshListener textChangeListener;

    public PwEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inputField = new EditText(context);
        inputField.setSingleLine(true);
        if (attrs != null) {
            inputField.setHint(context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint}).getText(0));
        }
        addView(inputField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        toggleView = new ImageView(context);
        toggleView.setImageResource(android.R.drawable.ic_menu_view);
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inputField.addTextChangedListener(new PasswordTextWatcher(this));
        toggleView.setOnClickListener(new PasswordToggleListener(this));
        setOnClickListener(new FocusKeyboardListener(this));
        refreshPasswordVisibility();
    }

    /** Applies passwordVisible to the input type and keeps the caret at the end. */
    public void refreshPasswordVisibility() {
        inputField.setInputType(InputType.TYPE_CLASS_TEXT | (passwordVisible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        inputField.setSelection(inputField.length());
    }

    public String getText() {
        return inputField.getText().toString();
    }

    public void setText(String text) {
        inputField.setText(text);
    }

    public void setHintText(String hint) {
        inputField.setHint(hint);
    }

    public void setOnPwChangeListener(PasswordCodeHelper.OnRefreshListener listener) {
        this.textChangeListener = listener;
    }
}
