/*
 * Holds one goods line's values as text: price, count, tax, money, discount ratio and discount
 * amount. The fields are public and are written directly by GoodsCalculator's watchers and by
 * GoodsCalculatorBean. Equality and hashing compare all six fields, and two nulls count as equal.
 */
package app.calculator;

import java.util.Objects;

public final class CalculatorResBean {
    public String price = null;
    public String count = null;
    public String tax = null;
    public String money = null;
    public String discountRatio = null;
    public String discountMoney = null;

    @Override
    public final String toString() {
        return "CalculatorResBean(price=" + price + ", count=" + count + ", tax=" + tax + ", money=" + money
                + ", discountRatio=" + discountRatio + ", discountMoney=" + discountMoney + ")";
    }

    @Override
    public final boolean equals(Object o) {
        // Fields are compared in declaration order, and the first mismatch ends the check.
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalculatorResBean)) {
            return false;
        }
        CalculatorResBean other = (CalculatorResBean) o;
        if (!Objects.equals(price, other.price)) {
            return false;
        }
        if (!Objects.equals(count, other.count)) {
            return false;
        }
        if (!Objects.equals(tax, other.tax)) {
            return false;
        }
        if (!Objects.equals(money, other.money)) {
            return false;
        }
        if (!Objects.equals(discountRatio, other.discountRatio)) {
            return false;
        }
        if (!Objects.equals(discountMoney, other.discountMoney)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field's hash (zero for null) and multiplies by 31, so swapping
        // two field values changes the result. The last field is added without a final multiply.
        int result = (price == null ? 0 : price.hashCode()) * 31;
        result = (result + (count == null ? 0 : count.hashCode())) * 31;
        result = (result + (tax == null ? 0 : tax.hashCode())) * 31;
        result = (result + (money == null ? 0 : money.hashCode())) * 31;
        result = (result + (discountRatio == null ? 0 : discountRatio.hashCode())) * 31;
        return result + (discountMoney != null ? discountMoney.hashCode() : 0);
    }
}
