/*
 * Generic reply envelope: an error code, an error message, and a payload of the caller's chosen
 * type T in obj, each read and written through plain accessors.
 */
package com.bellaza.einvoice.net.bean;

//泛型bean
public class BaseResponse<T> {
    private int ErrCode;
    private String ErrMsg;
    private T obj;

    public int getErrCode() {
        return ErrCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public T getObj() {
        return obj;
    }

    public void setErrCode(int errCode) {
        ErrCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }
}
