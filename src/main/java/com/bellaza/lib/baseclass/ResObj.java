/*
 * Carries the result of an operation: an error code that starts as the success code, an error
 * message, and two untyped payload objects.
 */
package com.bellaza.lib.baseclass;

import java.io.Serializable;

public class ResObj implements Serializable {
    public String errorCode = Constant.SUCCESS_CODE;//错误样式
    public String error = "";//错误信息
    public Object obj;//对象信息
    public Object secObj;//副对象信息

    @Override
    public String toString() {
        // Null payloads print as empty text rather than the word null.
        return "ResObj{" +
                "errorCode='" + errorCode + '\'' +
                ", error='" + error + '\'' +
                ", obj=" + (obj == null ? "" : obj.toString()) +
                ", secObj=" + (secObj == null ? "" : secObj.toString()) +
                '}';
    }
}
