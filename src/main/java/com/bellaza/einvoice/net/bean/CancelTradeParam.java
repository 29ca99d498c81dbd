/*
 * Request to cancel trades, naming the store and an array of trade issue IDs.
 */
package com.bellaza.einvoice.net.bean;

public class CancelTradeParam {
    public String MerchantID;// 门店编码
    public String MerchantStoreID;// 门店ID
    public String[] TradeIssueIds;// 交易id集合
}
