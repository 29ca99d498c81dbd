/*
 * Shared callback whose meaning depends on which method fires. As an option-pick listener it
 * treats target as the rental-property screen and extra as the option list, and writes the chosen
 * option into the area-unit field. As a date listener it treats target as the stock screen and
 * extra as a SimpleDateFormat, then updates the date label.
 */
package app.goods;

import app.picker.OnDateSelectedListener;
import app.ui.base.BaseActivity;

import com.bellaza.einvoice.ui.activity.goodsEdit.RentHouseEditActivity;
import com.bellaza.einvoice.ui.activity.set.OilStockActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ui.password.InvoicePrintInfo;

/** @noinspection NullableProblems, DefaultLocale */
public final class PickerCallback implements InvoicePrintInfo.OnPickListener, OnDateSelectedListener {

    public final Object extra;
    public final BaseActivity target;

    /**
     * The runtime type of extra must match the method that will be called, or the casts there
     * fail.
     */
    public PickerCallback(BaseActivity target, Object extra) {
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onOptionSelected(String item, int position) {
        RentHouseEditActivity editActivity = (RentHouseEditActivity) this.target;
        ArrayList<String> options = (ArrayList) this.extra;
        editActivity.binding.areaUnit.setText(options.get(position));
    }

    @Override
    public void onDateSelected(Date date) {
        OilStockActivity stockActivity = (OilStockActivity) this.target;
        SimpleDateFormat format = (SimpleDateFormat) this.extra;
        try {
            stockActivity.selectedDate = date;
            stockActivity.binding.dateText.setText(format.format(date));
            // A new query runs only when loadedData is non-null; otherwise only the stored date
            // and the label change.
            if (stockActivity.loadedData != null) {
                stockActivity.queryStock(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
