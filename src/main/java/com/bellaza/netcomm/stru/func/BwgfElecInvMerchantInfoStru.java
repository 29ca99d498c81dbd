/*
 * Holds a taxpayer ID, an interface credential and a numeric Id that starts at 0.
 */
package com.bellaza.netcomm.stru.func;

/**
 * 交易接口：交易码
 */
public class BwgfElecInvMerchantInfoStru {
    /**
     * 纳税人ID
     */
    public String TaxId = null;

    /**
     * 接口凭证
     */
    public String UserId = null;

    public long Id = 0;
}
