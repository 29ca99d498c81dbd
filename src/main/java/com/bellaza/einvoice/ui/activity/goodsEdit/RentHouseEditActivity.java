package com.bellaza.einvoice.ui.activity.goodsEdit;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellaza.einvoice.R;
import com.bellaza.einvoice.net.bean.SpecialInvoiceRealEstateBean;

import java.util.Calendar;
import java.util.Locale;

import app.click.ClickDispatcher;
import app.click.TaggedClickListener;
import app.goods.AddressPickerListener;
import app.goods.RentHouseCrossRegionListener;
import app.goods.RentHouseSaveListener;
import app.ui.base.BaseActivity;
import binding.RentHouseEditBinding;
import ui.password.InvoicePrintInfo;

/**
 * Lease data of issue type 106: address (through the address picker), detailed address,
 * certificate number, lease dates, area unit and cross-region flag. Saving returns the
 * SpecialInvoiceRealEstateBean as result extra "EDIT_ITEM".
 */
public class RentHouseEditActivity extends BaseActivity {

    public RentHouseEditBinding binding;
    public SpecialInvoiceRealEstateBean realEstateBean;
    public String province;
    public String city;
    public String county;
    public InvoicePrintInfo unitPopup;
    public InvoicePrintInfo crossRegionPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_rent_house_edit, null, false);
        binding = new RentHouseEditBinding((LinearLayout) root, root.findViewById(R.id.btn_ic_left),
                (TextView) root.findViewById(R.id.tv_address), (EditText) root.findViewById(R.id.et_detail_address),
                (EditText) root.findViewById(R.id.et_cert_number), (TextView) root.findViewById(R.id.tv_rent_date_begin),
                (TextView) root.findViewById(R.id.tv_rent_date_end), (TextView) root.findViewById(R.id.tv_area_unit),
                (TextView) root.findViewById(R.id.tv_cross_region), root.findViewById(R.id.btn_save));
        setContentView(binding.root);
        ((TextView) root.findViewById(R.id.tv_title)).setText(R.string.issue_rent_house_title);
        binding.backButton.setOnClickListener(new RentHouseCrossRegionListener(this, 0));
        binding.address.setOnClickListener(new AddressPickerListener(this, 0));
        binding.rentDateBegin.setOnClickListener(new RentHouseSaveListener(this, 0));
        binding.rentDateEnd.setOnClickListener(v -> showDatePicker(false));
        binding.tvUnit.setOnClickListener(new ClickDispatcher(this, 3));
        binding.crossRegion.setOnClickListener(new RentHouseCrossRegionListener(this, 1));
        binding.saveButton.setOnClickListener(new TaggedClickListener(this, 2));
    }

    /** Checks the form and, when it is complete, returns the bean (RentHouseSaveListener). */
    public final void submit(boolean fromBack) {
        new RentHouseSaveListener(this, 1).onClick(binding.saveButton);
    }

    /** Picks the first (begin true) or last day of the lease as yyyy年MM月dd日 (the request turns it into yyyyMMdd). */
    public final void showDatePicker(boolean begin) {
        Calendar calendar = Calendar.getInstance();
        TextView target = begin ? binding.rentDateBegin : binding.rentDateEnd;
        new DatePickerDialog(this, (view, year, month, day) ->
                target.setText(String.format(Locale.CHINA, "%04d年%02d月%02d日", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
