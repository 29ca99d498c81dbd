/*
 * Request and reply for modifying a trade: the request names the order and a modify type, and the
 * reply gives a success flag and message.
 */
package com.bellaza.netcomm.stru.func;

public class TradeModifyStru {
    /// 交易修改请求---------------------------------------------------------------------------------------------
    public class TradeModifyReq {
        public String OwnOrderID = null;                // [必填] 交易号，唯一标识
        public int SubmitRequestDeadline = 0;            // [选填] 请求结束时间
        public Integer ModifyType = null;                // [必填] 修改类型
    }

    /// 交易修改应答---------------------------------------------------------------------------------------------
    public class TradeModifyAck {
        /**
         * Starts null, so unboxing it before it is set throws NullPointerException.
         */
        public Boolean IsSucceeded;
        public String ResultMsg;
    }
}
