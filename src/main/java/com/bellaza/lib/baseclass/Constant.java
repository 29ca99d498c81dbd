/*
 * Holds the result code that marks success; ResObj starts with it by default.
 */
package com.bellaza.lib.baseclass;

public class Constant {

    //返回成功常量
    public static final String SUCCESS_CODE = "000000";

}
