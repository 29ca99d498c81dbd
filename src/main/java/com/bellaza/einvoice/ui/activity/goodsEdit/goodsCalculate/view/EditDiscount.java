/*
 * Discount-amount field that shows its value as a negative number and keeps the discount ratio in
 * step with it. On each edit the watcher strips the minus sign and clears the field when money is
 * empty or zero. It caps the discount at the money amount and writes discount × 100 / money to the
 * ratio field through the shared GoodsCalculator. setData adds the minus sign back and writes with
 * the watcher detached, so its own writes do not re-enter the watcher.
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
 * 折扣金额输入框
 * 对应折扣金额[实际输入框]
 */
public class EditDiscount extends DataEditText {
	
	public GoodsCalculator calculator;
	public ValueListener				dataListener;


	public EditDiscount(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFilters(new InputFilter[] { new DecimalInputFilter(this, 9, 2) });
	}
	
	public class DiscountTextWatcher implements TextWatcher {

		String previousText;
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String discountText = getText().toString();
    		//金额框内的数值
    		String moneyMountText = calculator.moneyView != null ? calculator.moneyView.getData() : "";
    		//折扣率框内的数值
			String disRatoMountText = calculator.discountRatioView != null ? calculator.discountRatioView.getData() : "";
    		
    		boolean addFuhao = discountText.startsWith("-");
	    	if(addFuhao){
	    		discountText = discountText.substring(1);
		    	if (discountText.length() == 0) {
		    		//只剩负号时清空
		    		setData("");
		    		discountText = "";
		    	}
	    	}
	    	
			if (discountText.length() > 0) {
				if (discountText.startsWith(".")) {
					discountText = "0" + discountText;
					setData(discountText);
				}
			
				// A missing money view reads as an empty string above, so with no money view any
				// non-empty discount is cleared here.
				if(moneyMountText.length() == 0 || AppUtils.compareDecimal(moneyMountText, "0") == 0) {
					//如果没有金额，或者金额为0.那么折扣就只能为0
					setData("");//清空折扣
					return;
				}
				else if(AppUtils.compareDecimal(discountText, moneyMountText) > 0) {
					//折扣金额大于金额
					setData(moneyMountText);//设置为金额一样的数目
					discountText = moneyMountText;//覆盖变量
				}
				
				// Example: a discount of 5 on money of 200 gives 500 / 200 = 2.50; a ratio that
				// comes out as 0.00 blanks the ratio field instead.
				String calculatedRatio = AppUtils.divideDecimal(AppUtils.multiplyDecimal(discountText, "100"), moneyMountText, 2);
				if ("0.00".equals(calculatedRatio)){
					calculator.setDiscountRatioData("");
				} else {
					calculator.setDiscountRatioData(calculatedRatio);
				}
				
				//没有负号
				if(false == addFuhao) {
					setData(discountText);
				}
				
			}
			else{
				//如果是空字符串的话
				if(previousText.length() > 0) {
					// The ratio is cleared only when the field went from text to empty, not on an
					// empty-to-empty change.
					calculator.setDiscountRatioData("");
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			previousText = getText().toString();
		}

		@Override
		public void afterTextChanged(Editable s)
		{
			if (dataListener != null) 
			{
				dataListener.onValueChanged(getText().toString());
			}
		}

	}
	
	public DiscountTextWatcher textWatcher = new DiscountTextWatcher();
	
	@Override
	public void setData(String data)
	{
		// The listener gets data before the sign is added, so it sees the unsigned value while the
		// field shows the signed one.
		if (dataListener != null) 
		{
			dataListener.onValueChanged(data);
		}
		removeTextChangedListener(textWatcher);
		if (null != data)
		{
			if (data.length() > 0)
			{
				data = data.startsWith("-") ? data : "-" + data;			//设置数值时带上负号
				setText(data);
				setSelection(getText().length());
			}
			else
			{
				setText(data);
			}
			
			
		}
		addTextChangedListener(textWatcher);
	}
}
