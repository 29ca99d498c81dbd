/*
 * Serializable request for issuing an invoice: the item list, purchaser details and flags,
 * merchant contact and bank details, remarks and checking options. UiType defaults to 3 and
 * CheckType to 4. The four merchant contact and bank fields start as empty strings rather than
 * null, while the other strings start null.
 */
package com.bellaza.einvoice.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 开票请求参数
 */
public class InvoiceRequestParam implements Serializable {

    //    3-应用库开票；4-高端版开票；5-专控开票
    public int UiType = 3;

    //    商品信息-商品集合
    public List<OrderItemBean> ItemList;

    //    指定了发票类型0：不指定，1：普通发票，2：专用发票
    public String InvoiceType;

//    采购方名称
    public String PurchaserName;

//    采购方税号
    public String PurchaserTaxID;

//    专票信息
    public SpecialInvoiceRealEstateBean RealEstateInfo;

//    采购方开户银行
    public String PurchaserBank;

//    采购方开户账号
    public String PurchaserAccount;

//    采购方地址
    public String PurchaserAddr;

//    采购方邮箱
    public String PurchaserEmail;

//    采购方手机号
    public String PurchaserMobile;

//    采购方电话
    public String PurchaserPhone;

//    是否打印购买方开户银行信息
    public String IsShowPurchaserBankInfo;

//    是否打印销售方开户银行信息
    public String IsShowMerchantBankInfo;

//    购方是自然人
    public String IsPurchaserNaturalPerson;

//    是否指定了门票附加类型0：不指定，1：门票发票
    public String SpecialInvoiceType;

    /**
     * Store code, sent together with MerchantStoreID below.
     */
    public String MerchantID;

    // （备注：用户输入或修改后传入）
    public String MerchantAddress = "";

    // （备注：用户输入或修改后传入）
    public String MerchantPhone = "";

    // （备注：用户输入或修改后传入）
    public String MerchantBank = "";

    // （备注：用户输入或修改后传入）
    public String MerchantBankAccount = "";

    // 发票备注
    public String Remarks;

    /**
     * Store ID, paired with MerchantID above.
     */
    public String MerchantStoreID;

    public int PurchaserInfoFlag;

    // 0:免校验;1:需要校验; 2:自动提交;3:手动提交;4:手动输入（不需要此字段时，默认为4)
    public int CheckType = 4;

    // (不需要此字段时，默认为空)
    public String EtaxLoginName;

    // (不需要此字段时，默认为空)
    public String CommDeviceSN;

}
