/*
 * Holds a user's identity, token and signature, merchant and store assignment, organisation data
 * and feature flags, mostly as strings. isShowMerchant is the only method and reads
 * AuthorityTemplateId alone.
 */
package com.bellaza.einvoice.net.bean;

public class UserInfoBean {

    public String Sign;
    public String TimeStamp;
    /**
     * UserId and UserID further down differ only in letter case and are separate fields.
     */
    public String UserId;
    public String UserToken;
    public String RealName;
    public String NickName;
    public String UserID;
    public String ValidCode;
    public String IsNeedChangePwd;
    public String IsNeedResetPwd;
    public String Password;
    public String UserRealName;
    public String PublicID;
    public String MerchantName;
    public String MerchantID;//商户编码
    public String MerchantStoreName;
    public String MerchantStoreID;
    public String CipMerchantId;
    public String CipMerchantStoreId;
    public int CipOrgType;
    public int CipOrgId;
    public String CipOrgName;
    /**
     * The value that isShowMerchant compares against 8.
     */
    public int AuthorityTemplateId;
    public String UserMobilePhone;
    public int State;
    public String IsInvoiceImport;
    public String IsAdmin;
    public String IsSuperiorOneTimeLoading;//是否支持一次性开票
    /**
     * 是否显示商家信息
     */
    public String IsShowMerchant;
    public String IsSendSms;//是否发送短信
    public int BatchExportPageNum;

    public String CipUserId;

    /**
     * 第三方电子发票平台对接配置
     */
    public int ElecInvPlatformId;
    /**
     * 高级特殊授权类型
     */
    public int SuperiorSpecialAuthType;

    public int IsShowInvoiceCode;//是否显示发票代码相关功能

    // Merchant info is shown only for authority template 8
    public boolean isShowMerchant(){
        // Ignores the IsShowMerchant string field, so the two can disagree. For example,
        // AuthorityTemplateId 3 gives false whatever IsShowMerchant holds.
        return AuthorityTemplateId == 8;
    }

}
