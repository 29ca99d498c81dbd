package com.bellaza.einvoice.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.password.OnGetCodeClickListener;
import ui.password.PasswordCodeHelper;

/**
 * SMS code field: a text box with a get-code button on its right whose text shows the countdown.
 * The button starts disabled.
 */
public class CountDownEditText extends LinearLayout {
    public final EditText inputField;
    public final TextView getCodeButton;
    public PasswordCodeHelper.OnRefreshListener textChangeListener;
    public OnGetCodeClickListener getCodeClickListener;

    public CountDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inputField = new EditText(context);
        inputField.setSingleLine(true);
        inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (attrs != null) {
            inputField.setHint(context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint}).getText(0));
        }
        addView(inputField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        getCodeButton = new TextView(context);
        getCodeButton.setText("获取验证码");
        getCodeButton.setEnabled(false);
        addView(getCodeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCodeClickListener != null) {
                    getCodeClickListener.onGetCodeClick();
                }
            }
        });
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.onRefresh();
                }
            }
        });
    }

    public String getText() {
        return inputField.getText().toString();
    }

    public void setGetCodeBtnEnable(boolean enable) {
        getCodeButton.setEnabled(enable);
    }

    public void setGetCodeBtnStr(String text) {
        getCodeButton.setText(text);
    }

    public void setOnGetCodeClickListener(OnGetCodeClickListener listener) {
        this.getCodeClickListener = listener;
    }

    public void setOnPwChangeListener(PasswordCodeHelper.OnRefreshListener listener) {
        this.textChangeListener = listener;
    }
}
