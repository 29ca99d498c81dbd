/*
 * Links one goods line's price, count, money, discount and discount-ratio input views to a Goods
 * record and a CalculatorResBean. setViews stores the views, then bindViews attaches each view's
 * own text and focus listeners and gives it a back-reference plus the matching ValueListener;
 * unbindViews detaches and forgets them. Each ValueListener copies new text into bean and, for
 * price, count and money, into goods, passing price and money through AppUtils.stripTax when goods
 * is marked tax-exclusive. The calculate methods read the views' current text, derive one value
 * from the other two and clamp it to fixed ranges.
 */
package app.calculator;

import android.text.TextUtils;

import com.bellaza.dbmg.dao.Goods;
import com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditCount;
import com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditDiscount;
import com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditDiscountRatio;
import com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditMoney;
import com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditPrice;

import util.AppUtils;

public final class GoodsCalculator {

    /**
     * Index of this line in the list, set only through setViews.
     */
    public int position;// 位置
    /**
     * Created in the constructor, seeded from goods by GoodsCalculatorBean, then kept current by
     * the watchers.
     */
    public CalculatorResBean bean;// 数据
    /**
     * Notified only after a money or discount amount change; it may be null, which each call
     * checks.
     */
    public OnCalculatedListener listener;
    /**
     * Must be set before any price, count or money change arrives, because those watchers write to
     * it without a null check.
     */
    public Goods goods;
    public EditPrice priceView;//商品单价输入框
    public EditCount countView;//数量输入框
    public EditMoney moneyView;//金额输入框
    public EditDiscount discountView;//折扣金额输入框
    public EditDiscountRatio discountRatioView;//折扣比例输入框

    public GoodsCalculator() {
        bean = new CalculatorResBean();
    }

    /**
     * bean keeps the text as entered. For tax-exclusive goods, the value given to goods.setPrice
     * first goes through AppUtils.stripTax with the goods' tax rate. Empty text skips the
     * conversion, and a null getIsNoTaxMoney counts as not tax-exclusive.
     */
    public ValueListener priceWatcher = new ValueListener() {
        @Override
        public void onValueChanged(String data) {
            if (bean != null) {
                bean.price = data;
                if (!TextUtils.isEmpty(data) && goods.getIsNoTaxMoney() != null && goods.getIsNoTaxMoney()) {
                    data = AppUtils.stripTax(data, goods.getTaxRate());
                }
                goods.setPrice(data);
            }
        }
    };

    /**
     * Stores the count unchanged in both bean and goods, with no tax handling and no listener
     * callback.
     */
    public ValueListener countWatcher = new ValueListener() {
        @Override
        public void onValueChanged(String data) {
            bean.count = data;
            goods.setCount(data);
        }
    };

    /**
     * Uses the same split as priceWatcher: bean holds the entered money and goods receives the
     * converted value. Unlike price and count, a money change then calls listener.onCalculated.
     */
    public ValueListener moneyWatcher = new ValueListener() {
        @Override
        public void onValueChanged(String data) {
            bean.money = data;
            //如果该商品是不含税商品，需要将设置到商品的金额减去税额
            if (!TextUtils.isEmpty(data) && goods.getIsNoTaxMoney() != null && goods.getIsNoTaxMoney()) {
                data = AppUtils.stripTax(data, goods.getTaxRate());
            }
            goods.setMoney(data);
            if (null != listener) {
                listener.onCalculated();
            }
        }
    };

    /**
     * 折扣金额
     */
    public ValueListener discountWatcher = new ValueListener() {
        // A leading minus sign is dropped, so "-5.00" and "5.00" both store "5.00" in
        // bean.discountMoney. goods is not updated here; only the listener is notified.
        @Override
        public void onValueChanged(String data) {
            if (data.startsWith("-")) {
                bean.discountMoney = data.substring(1);
            } else {
                bean.discountMoney = data;
            }
            if (null != listener) {
                listener.onCalculated();
            }
        }
    };
    /**
     * Records the ratio in bean only; the discount amount is derived separately by
     * calculateDiscountMoney.
     */
    public ValueListener ratioWatcher = new ValueListener() {
        @Override
        public void onValueChanged(String data) {
            bean.discountRatio = data;
        }
    };

    /**
     * 根据金额、单价计算出数量
     *
     * @return 计算成功则返回结果，否则返回null
     */
    public String calculateCount() {
        String dataPrice = priceView.getText().toString();
        String dataMoney = moneyView.getText().toString();
        // An empty, zero or negative price yields null, since price is the divisor.
        if (dataPrice.length() > 0) {
            // A leading dot is padded with a zero, so ".5" becomes "0.5" before any comparison.
            dataPrice = dataPrice.startsWith(".") ? "0" + dataPrice : dataPrice;
            if (AppUtils.compareDecimal(dataPrice, "0") <= 0) {
                return null;
            }
            if (dataMoney.length() > 0) {
                dataMoney = dataMoney.startsWith(".") ? "0" + dataMoney : dataMoney;
                try {
                    // Divides money by price to 8 decimal places, e.g. money "10" and price "3"
                    // give 3.33333333. Results at or above 100000000 are capped there, and
                    // anything below 0.00000001, including zero money, is raised to it.
                    String calculateCount = AppUtils.stripTrailingZeros2(AppUtils.divideDecimal(dataMoney, dataPrice, 8));
                    if (AppUtils.compareDecimal(calculateCount, "100000000") >= 0)
                        return "100000000";
                    if (AppUtils.compareDecimal(calculateCount, "0.00000001") < 0)
                        return "0.00000001";
                    return calculateCount;
                } catch (Exception e) {
                    // 计算失败时返回null
                }
            }
        }
        // Reached when either field is empty or the arithmetic throws.
        return null;
    }

    /**
     * 根据数量、单价计算出金额
     *
     * @return 计算成功则返回结果，否则返回null
     */
    public String calculateMoney() {
        String dataPrice = priceView.getText().toString();
        String dataCount = countView.getText().toString();

        // Price is not checked for zero here because it is a factor, not a divisor; a zero product
        // is lifted to the 0.01 minimum.
        if (dataPrice.length() > 0) {
            dataPrice = dataPrice.startsWith(".") ? "0" + dataPrice : dataPrice;
            if (dataCount.length() > 0) {
                dataCount = dataCount.startsWith(".") ? "0" + dataCount : dataCount;
                try {
                    // Multiplies count by price and rounds to 2 places, e.g. count "2" and price
                    // "1.25" give 2.50. The result is capped at 1000000000 and raised to at least
                    // 0.01.
                    String calculateMoney = AppUtils.roundDecimal(
                            AppUtils.multiplyDecimal(dataCount, dataPrice), 2);
                    if (AppUtils.compareDecimal(calculateMoney, "1000000000") >= 0)
                        return "1000000000";
                    if (AppUtils.compareDecimal(calculateMoney, "0.01") < 0)
                        return "0.01";
                    return calculateMoney;
                } catch (Exception e) {
                    // 计算失败时返回null
                }
            }
        }
        return null;
    }

    /**
     * 根据金额、数量计算出单价
     *
     * @return 计算成功则返回结果，否则返回null
     */
    public String calculatePrice() {
        String dataCount = countView.getText().toString();
        String dataMoney = moneyView.getText().toString();
        // Mirrors calculateCount with count as the divisor, so an empty, zero or negative count
        // returns null.
        if (dataCount.length() > 0) {
            dataCount = dataCount.startsWith(".") ? "0" + dataCount : dataCount;
            if (AppUtils.compareDecimal(dataCount, "0") <= 0) {
                return null;
            }
            if (dataMoney.length() > 0) {
                dataMoney = dataMoney.startsWith(".") ? "0" + dataMoney : dataMoney;
                try {
                    // Divides money by count to 8 places and clamps the result to the same range,
                    // 0.00000001 to 100000000, used for the count.
                    String calculatePrice = AppUtils.stripTrailingZeros2(AppUtils.divideDecimal(dataMoney, dataCount, 8));
                    if (AppUtils.compareDecimal(calculatePrice, "100000000") >= 0)
                        return "100000000";
                    if (AppUtils.compareDecimal(calculatePrice, "0.00000001") < 0)
                        return "0.00000001";
                    return calculatePrice;
                } catch (Exception e) {
                    // 计算失败时返回null
                }
            }
        }
        return null;
    }

    /**
     * 根据折扣比例、金额计算出折扣金额
     */
    public String calculateDiscountMoney() {
        // Without a ratio view there is nothing to derive from, so an empty string is returned and
        // nothing is written.
        if (discountRatioView == null) {
            return "";
        }
        String dataMoney = moneyView.getText().toString();
        String dataRatio = discountRatioView.getText().toString();
        if (dataRatio.length() > 0) {
            // Empty or zero money clears the discount field as well as returning empty; the length
            // check runs first, so compareDecimal never sees an empty string.
            if (dataMoney.length() == 0 || AppUtils.compareDecimal(dataMoney, "0") == 0) {
                setDiscountData("");
                return "";
            }
            // Only a positive ratio produces a discount, computed as ratio × money ÷ 100 to 2
            // places; e.g. ratio "10" and money "200" give 20.00, which is also written into the
            // discount view. An empty or non-positive ratio returns empty without touching the
            // view.
            if (AppUtils.compareDecimal(dataRatio, "0") > 0) {

                String calculateDiscount = AppUtils.divideDecimal(AppUtils.
                        multiplyDecimal(dataRatio, dataMoney), "100", 2);
                setDiscountData(calculateDiscount);
                return calculateDiscount;
            }
        }
        return "";
    }

    /**
     * 移除对各输入框的监听
     */
    public void unbindViews() {
        // Each present view loses the text listener that bindViews added (and, for price, count
        // and money, its focus listener), then its field is nulled. Afterwards getCountText and
        // getPriceText return empty strings and the setters do nothing.
        if (priceView != null) {
            priceView.removeTextChangedListener(priceView.textWatcher);
            priceView.setOnFocusChangeListener(null);
            priceView = null;
        }
        if (countView != null) {
            countView.removeTextChangedListener(countView.textWatcher);
            countView.setOnFocusChangeListener(null);
            countView = null;
        }

        if (moneyView != null) {
            moneyView.removeTextChangedListener(moneyView.textWatcher);
            moneyView.setOnFocusChangeListener(null);
            moneyView = null;
        }
        if (discountView != null) {
            discountView.removeTextChangedListener(discountView.textWatcher);
            discountView = null;
        }
        if (discountRatioView != null) {
            discountRatioView.removeTextChangedListener(discountRatioView.textWatcher);
            discountRatioView = null;
        }
    }

    /**
     * 对各输入框添加监听
     */
    public void bindViews() {
        // Views must first be stored through setViews; any null view is skipped. Only price, count
        // and money get a focus listener, which matches what unbindViews removes.
        if (priceView != null) {
            ValueListener tempListener = priceWatcher;
            priceView.addTextChangedListener(priceView.textWatcher);
            priceView.setOnFocusChangeListener(priceView.focusListener);
            priceView.calculator = this;
            priceView.dataListener = tempListener;
        }

        if (countView != null) {
            ValueListener tempWatcher = countWatcher;
            countView.addTextChangedListener(countView.textWatcher);
            countView.setOnFocusChangeListener(countView.focusListener);
            countView.calculator = this;
            countView.dataListener = tempWatcher;
        }
        if (moneyView != null) {
            ValueListener tempWatcher = moneyWatcher;
            moneyView.addTextChangedListener(moneyView.textWatcher);
            moneyView.setOnFocusChangeListener(moneyView.focusListener);
            moneyView.calculator = this;
            moneyView.dataListener = tempWatcher;
        }
        if (discountView != null) {
            ValueListener tempWatcher = discountWatcher;
            discountView.addTextChangedListener(discountView.textWatcher);
            discountView.calculator = this;
            discountView.dataListener = tempWatcher;
        }
        if (discountRatioView != null) {
            ValueListener tempWatcher = ratioWatcher;
            discountRatioView.addTextChangedListener(discountRatioView.textWatcher);
            discountRatioView.calculator = this;
            discountRatioView.dataListener = tempWatcher;
        }
    }

    public void autoFillMoney() {
        // Fills money only when neither price nor count has focus, money is still empty and both
        // price and count have text. The result is written only when it lies in [0.01,
        // 1000000000), so a value clamped to the 1000000000 cap is never filled in.
        if (!priceView.hasFocus() && !countView.hasFocus() && moneyView.getData().length() == 0 && countView.getData().length() > 0 && priceView.getData().length() > 0) {
            String calculate = calculateMoney();
            if (AppUtils.compareDecimal(calculate, "0.01") >= 0 && AppUtils.compareDecimal(calculate, "1000000000") < 0) {
                moneyView.setData(calculate);
            }
        }
    }

    public String getCountText() {
        return countView != null ? countView.getData() : "";
    }

    public String getPriceText() {
        return priceView != null ? priceView.getData() : "";
    }

    /**
     * 设置输入框视图
     *
     * @param price 商品单价输入框
     * @param count 数量输入框
     * @param money 金额输入框
     */
    public void setViews(int position, EditPrice price, EditCount count, EditMoney money, EditDiscount discount, EditDiscountRatio discountRatio) {
        // Only stores references; listeners are attached later by bindViews.
        this.priceView = price;
        this.countView = count;
        this.moneyView = money;
        this.discountView = discount;
        this.discountRatioView = discountRatio;
        this.position = position;
    }

    /**
     * 设置商品数量
     *
     * @param count 数量
     */
    public void setCountData(String count) {
        // Like the other setters, this writes only while the view is bound, so calls after
        // unbindViews are ignored.
        if (countView != null) {
            countView.setData(count);
        }
    }

    /**
     * 设置折扣金额
     *
     * @param data 折扣金额
     */
    public void setDiscountData(String data) {
        if (discountView != null) {
            discountView.setData(data);
        }
    }

    public void setDiscountRatioData(String data) {
        if (discountRatioView != null) {
            discountRatioView.setData(data);
        }
    }

    /**
     * 设置商品金额
     *
     * @param money 金额
     */
    public void setMoneyData(String money) {
        if (moneyView != null) {
            moneyView.setData(money);
        }
    }

    /**
     * 设置商品单价
     *
     * @param price 单价
     */
    public void setPriceData(String price) {
        if (priceView != null) {
            priceView.setData(price);
        }
    }


    /**
     * Called by the money and discount watchers after their value has been stored.
     */
    public interface OnCalculatedListener {
        void onCalculated();
    }
}
