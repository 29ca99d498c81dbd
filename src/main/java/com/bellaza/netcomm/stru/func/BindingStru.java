/*
 * Carries the scanner-device binding exchange: a request naming the operation and the device, and
 * an ack holding a numeric result and an error code. The helpers turn those codes into user-facing
 * Chinese messages. DeviceBindingResult.valueOf(int) maps an ack's result back to a constant.
 * valueNameOf builds a message from the same code plus a type that picks which identifiers the
 * user is told to check, and getErrMsg does this for the ErrCode strings.
 */
package com.bellaza.netcomm.stru.func;

import java.io.Serializable;

/**
 * 基础服务：扫描设备绑定
 */

public class BindingStru implements Serializable {
    /**
     * Implementing Serializable covers only this object. As a non-static inner class it also holds
     * a reference to the enclosing BindingStru, which is therefore Serializable as well.
     */
    public class BindingAck implements Serializable{
        public String ResName;
        public int ResValue;
    }
    public class BindingListAckItem implements Serializable {
        public String BusinessNo;
        public String TermialNo;
        public String VendorCode;
        public int Type;
    }
    /**
     * 操作类型枚举
     */

    public enum DeviceBindingOp {
        Bind(1), Disbind(2);

        private int _value;

        DeviceBindingOp(int value) {
            this._value = value;
        }

        public int value() {
            return _value;
        }
    }

    /**
     * opType defaults to Bind, and the boxed Integer fields stay null until set rather than
     * reading as 0.
     */
    public class ScannerDeviceBindingReq {
        public DeviceBindingOp opType = DeviceBindingOp.Bind;
        public Integer vendorId;
        public Integer productId;
        public Integer deviceType;
        public Integer coreId;
        public String versionInfo = null;
    }
    /**
     * 结果枚举
     */
    public enum DeviceBindingResult {
        Succeeded(0), AlreadyBoundToCurrent(1), DeviceNotFound(2), AlreadyBoundToOther(3), NotBoundToCurrent(4), UnknownError(100);

        private int _value;


        DeviceBindingResult(int value) {
            this._value = value;
        }

        public int value() {
            return _value;
        }
        /**
         * Overloads the enum's built-in valueOf(String) and reverses value(): 3 gives
         * AlreadyBoundToOther, but any code not listed, such as 5, gives null, so callers must
         * null-check.
         */
        public static DeviceBindingResult valueOf(int iValue) {
            switch (iValue) {
                case 0: {
                    return Succeeded;
                }
                case 1: {
                    return AlreadyBoundToCurrent;
                }
                case 2: {
                    return DeviceNotFound;
                }
                case 3: {
                    return AlreadyBoundToOther;
                }
                case 4: {
                    return NotBoundToCurrent;
                }
                case 100: {
                    return UnknownError;
                }
            }
            return null;
        }


        /**
         * Takes raw ints rather than the enum. Type 2 limits the hint to two identifiers and every
         * other type names three; e.g. type 2 with code 3 returns "已被其他终端绑定，请检查厂家代码、商户编号". Code 4
         * ignores the hint, and code 100 or any unlisted code returns "未知错误".
         */
        public static String valueNameOf(int type, int resultCode) {
            String msg = "";
            switch (type) {
                case 2:
                    msg = "厂家代码、商户编号";
                    break;

                default:
                    msg = "厂家代码、商户编号、终端编号";
                    break;
            }
            switch (resultCode) {
                case 0: {
                    return "操作成功";
                }
                case 1: {
                    return "已绑定终端，请检查" + msg;
                }
                case 2: {
                    return "无法查询到此终端，请检查" + msg;
                }
                case 3: {
                    return "已被其他终端绑定，请检查" + msg;
                }
                case 4: {
                    return "未绑定此终端，无法解绑";
                }
                default:
                    return "未知错误";
            }
        }
    }
    public class ScannerDeviceBindingAck {
        /**
         * Defaults to 100, so an ack whose result is never filled reads back as UnknownError.
         */
        public int result = DeviceBindingResult.UnknownError.value();
        /**
         * 错误编码：S0001   S0002
         */
        public String ErrCode = null;
    }
    /**
     * Codes other than S0001 to S0005 fall to "异常错误", and a null errCode makes the string switch
     * throw NullPointerException.
     */
    public static String getErrMsg(String errCode) {
        String errorMsg = "";
        switch (errCode) {
            case "S0001":
                errorMsg = "扫描枪激活失败，请联系客服，错误码S0001";
                break;
            case "S0002":
                errorMsg = "不支持该扫描设备，无法激活，错误码S0002";
                break;
            case "S0003":
                errorMsg = "不支持该扫描设备，无法激活，错误码S0003";
                break;
            case "S0004":
                errorMsg = "网络异常，请保持网络连接，错误码S0004";
                break;
            case "S0005":
                errorMsg = "网络异常，请保持网络连接，错误码S0005";
                break;
            default:
                errorMsg = "异常错误";
        }
        return errorMsg;
    }
}
