/*
 * Holds the real-estate details of a special invoice and checks that its required fields are
 * present. checkValid tests the bean in a fixed order and returns the prompt for the first failed
 * test, or null when all tests pass. It tests eight conditions: a null bean, an empty address,
 * detailed address, rent start date, rent end date, certificate number or area unit, and a null
 * cross-region flag. City, county, province, both prices, the land VAT file number and the
 * contract number are never checked.
 */
package com.bellaza.einvoice.net.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class SpecialInvoiceRealEstateBean implements Serializable{
    public String Address ;//不动产所在地市地址
    public String city ;//市地址
    public String county ;//区地址
    public String province ;//省地址
    public String DetailedAddress ;//不动产详细地址
    public String AreaUnit ;//面积单位
    public String RentDateBegin ;//租赁起始时间	20200806
    public String RentDateEnd ;//租赁终止时间	20200806
    public String RealEstateCertSn ;//不动产权证编号（没有证书填写“无” ）
    /**
     * Kept as a boxed Integer so that checkValid can tell an unset flag, which is null, from the
     * value 0.
     */
    public Integer IsCrossRegion ;//是否跨地市标志	(0否，1是）

    /**
     * A boxed Double that may be null, and checkValid never reads it.
     */
    public Double ActualPriseWithTax ;//租赁是不含税金额
    public Double ApprovedPriseWithTax ;//核准征收的租金
    public String LandVatFileSn ;//土增税完税凭证或不动产销售发票
    public String DigitalContractRegisteredSn ;//数电合同登记号

    /**
     * TextUtils.isEmpty treats both null and "" as empty. For example, a bean with Address set but
     * an empty DetailedAddress returns the detailed-address prompt, and the fields after it are
     * not examined.
     */
    public static String checkValid(SpecialInvoiceRealEstateBean realEstateBean){
        if(realEstateBean == null){
            return "请填写不动产特定信息";
        }
        if (TextUtils.isEmpty(realEstateBean.getAddress())) {
            return "请选择不动产地址";
        }
        if (TextUtils.isEmpty(realEstateBean.getDetailedAddress())) {
            return "请输入详细地址";
        }
        if (TextUtils.isEmpty(realEstateBean.getRentDateBegin())) {
            return "请选择租赁起始日期";
        }
        if (TextUtils.isEmpty(realEstateBean.getRentDateEnd())) {
            return "请选择租赁截止日期";
        }
        if (TextUtils.isEmpty(realEstateBean.getRealEstateCertSn())) {
            return "请输入证书编号，若没有证书填写“无”";
        }
        if (TextUtils.isEmpty(realEstateBean.getAreaUnit())) {
            return "请选择面积单位";
        }
        if (realEstateBean.getIsCrossRegion()==null) {
            return "请选择跨地市标志";
        }
        // Reached only when none of the earlier checks returned.
        return null;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getDetailedAddress() {
        return DetailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        DetailedAddress = detailedAddress;
    }

    public String getAreaUnit() {
        return AreaUnit;
    }

    public void setAreaUnit(String areaUnit) {
        AreaUnit = areaUnit;
    }

    public Integer getIsCrossRegion() {
        return IsCrossRegion;
    }

    /**
     * Takes a primitive int and boxes it, so after any call to this setter the field is non-null.
     */
    public void setIsCrossRegion(int isCrossRegion) {
        IsCrossRegion = isCrossRegion;
    }

    public String getRentDateBegin() {
        return RentDateBegin;
    }

    public void setRentDateBegin(String rentDateBegin) {
        RentDateBegin = rentDateBegin;
    }

    public String getRentDateEnd() {
        return RentDateEnd;
    }

    public void setRentDateEnd(String rentDateEnd) {
        RentDateEnd = rentDateEnd;
    }

    public String getRealEstateCertSn() {
        return RealEstateCertSn;
    }

    public void setRealEstateCertSn(String realEstateCertSn) {
        RealEstateCertSn = realEstateCertSn;
    }
}
