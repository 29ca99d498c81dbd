/*
 * Upload request holding a mode number, a data string and a count.
 */
package com.bellaza.netcomm.stru.func;

/**
 * 发票上传
 */
public class InvoiceAuthReq {
    public int Mode;
    public String Data;
    public int Count;

}
