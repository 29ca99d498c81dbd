/*
 * Invoice settings as returned; every field is a string, including the limit amounts and the QR
 * validity code.
 */
package com.bellaza.einvoice.net.bean;

public class InvoiceSettingBean {
    public String printReceiptsTitle;
    public String PrintRemarks;
    public String redInvoiceEmail;// 红票发送的邮箱地址
    public String receiptsQrValidDate;//0, // 二维码有效日期  0 至少一年   1 一年
    public String monthInvoiceWarningMoney;//"1000",  // 月开票限额
    public String quarterInvoiceWarningMoney;//"2000",  // 季开票限额
    public String yearInvoiceWarningMoney;//"3000", // 年开票限额
}
