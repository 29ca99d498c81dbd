/*
 * Price field that works like the count field with the roles swapped. Each positive edit has the
 * shared GoodsCalculator derive money from price and count, and rolls back to the previous text
 * when money comes out as either bound value. When money cannot be computed, it derives count
 * instead. Clearing a filled price blanks money, and blanks count too after a failed money
 * calculation. setData writes with the watcher detached; focus loss blanks near-zero prices and
 * asks the calculator to auto-fill money.
 */
package com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import app.calculator.GoodsCalculator;
import app.calculator.ValueListener;

import app.session.LoginStorage;

import util.AppUtils;

import ui.input.DecimalInputFilter;

import widget.DataEditText;

/**
 * 价格输入框
 */
public class EditPrice extends DataEditText {

	public GoodsCalculator 				calculator;
	/**
	 * 是否需要刷新数量，例如无法计算金额时。
	 */
	public boolean 						needsRefresh 	= false;
	
	public ValueListener				dataListener;
	
	public EditPrice(Context context, AttributeSet attrs) {
		super(context, attrs);
		String loginValue = LoginStorage.value;
		setFilters(new InputFilter[] { new DecimalInputFilter(this, 8, 8) });
	}

	public class PriceTextWatcher implements TextWatcher {

		String previousText;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String priceText = getData();
			if (priceText.length() > 0) {
		
				if (priceText.startsWith(".")) {
					priceText = "0" + priceText;
				}
				
				if (AppUtils.compareDecimal(priceText, "0") <= 0) {
					// "0.00000000" becomes "0.0000000" with the cursor at 9, its length, so zero
					// cannot be typed out to all eight decimals.
					if ("0.00000000".equals(priceText)) {
						setData("0.0000000");
						setSelection(9);
					}
				} else {
					needsRefresh = false;
			
					String moneyResult = calculator.calculateMoney();
					if (moneyResult != null) {
						// Either bound result rejects the edit and restores the text captured in
						// beforeTextChanged.
						if (!moneyResult.equals("1000000000") && !moneyResult.equals("0.01")) {
							calculator.setMoneyData(moneyResult);
						} else {
							setData(previousText);
							setSelection(previousText.length());
						}
					} else {
						//如果无法计算金额，需要相应的刷新数量。
						needsRefresh = true;
					}
					
					// needsRefresh was reset at the start of this branch, so count is derived only
					// when this edit failed to compute money.
					if (needsRefresh) {
						String countResult = calculator.calculateCount();
						if (countResult != null) {
							calculator.setCountData(countResult);
						}
					}
				}
			} else {
				if (previousText.length() > 0) {
					// Clearing the price blanks money only when the count is at least 0.00000001.
					if (calculator.getCountText().length() > 0 && AppUtils.compareDecimal(calculator.getCountText(), "0.00000001") >= 0) {
						calculator.setMoneyData("");
						if (needsRefresh) {
							calculator.setCountData("");
						}
					}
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

	public PriceTextWatcher textWatcher = new PriceTextWatcher();

	public class PriceFocusListener implements OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				needsRefresh = false;
				if (length() > 0 && AppUtils.compareDecimal(getText().toString(), "0.00000001") < 0) {
					setData("");
				}
				calculator.autoFillMoney();
			}
		}
	}

	public PriceFocusListener focusListener = new PriceFocusListener();

	@Override
	public void setData(String data) {
		removeTextChangedListener(textWatcher);
		// As in EditCount: a clamp value is blanked, and the listener is told the blank.
		if (data.equals("100000000") || data.equals("0.00000001")) {
			data = "";
		}
		if (dataListener != null) {
		    dataListener.onValueChanged(data);
		}
		setText(data);
		addTextChangedListener(textWatcher);
	}
}
