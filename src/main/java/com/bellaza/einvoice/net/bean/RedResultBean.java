/*
 * Holds four result strings, including a failed order ID and a trade issue ID.
 */
package com.bellaza.einvoice.net.bean;

public class RedResultBean {
    public String DebitCommonError;
    public String FailOrderId;
    public String NegFailType;
    public String TradeIssueId;
}
