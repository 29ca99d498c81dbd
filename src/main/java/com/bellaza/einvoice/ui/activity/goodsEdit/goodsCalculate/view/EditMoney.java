/*
 * Money field that derives count or price from the money amount. Each edit first has the shared
 * GoodsCalculator recompute the discount amount. For a positive money value it then chooses
 * whether to derive count or price, from which of the two are present and from
 * calculator.position. The result is written back through the calculator, and count and price are
 * both blanked when a derivation fails. Exceptions are logged rather than thrown out of the text
 * callback. The two force flags carry the last choice over to a later clearing of the field, and
 * focus loss resets them.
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

import app.common.LogUtils;

import util.AppUtils;

import ui.input.DecimalInputFilter;

import widget.DataEditText;

/**
 * 金额输入框
 */
public class EditMoney extends DataEditText {

    public GoodsCalculator calculator;
    /**
     * These two flags record which value the last positive money edit derived; at most one of them
     * is set at a time, and a failed derivation clears its flag.
     */
    public boolean         forceSetPrice = false;
    public boolean         forceSetAmount = false;

    public ValueListener dataListener;

    public EditMoney(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[] { new DecimalInputFilter(this, 9, 2) });
    }

    public class MoneyTextWatcher implements TextWatcher {
        String previousText;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int position = calculator.position;
            String countText = calculator.getCountText();
            String priceText = calculator.getPriceText();
            
            String moneyText = getData();
            try{
               
                
                // The discount follows money on every edit, including an empty or zero one; its
                // own try keeps a failure here from skipping the count and price update.
                try{
                	calculator.calculateDiscountMoney();
                }
                catch(Exception e){
                	LogUtils.logException(e);
                }
                
                
                if (moneyText.length() > 0) {                   

                    if (moneyText.startsWith(".")) {
                        moneyText = "0" + moneyText;
                    }

                    try {
                        // Zero or negative money derives nothing; the field is rewritten to 0.0
                        // only when the count reads exactly 0.00.
                        if (AppUtils.compareDecimal(moneyText, "0") <= 0) {
                            if ("0.00".equals(countText)) {
                                setData("0.0");
                            }
                            return;
                        }
                    }
                    catch(Exception e){
                        LogUtils.logException(e);
                    }

                    boolean isCountNull = false;			//数量无法计算
                    // Count and price are treated as present only when strictly above 0.00000001,
                    // with a leading dot given a 0 for the comparison, so "0.00000001" itself
                    // counts as absent.
                    boolean hasCount = countText.length() > 0 && AppUtils.compareDecimal(countText.startsWith(".") ? "0" + countText : countText, "0.00000001") > 0;
                    boolean hasPrice = priceText.length() > 0 && AppUtils.compareDecimal(priceText.startsWith(".") ? "0" + priceText : priceText, "0.00000001") > 0;

                    forceSetPrice 	= false;
                    forceSetAmount 	= false;

                    // 数量和单价都有的情况
                    if (hasCount && hasPrice) {
                        // With both present, positions 0, 1 and 4 derive count and every other
                        // position derives price; for example count 2, price 3 and position 2
                        // recompute price.
                        if(position == 0 || position == 1 || position == 4) {
                            forceSetAmount = true;         //数量修改
                        } else {
                            forceSetPrice  = true;       //单价修改
                        }
                    }
                    else if (hasPrice) {
                        //只有单价时修改数量
                        forceSetAmount = true;
                    }
                    else if (hasCount) {
                        //只有数量时修改单价
                        forceSetPrice = true;
                    }

                    //修改数量
                    if (forceSetAmount) {
                        String countResult = calculator.calculateCount();
                        if (countResult != null) {
                            // Either of these two results means there is no usable count and is
                            // handled the same as null below.
                            if (countResult.equals("100000000") || countResult.equals("0.00000001")) {
                                calculator.setCountData("");
                                //数量为空
                                isCountNull = true;
                            }
                            else {
                                calculator.setCountData(countResult);
                            }
                        }
                        else{                           
                            calculator.setCountData("");
                            //数量为空
                            isCountNull = true;
                        }

                        // Without a count the price is blanked too, and dropping forceSetAmount
                        // keeps a later clearing of money from touching count.
                        if(isCountNull) {
                            calculator.setPriceData("");
                            forceSetAmount = false;
                        }
                    }                   

                    // 修改单价
                    if (forceSetPrice) {
                        // Reached only when count was not being derived, since the branches above
                        // set at most one flag; a failure here blanks both count and price.
                        String priceResult = calculator.calculatePrice();
                        if (priceResult != null) {
                            if (priceResult.equals("100000000") || priceResult.equals("0.00000001")) {
                                  calculator.setCountData("");
                                  calculator.setPriceData("");
                                  forceSetPrice = false;
                            }
                            else {
                                calculator.setPriceData(priceResult);
                            }
                        }
                        else{
                            calculator.setCountData("");
                            calculator.setPriceData("");
                            forceSetPrice = false;
                        }
                        
                    }
                } else {
                    // The flags here are the ones left by the last positive edit, so clearing
                    // money blanks whichever field that edit derived, and nothing after a failed
                    // derivation.
                    if (previousText.length() > 0) {
                        if (forceSetPrice) {
                            calculator.setPriceData("");
                        }

                        if (forceSetAmount) {
                            calculator.setCountData("");
                        }
                    }
                }
            }
            catch(Exception e){
                LogUtils.logException(e);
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

    public MoneyTextWatcher textWatcher = new MoneyTextWatcher();

    public class MoneyFocusListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                forceSetAmount = false;
                forceSetPrice = false;
                // Money below 0.01, such as "0.00", is blanked before auto-fill runs.
                if (length() > 0 && AppUtils.compareDecimal(getText().toString(), "0.01") < 0) {
                    setData("");
                }
                calculator.autoFillMoney();
            }
        }
    }

    public MoneyFocusListener focusListener = new MoneyFocusListener();

    @Override
    public void setData(String data) {
        removeTextChangedListener(textWatcher);
        // The listener is notified directly because the detached watcher's afterTextChanged does
        // not run; a null data still reaches the listener but leaves the text unchanged.
        if (dataListener != null) {
        	dataListener.onValueChanged(data);
        }
        if (null != data) {
            setText(data);
        }
        // This runs with the watcher still detached, so the discount follows values set by code
        // too, including when data is null.
        calculator.calculateDiscountMoney();
        addTextChangedListener(textWatcher);
    }

}
