/*
 * Carries retry values: retry type, trade issue ID, reason code, device serial, account, merchant
 * and store IDs, and a code.
 */
package com.bellaza.einvoice.net.bean;

public class TryIssueParam {
    public String RetryType;
    public String TradeIssueId;
    public int NegInvReason;
    public String CommDeviceSN;
    public String Account;//UserID
    public String MerchantID;//商户编码
    public String MerchantStoreID;//商户门店编码
    public String Code;
}
