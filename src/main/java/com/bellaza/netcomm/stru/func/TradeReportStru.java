package com.bellaza.netcomm.stru.func;

public class TradeReportStru {
    /// 交易上传请求---------------------------------------------------------------------------------------------
    public class TradeReport {
        public Integer MerchantId;        // [必填] 商户Id
        public Integer MerchantStoreId;    // [必填] 门店Id
        public Integer DeviceId;        // [必填] 交易设备Id
        public String OwnOrderID;        // [必填] 交易号，唯一标识
        public boolean IsSync = true;                        // [必填] 是否同步，如果是，则会等待服务器端返回开票的结果，否则只返回OwnOrderId
        public int SubmitRequestDeadline = 0;                // [选填] 开票请求结束时间
        /**
         * Holds DetailStates.value(), not the enum. The default 0 equals DetailStates.None.
         */
        public int DetailState;                // [必填] 获取交易详情的状态，见枚举 DetailStates 说明
        public String DeviceOrderID;                    // [必填] 门店交易号 （小票号/内部交易号）
        /**
         * Holds InvoiceStrategies.value(). The default 0 matches no strategy, so it has to be set.
         */
        public int InvoiceStrategy;        // [必填] 交易上传时指定的开票策略
        public String Details;                            // [必填] 交易详情Json
    }

    /// 交易上传应答---------------------------------------------------------------------------------------------
    public class TradeReportAck {
        public String OwnOrderID = null;                    // [必填] 订单号，唯一标识
        public String QrCode = null;            // [选填] 图片URL地址
        public String BrowseUrl = null;            // [选填] 链接URL地址
    }
}
