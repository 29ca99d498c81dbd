/*
 * Holds the fields of one issued invoice: code, number, purchaser, amount, times, type codes, QR
 * code and order references.
 */
package com.bellaza.einvoice.net.bean;

/**
 * 开票成功之后返回的实体类
 */
public class QueryIssuedBean {

    public String InvoiceCode;
    public String InvoiceNumber;
    public String PurchaserTaxId;
    public String PurchaserName;
    public String InvoiceAmount;
    public String InvoiceTime;
    public int InvoiceType;
    public String Code;
    public int InvoiceKind;
    /**
     * A primitive boolean, so it reads false when not set.
     */
    public boolean IsSetMerchantEmail;
    public String QrCode;
    public String IssueDeadline;
    public String InvoiceId;
    public String OrderTime;
    public String OrderNo;
}
