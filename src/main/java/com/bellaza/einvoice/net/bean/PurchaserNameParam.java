/*
 * Carries a merchant ID, a store ID and a purchaser name together.
 */
package com.bellaza.einvoice.net.bean;

public class PurchaserNameParam {

    public String MerchantID;

    public String MerchantStoreID;

    public String PurchaserName;

}
