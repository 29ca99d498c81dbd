/*
 * Pairs a scanned-payment upload (device, order, payer code, amount) with a result holding an
 * order id, QR code, success flag and error text.
 */
package com.bellaza.netcomm.stru.func;

public class PayScanStru {

    public class PayScanResult
    {
        public String OwnOrderID;
        public String QrCode;
        public Boolean IsPaymentSucceeded = false;
        public String ErrMsg;
    }

    public class PayScanUpload
    {
        public String TradeDetail;
        public String DeviceOrderID;
        public Integer DeviceId;
        public String PurchaserPayCode;
        /**
         * The amount is text, so any arithmetic on it needs a parse first.
         */
        public String RequestAmount;
        public Integer MerchantId;
        public Integer MerchantStoreId;
    }


}
