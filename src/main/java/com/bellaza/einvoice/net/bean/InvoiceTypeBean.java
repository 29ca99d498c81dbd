/*
 * One invoice type entry: ID, tax device type and name, all held as strings.
 */
package com.bellaza.einvoice.net.bean;

public class InvoiceTypeBean {

    /**
     * Id : 1
     * TaxdeviceType : 0
     * Name : 增值税普通发票
     */

    public String Id;
    public String TaxdeviceType;
    public String Name;
}
