/*
 * Click handler for the rental-property screen. Mode 0 opens the date picker with the argument
 * true. Any other mode checks the form fields in a fixed order and shows a toast for the first
 * empty one. When every check passes, it fills the real-estate bean from the form and the stored
 * region names, returns it in the result Intent under "EDIT_ITEM", and closes the screen.
 */
package app.goods;

import android.content.Intent;
import android.os.Bundle;

import app.chinese.FileUtil;

import com.bellaza.einvoice.net.bean.SpecialInvoiceRealEstateBean;
import com.bellaza.einvoice.ui.activity.goodsEdit.RentHouseEditActivity;

/** @noinspection NullableProblems, DefaultLocale, CallToPrintStackTrace */
public final class RentHouseSaveListener implements android.view.View.OnClickListener {

    public final int mode;
    public final RentHouseEditActivity activity;

    public RentHouseSaveListener(RentHouseEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public void onClick(android.view.View view) {
        switch (mode) {
            case 0: {
                RentHouseEditActivity editActivity = this.activity;
                editActivity.showDatePicker(true);
                return;
            }
            default: {
                RentHouseEditActivity editActivity = this.activity;
                String message;
                // Checks run from top to bottom, so only the first missing field is reported. For
                // example, with the address filled but the detail empty, the toast asks for the
                // detailed address and later fields are not checked.
                if (editActivity.binding.address.length() == 0) {
                    message = "请选择不动产地址";
                } else if (editActivity.binding.detailAddress.length() == 0) {
                    message = "请输入详细地址";
                } else if (editActivity.binding.rentDateBegin.length() == 0) {
                    message = "请选择租赁起始日期";
                } else if (editActivity.binding.rentDateEnd.length() == 0) {
                    message = "请选择租赁截止日期";
                } else if (editActivity.binding.certNumber.length() == 0) {
                    // The prompt tells the user to enter "无" (none) when there is no certificate,
                    // so a missing certificate can still pass this check.
                    message = "请输入证书编号，若没有证书填写“无”";
                } else if (editActivity.binding.areaUnit.length() == 0) {
                    message = "请选择面积单位";
                } else {
                    // The cross-region flag is the last required field; if it is empty, the toast
                    // after this block asks for it.
                    if (editActivity.binding.crossRegion.length() != 0) {
                        // Empty detail text ends the click with no toast
                        // and no result.
                        if (android.text.TextUtils.isEmpty(editActivity.binding.detailAddress.getText().toString())) {
                            return;
                        }
                        // An existing bean is reused, so any fields not set here keep their
                        // earlier values.
                        if (editActivity.realEstateBean == null) {
                            editActivity.realEstateBean = new SpecialInvoiceRealEstateBean();
                        }
                        editActivity.realEstateBean.setAddress(editActivity.binding.address.getText().toString());
                        editActivity.realEstateBean.setDetailedAddress(editActivity.binding.detailAddress.getText().toString());
                        editActivity.realEstateBean.setRealEstateCertSn(editActivity.binding.certNumber.getText().toString());
                        // Only the exact text "是" gives 1; anything else, including "否", gives 0.
                        editActivity.realEstateBean.setIsCrossRegion(editActivity.binding.crossRegion.getText().toString().equals("是") ? 1 : 0);
                        editActivity.realEstateBean.setAreaUnit(editActivity.binding.areaUnit.getText().toString());
                        editActivity.realEstateBean.setRentDateBegin(editActivity.binding.rentDateBegin.getText().toString());
                        editActivity.realEstateBean.setRentDateEnd(editActivity.binding.rentDateEnd.getText().toString());
                        SpecialInvoiceRealEstateBean bean = editActivity.realEstateBean;
                        // The region names come from the activity's province, city and county
                        // fields rather than from the form text.
                        bean.province = editActivity.province;
                        bean.city = editActivity.city;
                        bean.county = editActivity.county;
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("EDIT_ITEM", editActivity.realEstateBean);
                        intent.putExtras(bundle);
                        // -1 is the value of Activity.RESULT_OK.
                        editActivity.setResult(-1, intent);
                        editActivity.finish();
                        return;
                    }
                    message = "请选择跨地市标志";
                }
                editActivity.showToast(message);
            }
        }
    }
}
