/*
 * Lists goods being added to an invoice, each row tied to the GoodsCalculatorBean at its position
 * in goodsList. Binding moves the bean's calculator onto the row's price, count, money and
 * discount editors. It then fills those editors from the calculator's bean and recomputes the
 * money. The discount block appears only for beans flagged for discount editing, and the down icon
 * gets an ActionClickListener that holds the row's holder.
 */
package app.invoice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.calculator.GoodsCalculatorBean;
import app.click.ActionClickListener;
import app.invoice.SessionState;
import util.AppUtils;
import com.bellaza.einvoice.R;
import com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditCount;
import com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditDiscount;
import com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditDiscountRatio;
import com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditMoney;
import com.bellaza.einvoice.ui.activity.goodsEdit.goodsCalculate.view.EditPrice;

import java.util.List;

public class GoodsIssueAdapter  extends RecyclerView.Adapter {

    public LayoutInflater inflater;

    /**
     * The listener is stored, but GoodsIssueListener declares no methods.
     */
    public GoodsIssueListener listener;

    public interface GoodsIssueListener {

    }

    /**
     * Stays null until it is assigned from outside; while it is null the list shows no rows.
     */
    public List<GoodsCalculatorBean> goodsList = null;

    public GoodsIssueAdapter(Context context, GoodsIssueListener listener) {
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        if (goodsList == null) {
            return 0;
        } else {
            return goodsList.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup Parent, int i) {
        View itemView = inflater.inflate(R.layout.item_goods_issue, Parent, false);
        RecyclerView.ViewHolder holder = new GoodsIssueViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        GoodsIssueViewHolder inVoiceViewHolder = (GoodsIssueViewHolder) holder;
        final GoodsCalculatorBean goodsBean = goodsList.get(position);
        // The calculator is unbound before setViews so that it drops any views it held earlier.
        // Holders are recycled, so a bean's calculator may have been attached to another row's
        // editors.
        goodsBean.calculator.unbindViews();
        // Passes mode 3 to setViews when SessionState's price mode is on, and 1 otherwise; the
        // view arguments are the same in both cases.
        if (SessionState.isPriceModeEnabled()) {
            goodsBean.calculator.setViews(3, inVoiceViewHolder.priceView, inVoiceViewHolder.countView, inVoiceViewHolder.moneyView, inVoiceViewHolder.discountMoneyView, inVoiceViewHolder.discountRatioView);
        } else {
            goodsBean.calculator.setViews(1, inVoiceViewHolder.priceView, inVoiceViewHolder.countView, inVoiceViewHolder.moneyView, inVoiceViewHolder.discountMoneyView, inVoiceViewHolder.discountRatioView);
        }
        goodsBean.calculator.bindViews();
        if (goodsBean.isDiscountEdit) {
            inVoiceViewHolder.discountLayout.setVisibility(View.VISIBLE);
            inVoiceViewHolder.discountLineView.setVisibility(View.VISIBLE);
        } else {
            inVoiceViewHolder.discountLayout.setVisibility(View.GONE);
            inVoiceViewHolder.discountLineView.setVisibility(View.GONE);
        }
        // The discount editors are filled even when the block is hidden, so the hidden views still
        // carry this bean's values.
        inVoiceViewHolder.discountMoneyView.setText(goodsBean.calculator.bean.discountMoney);
        inVoiceViewHolder.discountRatioView.setText(goodsBean.calculator.bean.discountRatio);
        // The title is "*", the catalog short name, "*", the item name, then the tax rate from
        // AppUtils.formatPercent in parentheses.
        inVoiceViewHolder.nameView.setText(new StringBuilder().append("*")
                .append(goodsBean.goods.getCatalogShortName()).
                        append("*")
                .append(goodsBean.goods.getItemName())
                .append("(")
                .append(AppUtils.formatPercent(goodsBean.goods.getTaxRate()))
                .append(")")
                .toString());

        inVoiceViewHolder.priceView.setText(goodsBean.calculator.bean.price);
        inVoiceViewHolder.countView.setText(goodsBean.calculator.bean.count);
        // Money is recalculated from the calculator's state before it is read, so moneyView shows
        // the computed value and not an earlier one.
        goodsBean.calculator.calculateMoney();
        inVoiceViewHolder.moneyView.setText(goodsBean.calculator.bean.money);
        // Each bind sets a fresh click listener built from this holder and the code 10.
        inVoiceViewHolder.downIcon.setOnClickListener(new ActionClickListener(inVoiceViewHolder, 10));

    }

    public final class GoodsIssueViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives anything that receives only the holder access to the enclosing adapter.
         */
        public final GoodsIssueAdapter adapter = GoodsIssueAdapter.this;
        public TextView nameView;
        public EditCount countView;
        public EditMoney moneyView;
        public EditPrice priceView;
        public TextView discountLineView;
        public ConstraintLayout discountLayout;
        public EditDiscount discountMoneyView;
        public EditDiscountRatio discountRatioView;
        public ImageView downIcon;

        public GoodsIssueViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            countView = itemView.findViewById(R.id.et_count);
            moneyView = itemView.findViewById(R.id.et_money);
            priceView = itemView.findViewById(R.id.et_price);
            discountLineView = itemView.findViewById(R.id.tv_discount_line);
            discountLayout = itemView.findViewById(R.id.cl_discount);
            discountMoneyView = itemView.findViewById(R.id.et_discount_money);
            discountRatioView = itemView.findViewById(R.id.et_discount_ratio);
            downIcon = itemView.findViewById(R.id.iv_down);
        }
    }

}
