/*
 * Holds the result of a print check as a status code plus a message.
 */
package com.bellaza.einvoice.net.bean;

public class QueryPrintInvoiceInfoBean {
    public int Statecode;//状态：-1或0为无法打印，1为正常打印
    public String errMsg;//如果状态非1则不为空，表示具体的错误信息
}
