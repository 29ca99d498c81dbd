/*
 * Holds one purchaser's tax ID, name, bank, account and contact details as plain strings.
 */
package com.bellaza.einvoice.net.bean;

public class PurchaserItemBean {
    public String PurchaserTaxId;
    public String PurchaserName;
    public String PurchaserBank;
    public String PurchaserAccount;
    public String PurchaserMobile;
    public String PurchaserAddr;
    public String PurchaserPhone;
    public String PurchaserEmail;
}
