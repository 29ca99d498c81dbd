/*
 * Paged goods query for one store, filterable by item name.
 */
package com.bellaza.einvoice.net.bean;

public class MerchantGoodsParam {

    public int offset;// 当前页码,从0开始
    public String ItemName;
    public int limit;// 每页显示条数

    public String MerchantID; // 门店编号
    public String MerchantStoreID; // 门店ID
}
