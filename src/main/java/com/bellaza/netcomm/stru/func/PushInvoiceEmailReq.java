/*
 * Names a merchant, store, order and customer email for an invoice email.
 */
package com.bellaza.netcomm.stru.func;

public class PushInvoiceEmailReq {
    public Integer MerchantId;
    public Integer MerchantStoreId;
    public String OwnOrderID = null;
    public String CustomerEmail = null;
}
