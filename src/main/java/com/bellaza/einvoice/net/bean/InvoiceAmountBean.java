/*
 * Invoiced totals per month, season and year, held as strings; IsFullElecServiceExpire is boxed,
 * so it may be null.
 */
package com.bellaza.einvoice.net.bean;

public class InvoiceAmountBean {
    public String MonthTotalAmount;
    public String SeasonTotalAmount;
    public String YearTotalAmount;
    public Boolean IsFullElecServiceExpire;
    public String FullElecServiceEndTime;
}
