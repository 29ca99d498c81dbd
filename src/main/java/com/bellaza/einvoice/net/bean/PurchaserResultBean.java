/*
 * Pairs a key string with the list of purchaser records stored under it.
 */
package com.bellaza.einvoice.net.bean;

import java.util.List;

public class PurchaserResultBean {
    public String Key;
    public List<PurchaserItemBean> Value;
}
