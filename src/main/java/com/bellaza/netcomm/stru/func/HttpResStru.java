/*
 * Generic HTTP reply: a success flag, an optional message and a data string.
 */
package com.bellaza.netcomm.stru.func;

/**
 * http判逻辑
 */
public class HttpResStru {
    /**
     * 成功失败
     */
    public boolean IsSuccess;
    /**
     * 可为空
     */
    public String Message;

    public String Data;
}
