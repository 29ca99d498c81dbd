/*
 * Merchant address, phone, bank and bank account, held as four plain strings.
 */
package com.bellaza.einvoice.net.bean;

public class MerchantAddressAndPhoneBean {
   public String MerchantAddress;
    public String MerchantPhone;

    public String MerchantBank;
    public String MerchantBankAccount;
}
