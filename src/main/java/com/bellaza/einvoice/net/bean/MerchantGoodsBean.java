/*
 * One page of goods: the total count and this page's rows.
 */
package com.bellaza.einvoice.net.bean;

import java.util.List;

public class MerchantGoodsBean {

    public int total;
    public List<MerchantGoodsItemBean> rows;
}
