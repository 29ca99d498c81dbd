/*
 * Request naming a trade, by order ID plus merchant and store IDs, whose invoice is to be
 * reissued; create it through an outer instance.
 */
package com.bellaza.netcomm.stru.func;

public class TradeInvoiceRetryStru {
    /// 发起发票补发请求---------------------------------------------------------------------------------------------
    public class TradeInvoiceRetryReq {
        public String OwnOrderID = null;        // [必填] 交易号，唯一标识
        public Integer MerchantId;            // [必填] 商户Id
        public Integer MerchantStoreId;        // [必填] 门店Id
    }
}
