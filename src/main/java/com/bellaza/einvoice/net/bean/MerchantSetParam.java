package com.bellaza.einvoice.net.bean;

public class MerchantSetParam {
    /**
     * Type "0" sets the cursor mode and "1" the default issuer; Values carries the value.
     */
    public String Type;// 设置商家 0:开票光标控制模式   1:指定默认开票人
    public String Values;// 设置商家 0:开票光标控制模式   1:指定默认开票人
    public String MerchantID; // 门店编号
    public String MerchantStoreID; // 门店ID
}
