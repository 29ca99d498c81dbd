/*
 * Request and reply for a virtual U-disk lookup: the request sends a CoreId and a virtual merchant
 * ID, and the reply returns identity, contact and bank strings plus a per-invoice amount limit.
 */
package com.bellaza.netcomm.stru.func;

public class VirtualUdiskInfoStru {
    /// 查询请求
    public class VirtualUdiskInfoReq {
        public int CoreId;                // [必填] CoreId
        public int VirtualMerchantId;   // [必填] 虚拟商户Id
    }

    /// 应答
    public class VirtualUdiskInfoAck {
        public String UdiskSn = null;
        public String Name = null;
        public String TaxId = null;
        public String Address = null;
        public String Phone = null;
        public String BankName = null;
        public String BankAccount = null;
        public String TaxRates = null;
        public String InvoiceTypes = null;
        /**
         * Primitive double, so it reads 0.0 when unset while the string fields read null.
         */
        public double AmountLimitForSingleInvoice;
    }
}
