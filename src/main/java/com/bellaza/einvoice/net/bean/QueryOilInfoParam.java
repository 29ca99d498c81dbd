/*
 * Holds oil info query values: a month range, paging values, an input key and merchant and store
 * IDs, all kept as strings.
 */
package com.bellaza.einvoice.net.bean;

public class QueryOilInfoParam {
    public String Account;
    public String MonthStart;
    public String MonthEnd;
    public String limit;//每页显示条数
    public String offset;//页码
    public String InputKey;
    public String MerchantStoreID;//商户门店编码
    public String MerchantID;//商户编码
}
