/*
 * Report-flag exchange: the request sends a library version and request string, and the ack says
 * whether that request and a server return are enabled. Both booleans stay false in an unfilled
 * ack.
 */
package com.bellaza.netcomm.stru.func;

/**
 * 交易接口：授权库开发包
 */
public class HxReportStru {
    public class HxReportFlagReqStru {
        public String LibVer = null;
        public String LibRequestStr = null;
    }

    public class HxReportFlagAckStru {
        public boolean IsLibRequestEnabled = false;
        public String LibRequestStr = null;
        public boolean IsServerReturnEnabled = false;
        public String ReturnMsgToLib = null;
    }
}
