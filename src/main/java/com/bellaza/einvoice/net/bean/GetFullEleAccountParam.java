package com.bellaza.einvoice.net.bean;

public class GetFullEleAccountParam {
   public String MerchantID;// 门店编码
   public String MerchantStoreID;// 门店ID
   public String TaxId;// 企业的税号
   /**
    * Same template IDs as MerchantsBean: 8 administrator, 32 operator.
    */
   public String AuthorityTemplateId;// 权限模块的ID
   public int CipOrgId;// 企业的ID
}
