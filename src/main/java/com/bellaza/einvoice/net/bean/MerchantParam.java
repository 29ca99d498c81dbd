/*
 * Request holding store, account, tax, device SN and trade identifiers, all as strings.
 */
package com.bellaza.einvoice.net.bean;

public class MerchantParam {
    public String Account;
    public String CipOrgId;
    public String MerchantID;
    public String MerchantStoreID;
    public String SN;
    public String TaxId;
        public String TradeIssueId;
}
