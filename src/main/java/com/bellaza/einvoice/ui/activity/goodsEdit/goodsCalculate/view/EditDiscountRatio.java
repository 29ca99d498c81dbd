/*
 * Discount-ratio field: each non-empty edit corrects the ratio through the shared GoodsCalculator,
 * then has the calculator recompute the discount amount. Clearing a ratio that held text blanks
 * the discount. setData writes with the watcher detached and notifies dataListener itself, since
 * the detached watcher does not.
 */
package com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import app.calculator.GoodsCalculator;
import app.calculator.ValueListener;

import util.AppUtils;

import ui.input.DecimalInputFilter;

import widget.DataEditText;

/**
 * 折扣率输入框
 */
public class EditDiscountRatio extends DataEditText {

	public GoodsCalculator						calculator;
	
	public ValueListener						dataListener;
	
	public EditDiscountRatio(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFilters(new InputFilter[] { new DecimalInputFilter(this, 3, 2) });
	}

	public class DiscountRatioTextWatcher implements TextWatcher {

		String previousText;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String  disCountRatio = getText().toString();
	    	if (disCountRatio.length() > 0) {
	    	
				if (disCountRatio.startsWith(".")) {
					calculator.setDiscountRatioData("0" + disCountRatio);
				}
				// Exactly 100 passes unchanged; anything above it, such as 150, is replaced by
				// 99.99.
				if(AppUtils.compareDecimal(disCountRatio, "100") > 0)
				{//如果折扣率大于100,则设置为99.99
					calculator.setDiscountRatioData("99.99");
				}
	    	
				calculator.calculateDiscountMoney();
			}else {
				if (previousText.length() > 0) {
					calculator.setDiscountData("");
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			previousText = getText().toString();
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (dataListener != null) {
				dataListener.onValueChanged(getText().toString());
			}
		}

	}

	public DiscountRatioTextWatcher textWatcher = new DiscountRatioTextWatcher();

	@Override
	public void setData(String data) {
		if (dataListener != null) {
			dataListener.onValueChanged(data);
		}
		removeTextChangedListener(textWatcher);
		if (null != data) {
			setText(data);
			if (data.length() > 0) {
				// The cursor moves to the end of a non-empty value so that further typing appends
				// to it.
				setSelection(getText().length());
			}
		}
		addTextChangedListener(textWatcher);
	}
}
