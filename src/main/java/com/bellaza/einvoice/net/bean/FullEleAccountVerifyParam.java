/*
 * Request to verify an invoicing account with a verification code, with the org IDs held as ints.
 */
package com.bellaza.einvoice.net.bean;

public class FullEleAccountVerifyParam {
   public int CipOrgId;
   public int AuthState;
   public int AccountCipOrgId;// 开票账户信息
   public String TaxId;
   public String Account;
    public String VerifyCode;
    public int LoginAuth;
}
