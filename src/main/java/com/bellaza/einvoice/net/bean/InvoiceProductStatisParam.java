package com.bellaza.einvoice.net.bean;

import java.util.List;

public class InvoiceProductStatisParam {
    /**
     * Null defaults keep these filters unset. 0 would select a real disk type.
     */
    public String UiskSN = null;//盘编号
    public Integer DiskType =null;// 盘类型 0:国税 1:地税  2：电子行业盘
    public Integer InvoiceType = null;// 发票类型 CFS-退货 CQS-开票 JFS-换货
    public List<String> productCatalogCode;// 产品编码
    public String StartTime;// 查询的起始时间
    public String EndTime;// 查询的结束的时间
    public String MerchantID;//门店编码
    public String MerchantStoreID;//门店ID
}
