/*
 * Passes choices made in a TaxRateSelector back into ShopGoodsEditActivity. Each callback that
 * carries a choice writes its label into the matching view on the activity's binding, records the
 * chosen index on the activity where there is one, and mirrors the value into the activity's
 * selectedSpbm. Writes to selectedSpbm are skipped while it is null, so labels and indices still
 * update before any code has been picked.
 */
package com.bellaza.einvoice.ui.activity.goodsEdit;

import com.bellaza.dbmg.dao.SpbmSelectedItem;

import util.AppUtils;

public final class ShopGoodsEditListener implements TaxRateSelector.TaxRateListener {
    public final ShopGoodsEditActivity activity;

    @Override
    public void onRateOptionsChanged() {
    }

    public ShopGoodsEditListener(ShopGoodsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpbmChanged(String splb, String code, String spjc) {
        this.activity.getBinding().spbmNameView.setText(splb);
        if (!this.activity.getBinding().goodsNameInput.hasFocus()) {
            ShopGoodsEditActivity shopGoodsEditActivity = this.activity;
            SpbmSelectedItem spbmSelectedItem = shopGoodsEditActivity.selectedSpbm;
            if (spbmSelectedItem != null && spbmSelectedItem != null) {
                shopGoodsEditActivity.getBinding().goodsNameInput.setText("*" + spbmSelectedItem.getSPBMJC() + "*" + this.activity.goodsName);
            }
        }
    }

    @Override
    public void onYhzcLabelChanged(String yhzc, int index) {
        this.activity.getBinding().yhzcView.setText(yhzc);
        this.activity.yhzcIndex = index;
        // Index 0 is the one choice that clears both the yhzc text and its flag. Any other index
        // stores the label and sets the flag to true.
        if (index == 0) {
            SpbmSelectedItem spbmSelectedItem = this.activity.selectedSpbm;
            if (spbmSelectedItem != null) {
                spbmSelectedItem.setYhzc(null);
            }
            SpbmSelectedItem spbmSelectedItem2 = this.activity.selectedSpbm;
            if (spbmSelectedItem2 != null) {
                spbmSelectedItem2.setBYhzc(false);
                return;
            }
            return;
        }
        SpbmSelectedItem spbmSelectedItem3 = this.activity.selectedSpbm;
        if (spbmSelectedItem3 != null) {
            spbmSelectedItem3.setYhzc(yhzc);
        }
        SpbmSelectedItem spbmSelectedItem4 = this.activity.selectedSpbm;
        if (spbmSelectedItem4 != null) {
            spbmSelectedItem4.setBYhzc(true);
        }
    }

    @Override
    public void onRateChanged(String taxRate, int position) {
        this.activity.getBinding().taxRateView.setText(taxRate);
        this.activity.taxRateIndex = position;
        SpbmSelectedItem spbmSelectedItem = this.activity.selectedSpbm;
        if (spbmSelectedItem != null) {
            // The raw label is passed through AppUtils.formatPercentNoZero before it is stored as
            // the ratio. The view keeps the unformatted text.
            spbmSelectedItem.setSpbmTaxRatio(AppUtils.formatPercentNoZero(taxRate));
        }
    }

    @Override
    public void onVatTypeChanged(String lslType, int position) {
        this.activity.getBinding().lslView.setText(lslType);
        this.activity.lslIndex = position;
        // Position 3 is the one choice that clears lsl and its flag. Every other position stores
        // the label and sets the flag to true.
        if (position == 3) {
            SpbmSelectedItem spbmSelectedItem = this.activity.selectedSpbm;
            if (spbmSelectedItem != null) {
                spbmSelectedItem.setLsl(null);
            }
            SpbmSelectedItem spbmSelectedItem2 = this.activity.selectedSpbm;
            if (spbmSelectedItem2 != null) {
                spbmSelectedItem2.setBLsl(false);
                return;
            }
            return;
        }
        SpbmSelectedItem spbmSelectedItem3 = this.activity.selectedSpbm;
        if (spbmSelectedItem3 != null) {
            spbmSelectedItem3.setLsl(lslType);
        }
        SpbmSelectedItem spbmSelectedItem4 = this.activity.selectedSpbm;
        if (spbmSelectedItem4 != null) {
            spbmSelectedItem4.setBLsl(true);
        }
    }
}
