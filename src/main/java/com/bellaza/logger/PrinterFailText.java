/*
 * Carries a printer failure record (error code, message and a time string) as a BaseModule typed
 * "PrinterFail", so Logger.logObj filters and labels it under that key and serializes these fields
 * as JSON.
 */
package com.bellaza.logger;

public class PrinterFailText extends BaseModule {
    private String ErrCode;
    private String ErrMsg;
    private String Time;

    public PrinterFailText() {
        type = "PrinterFail";
    }

    public PrinterFailText(String errCode, String errMsg, String time) {
        ErrCode = errCode;
        ErrMsg = errMsg;
        Time = time;
        type = "PrinterFail";
    }

    public String getErrCode() {
        return ErrCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public String getTime() {
        return Time;
    }

    public void setErrCode(String errCode) {
        ErrCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public void setTime(String time) {
        Time = time;
    }
}
