/*
 * Fills one row of an order's goods list from an order-detail line item, turning its string fields
 * into display text with a yuan suffix. Names get the catalog short name as a prefix and money
 * values are scaled to two places. The total after discount is derived when needed, and the four
 * discount views show only when a tax-excluded discount is present.
 */
package app.invoice.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.OrderDetailBean;

import text.MessageFormatter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import util.AppUtils;

/**
 * Binds one goods line of an order: name, prices, tax, discount and quantity.
 */
public final class GoodsItemConverter extends BaseQuickAdapter<Object, BaseViewHolder> implements LoadMoreModule {
    
    public GoodsItemConverter() {
        super(R.layout.item_order_goods, null);
    }

    @Override
    public final void convert(final BaseViewHolder baseViewHolder, Object item) {
        // Every item must be an order line model; anything else fails with ClassCastException.
        final OrderDetailBean.ItemListModel itemListModel = (OrderDetailBean.ItemListModel) item;
        // Prefixes the catalog short name between asterisks unless the name already starts with
        // it: short name X and name Pen give *X*Pen, while *X*Pen stays as is.
        String name = itemListModel.ItemName.startsWith("*" + itemListModel.CatalogShortName + "*")
                     ? itemListModel.ItemName
                     : "*" + itemListModel.CatalogShortName + "*" + itemListModel.ItemName;
        baseViewHolder.setText(R.id.tv_name, name);
        baseViewHolder.setText(R.id.tv_standard, itemListModel.Specifications);
        if (!TextUtils.isEmpty(itemListModel.UnitPrice)) {
            String price = AppUtils.scaleDecimal(itemListModel.UnitPrice, 2);
            // The scaled text is used only when it is longer than the raw price, so scaling can
            // pad a value but never drop characters the raw string carries; otherwise the raw text
            // is shown.
            if (price.length() > itemListModel.UnitPrice.length()) {
                baseViewHolder.setText(R.id.tv_price, MessageFormatter.format(price, "元"));
            } else {
                baseViewHolder.setText(R.id.tv_price, itemListModel.UnitPrice + "元");
            }
        } else {
            baseViewHolder.setText(R.id.tv_price, "");
        }
        baseViewHolder.setText(R.id.tv_hjse, AppUtils.scaleDecimal(itemListModel.Tax, 2) + "元");
        baseViewHolder.setText(R.id.tv_je, AppUtils.scaleDecimal(itemListModel.AmountTaxExcluded, 2) + "元");
        String decimal = itemListModel.Amount;
        // With no total given, it is derived as tax plus the tax-excluded amount, scaled to two
        // places.
        if (TextUtils.isEmpty(decimal)) {
            decimal = AppUtils.scaleDecimal(AppUtils.addDecimal(itemListModel.Tax, itemListModel.AmountTaxExcluded), 2);
        }
        if (!TextUtils.isEmpty(decimal)) {
            if (!TextUtils.isEmpty(itemListModel.DiscountAmount)) {
                // A discount is subtracted from the total before display; without one the total
                // text is shown unscaled.
                String subtract = AppUtils.subtractDecimal(decimal, itemListModel.DiscountAmount);
                StringBuilder builder = new StringBuilder();
                builder.append(AppUtils.scaleDecimal(subtract, 2));
                builder.append("元");
                baseViewHolder.setText(R.id.tv_jshj, builder.toString());
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(decimal);
                builder.append("元");
                baseViewHolder.setText(R.id.tv_jshj, builder.toString());
            }
        }
        baseViewHolder.setText(R.id.tv_tax, AppUtils.formatPercent(itemListModel.TaxRate));
        // The discount amount and discount tax views, with their titles, share this one flag and
        // appear only when a tax-excluded discount amount is present.
        boolean hideDiscount = true;
        if (!TextUtils.isEmpty(itemListModel.DiscountAmountTaxExcluded)) {
            baseViewHolder.setText(R.id.tv_discount_je, AppUtils.scaleDecimal(itemListModel.DiscountAmountTaxExcluded, 2) + "元");
            baseViewHolder.setText(R.id.tv_discount_tax, AppUtils.scaleDecimal(itemListModel.DiscountTax, 2) + "元");
            hideDiscount = false;
        }
        baseViewHolder.setGone(R.id.tv_discount_je_title, hideDiscount);
        baseViewHolder.setGone(R.id.tv_discount_je, hideDiscount);
        baseViewHolder.setGone(R.id.tv_discount_tax_title, hideDiscount);
        baseViewHolder.setGone(R.id.tv_discount_tax, hideDiscount);
        if (!TextUtils.isEmpty(itemListModel.Quantity)) {
            String quantity = AppUtils.scaleDecimal(itemListModel.Quantity, 2);
            // Quantity follows the same longer-text rule as the unit price but carries no currency
            // suffix.
            if (quantity.length() > itemListModel.Quantity.length()) {
                baseViewHolder.setText(R.id.tv_sl, quantity);
            } else {
                baseViewHolder.setText(R.id.tv_sl, itemListModel.Quantity);
            }
        } else {
            baseViewHolder.setText(R.id.tv_sl, "");
        }
    }
}
