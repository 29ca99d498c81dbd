package com.bellaza.einvoice.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ui.password.AccountChangeListener;

/**
 * Account (phone) field: a one-line text box with an arrow on its right that opens the saved
 * accounts. The arrow and the listener are both optional.
 */
public class AccountEditText extends LinearLayout {
    public final EditText inputField;
    public final ImageView arrowView;
    public AccountChangeListener accountChangeListener;

    public AccountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inputField = new EditText(context);
        inputField.setSingleLine(true);
        inputField.setInputType(InputType.TYPE_CLASS_PHONE);
        if (attrs != null) {
            inputField.setHint(context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint}).getText(0));
        }
        addView(inputField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        arrowView = new ImageView(context);
        arrowView.setImageResource(android.R.drawable.arrow_down_float);
        arrowView.setVisibility(GONE);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (accountChangeListener != null) {
                    accountChangeListener.onAccountChanged();
                }
            }
        });
    }

    public String getText() {
        return inputField.getText().toString();
    }

    public void setText(String text) {
        inputField.setText(text);
        inputField.setSelection(inputField.length());
    }

    public void setInputEnable(boolean enable) {
        inputField.setEnabled(enable);
    }

    public void setOnAccountChangeListener(AccountChangeListener listener) {
        this.accountChangeListener = listener;
    }

    /** Shows the arrow and sends its clicks to the listener. */
    public void setOnArrowClickListener(OnClickListener listener) {
        arrowView.setVisibility(VISIBLE);
        arrowView.setOnClickListener(listener);
    }
}
