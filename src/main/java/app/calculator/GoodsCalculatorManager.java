/*
 * Keeps the goods lines of one list in two parallel ArrayLists, goodsList and calculators, whose
 * entries share an index. Adding, replacing and updating goods each build a fresh GoodsCalculator
 * wrapped in a GoodsCalculatorBean with the shared listener, so no two lines share calculator
 * state. Clearing empties both lists together to keep them aligned.
 */
package app.calculator;

import com.bellaza.dbmg.dao.Goods;

import java.util.ArrayList;
import java.util.List;

import android.text.TextUtils;

import app.calculator.GoodsCalculator.OnCalculatedListener;

public final class GoodsCalculatorManager {
    public final ArrayList<GoodsCalculatorBean> calculators;
    public final ArrayList<Goods> goodsList;
    public final OnCalculatedListener listener;
    // Set when the goods panel is reset to an empty list.
    public boolean showEmpty;

    public GoodsCalculatorManager(OnCalculatedListener listener) {
        this.listener = listener;
        calculators = new ArrayList<>();
        goodsList = new ArrayList<>();
    }

    public boolean addGoods(Goods goods) {
        // The list is capped at 99 lines; false means the goods was not added.
        if (goodsList.size() == 99) {
            return false;
        }
        goodsList.add(goods);
        GoodsCalculatorBean goodsCalculatorBean = new GoodsCalculatorBean(new GoodsCalculator(),
                goods, listener);
        calculators.add(goodsCalculatorBean);
        return true;
    }

    public void replaceGoods(List<Goods> data, boolean isCash) {
        if (!isCash) {
            for (Goods goods : goodsList) {
            }
        }

        // Both lists are cleared before refilling, so each calculator's index matches its goods in
        // data's order.
        goodsList.clear();
        calculators.clear();

        goodsList.addAll(data);
        for (Goods goods : goodsList) {
            GoodsCalculator calculator = new GoodsCalculator();
            calculators.add(new GoodsCalculatorBean(calculator, goods, listener));
        }

        for (Goods goods : goodsList) {
        }
    }

    public void updateGoods(int position, Goods goods) {
        // position must be an existing index, since ArrayList.set throws otherwise.
        goodsList.set(position, goods);

        GoodsCalculatorBean oldGoodsCalculatorBean = calculators.get(position);
        GoodsCalculatorBean newGoodsCalculatorBean;
        String timelyDiscountMoney = oldGoodsCalculatorBean.calculator.bean.discountMoney;
        // A non-empty discount amount from the old calculator is copied into the new one, which is
        // flagged as a discount edit; otherwise the new line starts with empty discount fields.
        if (!TextUtils.isEmpty(timelyDiscountMoney)) {
            newGoodsCalculatorBean = new GoodsCalculatorBean(new GoodsCalculator(), goods, true, listener);
            //保留原计算器的折扣金额
            newGoodsCalculatorBean.calculator.bean.discountMoney = oldGoodsCalculatorBean.calculator.bean.discountMoney;
        } else {
            newGoodsCalculatorBean = new GoodsCalculatorBean(new GoodsCalculator(), goods, listener);
        }
        // The old calculator detaches from its views before it is replaced, so those views stop
        // feeding it.
        calculators.get(position).calculator.unbindViews();
        calculators.set(position, newGoodsCalculatorBean);
    }

    public void clearGoods(boolean isCash) {
        if (!isCash) {
            for (Goods goods : goodsList) {
            }
        }
        goodsList.clear();
        calculators.clear();
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public void unbindAll() {
        for (GoodsCalculatorBean goodsCalculatorBean : calculators) {
            goodsCalculatorBean.calculator.unbindViews();
        }
    }

    public GoodsCalculatorBean getLastBean() {
        // Returns null rather than throwing when there are no lines.
        if (calculators.size() == 0) return null;
        return calculators.get(calculators.size() - 1);
    }
}
