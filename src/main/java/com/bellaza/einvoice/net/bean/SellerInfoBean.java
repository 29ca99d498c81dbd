/*
 * Holds seller details: state, remaining credit limit, QR URL, tax ID, service account,
 * organisation ID, and lists of accounts, address-and-phone entries, banks and operators.
 */
package com.bellaza.einvoice.net.bean;

import java.util.List;

public class SellerInfoBean {
    public int State;
    /**
     * Held as an int, so only whole values fit.
     */
    public int RemainCreditLimit;
    public String QrcodeUrl;
    public List<String> AccountList;//商户银行账号集合，包含公司地址
    public List<MerchantAddressAndPhoneBean> MerchantAddressAndPhoneList;//商户电话地址集合
    public List<MerchantBankAndAccountBean> MerchantBankAndAccountList;//商户银行集合
    public int MerBeloCipOrgId;//商户所属组织id
    public String TaxId;//纳税人识别号
    public String Account;//电子发票服务号（SPT）
    public List<String> OperatorList;//操作人列表
    public String Msg;//消息
}
