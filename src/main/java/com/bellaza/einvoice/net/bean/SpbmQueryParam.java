/*
 * Carries merchant and store IDs together with an item name and a catalog name.
 */
package com.bellaza.einvoice.net.bean;

public class SpbmQueryParam {
    public String MerchantID;
    public String MerchantStoreID;
    public String ItemName;
    public String CatalogName;
    
}
