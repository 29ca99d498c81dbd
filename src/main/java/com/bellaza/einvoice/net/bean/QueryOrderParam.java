/*
 * Holds order query filters. Only limit and offset are boxed Integers, so they stay null when not
 * set; every other filter is a String.
 */
package com.bellaza.einvoice.net.bean;

public class QueryOrderParam {
    public Integer limit ;//每页行数，按需传递
    public Integer offset ;//页码，按需传递
    public String PurName ;//抬头名称
    public String CreaterId ;//开票人名称
    public String InvoiceKind ;
    public String OrderState ;
    public String OrderNum ;//发票流水号
    /**
     * A fourteen-digit string from year down to seconds, as the sample value shows.
     */
    public String BeginTime ;//20171031000000
    public String EndTime ;//20201130235959
    public String MerchantID ;//商户编码
    public String MerchantStoreID ;
}
