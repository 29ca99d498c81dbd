/*
 * Request and ack pair: a boxed device ID goes out, null until set, and an auth string comes back.
 */
package com.bellaza.netcomm.stru.func;

/**
 * 交易接口：授权库开发包
 */
public class HxLibAuthStru {
    public class HxLibAuthReq {
        /**
         *计税设备ID
         */
        public Integer TaxDeviceId;
    }
    public class HxLibAuthAck {
        /**
         *加密串，交易库解密
         */
        public String AuthData;
    }
}
