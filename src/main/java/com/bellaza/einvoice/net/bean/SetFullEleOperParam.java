/*
 * Carries account, operator, merchant and store IDs, plus an authority level that defaults to 32.
 */
package com.bellaza.einvoice.net.bean;

public class SetFullEleOperParam {
    public String MerchantID;
    public String MerchantStoreID;
    public String FullEleAccId;
    public String OpratorUserId;
    public int OpratorAuthLevel = 32;
}
