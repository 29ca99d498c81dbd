package com.bellaza.einvoice.net.bean;

public class FullEleAuthParam {
   public String TaxId;
   public int CipOrgId;// 门店ID
    public String MerchantID;// 门店ID
    public String MerchantStoreID;// 门店ID
   /**
    * 1 logs the account in, 0 logs it out.
    */
   public int AuthState;// 登录状态：0  注销  1 登录
   public String Account;// 开票账号
    public String VerifyCode;//全电APP扫描后的验证码
}
