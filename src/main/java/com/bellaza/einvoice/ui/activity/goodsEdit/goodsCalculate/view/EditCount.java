/*
 * Quantity field for a goods line whose text watcher turns each user edit into a recalculation on
 * the shared GoodsCalculator. It normally derives money from count and price, and derives price
 * instead when forceSetPrice is set or money cannot be computed. previousText is captured before
 * each change so that a rejected edit can be rolled back. setData writes values with the watcher
 * detached, so its own writes start no further recalculation. The focus listener blanks near-zero
 * counts and asks the calculator to auto-fill money when focus leaves.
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
 * 数量编辑框
 */
public class EditCount extends DataEditText {

	/**
	 * Shared with the other amount fields; the watcher and focus listener dereference it, so it
	 * must be set before either of them runs.
	 */
	public GoodsCalculator 				calculator;
	/**
	 * 是否需要刷新单价，例如无法计算金额时。
	 */
	public boolean 						needsRefresh 	= false;
	/**
	 * When true, count edits recompute price rather than money, and clearing the count blanks
	 * price but leaves money alone.
	 */
	public boolean 						forceSetPrice 	= false;

	public ValueListener				dataListener;
	
	public EditCount(Context context, AttributeSet attrs) {
		super(context, attrs);
		String loginValue = LoginStorage.value;
		setFilters(new InputFilter[] { new DecimalInputFilter(this, 8, 8) });
	}
	
	public class CountTextWatcher implements TextWatcher {

		String previousText;

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String countText = getText().toString();
	    	if (countText.length() > 0) {
				if (countText.startsWith(".")) {
					countText = "0" + countText;
				}
				
				if (AppUtils.compareDecimal(countText, "0") <= 0) {
					// Zero typed out to all eight decimals is cut back to seven zeros; 9 is the
					// length of "0.0000000", so the cursor lands at its end.
					if ("0.00000000".equals(countText)) {
						setData("0.0000000");
						setSelection(9);
					}
				} else {
					needsRefresh = false;
					if (!forceSetPrice) {
		    			String moneyResult = calculator.calculateMoney();
						if (moneyResult != null) {
							// Either of these two results rejects the edit: the count reverts to
							// the text it had before the change.
							if (!moneyResult.equals("1000000000") && !moneyResult.equals("0.01")) {
								calculator.setMoneyData(moneyResult);
							} else {
								setData(previousText);
								setSelection(previousText.length());
							}
						} else {
							//如果无法计算金额，就要刷新一下单价。
							needsRefresh = true;
						}
	    			}
					
					if (needsRefresh || forceSetPrice) {
			    		String priceResult = calculator.calculatePrice();
						if (priceResult != null) {
							calculator.setPriceData(priceResult);
						}
					}
				}
			} else {
				if (previousText.length() > 0) {
					if (calculator.getPriceText().length() > 0 && AppUtils.compareDecimal(calculator.getPriceText(), "0.00000001") >= 0) {
						// Unless price is forced, clearing the count blanks money and stops there;
						// it goes on to blank price only when the last positive edit could not
						// compute money.
						if (!forceSetPrice) {
							calculator.setMoneyData("");
							if (!needsRefresh) {
								return;
							}
						}
						calculator.setPriceData("");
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

	public CountTextWatcher textWatcher = new CountTextWatcher();

	public class CountFocusListener implements OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				needsRefresh = false;
				// A count below 0.00000001, such as "0.000", is blanked before auto-fill runs.
				if (length() > 0 && AppUtils.compareDecimal(getText().toString(), "0.00000001") < 0) {
					setData("");
				}
				calculator.autoFillMoney();
			}
		}
	}

	public CountFocusListener focusListener = new CountFocusListener();

	@Override
	public void setData(String data) {
		removeTextChangedListener(textWatcher);
		// The clamp values 100000000 and 0.00000001 mean no count could be computed: the field is
		// blanked, and the listener is told the blank, not the clamp value.
		if ("100000000".equals(data) || "0.00000001".equals(data)) {
			data = "";
		}
		// The listener is notified here because the detached watcher's afterTextChanged will not
		// run; a null data is still passed to it but leaves the text unchanged.
		if (dataListener != null) {
			dataListener.onValueChanged(data);
		}
		if (null != data) {
			setText(data);
			getText().length();
		}
		addTextChangedListener(textWatcher);
	}

	public void setForceSetPrice(boolean forceSetPrice) {
		this.forceSetPrice = forceSetPrice;
	}

}
