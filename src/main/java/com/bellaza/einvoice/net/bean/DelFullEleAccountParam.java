/*
 * Request to delete an invoicing account; AccountCipOrgId is an int while CipOrgId is a string.
 */
package com.bellaza.einvoice.net.bean;

public class DelFullEleAccountParam {
   public String TaxId;// 所删除账户的门店的税号
   public String Account;// 账户信息
   public String CipOrgId;
   public int AccountCipOrgId;//账户信息
   public String MerchantID;//门店ID
   public String MerchantStoreID;//门店名称ID
}
