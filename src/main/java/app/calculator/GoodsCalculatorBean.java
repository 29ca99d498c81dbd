/*
 * Pairs a GoodsCalculator with its Goods and wires them together at construction: the calculator
 * receives the goods and the listener, and its bean is seeded with the goods' price, count and
 * money. For goods marked tax-exclusive, the seeded money is converted to a tax-inclusive amount
 * and the price is recomputed from it. The calculator's watchers pass edited values through
 * AppUtils.stripTax before storing them back in goods. Equality and hashing cover all four fields.
 */
package app.calculator;

import android.text.TextUtils;

import com.bellaza.dbmg.dao.Goods;

import java.util.Objects;

import app.calculator.GoodsCalculator.OnCalculatedListener;
import util.AppUtils;

public final class GoodsCalculatorBean {
    public GoodsCalculator calculator;
    public Goods goods;
    /**
     * Set to true by GoodsCalculatorManager.updateGoods when a discount amount is carried over to
     * the new calculator.
     */
    public boolean isDiscountEdit;
    public OnCalculatedListener listener;

    public GoodsCalculatorBean(GoodsCalculator calculator, Goods goods, OnCalculatedListener listener) {
        this(calculator, goods, false, listener);
    }

    public GoodsCalculatorBean(GoodsCalculator calculator, Goods goods,
                               boolean isDiscountEdit, OnCalculatedListener listener) {
        this.calculator = calculator;
        this.goods = goods;
        this.isDiscountEdit = isDiscountEdit;
        this.listener = listener;

        //设置数据
        calculator.goods = goods;
        calculator.listener = listener;
        calculator.bean.price = goods.getPrice();
        this.calculator.bean.count = this.goods.getCount();
        this.calculator.bean.money = this.goods.getMoney();
        // Discount fields are defaulted to empty only when unset, so a value already in the
        // calculator's bean is kept.
        if (this.calculator.bean.discountMoney == null) {
            this.calculator.bean.discountMoney = "";
        }
        if (this.calculator.bean.discountRatio == null) {
            this.calculator.bean.discountRatio = "";
        }

        if (this.goods.getIsNoTaxMoney() != null) {
            boolean isNoTaxMoney = this.goods.getIsNoTaxMoney();
            if (isNoTaxMoney) {
                String dataCount = this.calculator.bean.count;
                String dataMoney = this.calculator.bean.money;
                String taxRate = this.goods.getTaxRate();
                // Skipped for empty or zero money. Otherwise money + money × taxRate is rounded to
                // 2 places, e.g. money "100" with tax rate "0.13" gives 113.00.
                if (!TextUtils.isEmpty(dataMoney) && AppUtils.compareDecimal(dataMoney, "0") != 0) {
                    //将不含税金额，转换为含税金额
                    String noTaxToTaxMoney = AppUtils.roundDecimal(AppUtils.addDecimal(dataMoney, AppUtils.multiplyDecimal(dataMoney, taxRate)), 2);
                    this.calculator.bean.money = noTaxToTaxMoney;
                    if (!TextUtils.isEmpty(dataCount) && AppUtils.compareDecimal(dataCount, "0") != 0) {
                        //重新计算单价，因为计算出的含税金额不是原始的数据了，需要重新计算。单价通过含税金额计算出来的。
                        String price = AppUtils.stripTrailingZeros2(AppUtils.divideDecimal(noTaxToTaxMoney, dataCount, 8));
                        this.calculator.bean.price = price;
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "GoodsCalculatorBean(calculator=" + calculator + ", goods=" + goods
                + ", isDiscountEdit=" + isDiscountEdit + ", listener=" + listener + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoodsCalculatorBean)) {
            return false;
        }
        GoodsCalculatorBean other = (GoodsCalculatorBean) o;
        if (!Objects.equals(calculator, other.calculator)) {
            return false;
        }
        if (!Objects.equals(goods, other.goods)) {
            return false;
        }
        if (isDiscountEdit != other.isDiscountEdit) {
            return false;
        }
        if (!Objects.equals(listener, other.listener)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-multiplier scheme as CalculatorResBean, with the boolean counting as 1
        // or 0.
        int result = calculator.hashCode() * 31;
        result = (goods.hashCode() + result) * 31;
        result = (result + (isDiscountEdit ? 1 : 0)) * 31;
        return result + (listener == null ? 0 : listener.hashCode());
    }
}
