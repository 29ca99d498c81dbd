/*
 * A mutable entity for one PRINT_LIST row: a Long key plus three invoice strings, which
 * PrintListDao fills from cursors and binds into statements. Every field may be null in memory,
 * but PrintListDao needs InvoiceNum to be set before a save.
 */
package com.bellaza.dbmg.dao;

public class PrintList {
    private Long id;
    private String InvoiceType;
    private String InvoiceCode;
    private String InvoiceNum;
    /**
     * Parameter order matches the column order that PrintListDao.readEntity passes in.
     */
    public PrintList(Long id, String InvoiceType, String InvoiceCode,
            String InvoiceNum) {
        this.id = id;
        this.InvoiceType = InvoiceType;
        this.InvoiceCode = InvoiceCode;
        this.InvoiceNum = InvoiceNum;
    }
    /**
     * Leaves InvoiceNum null; setInvoiceNum must be called before the object is saved, because
     * PrintListDao binds that field unconditionally.
     */
    public PrintList(Long id) {
        this.id = id;
    }
    public PrintList() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getInvoiceCode() {
        return this.InvoiceCode;
    }
    public void setInvoiceCode(String InvoiceCode) {
        this.InvoiceCode = InvoiceCode;
    }
    public String getInvoiceNum() {
        return this.InvoiceNum;
    }
    public void setInvoiceNum(String InvoiceNum) {
        this.InvoiceNum = InvoiceNum;
    }
    public String getInvoiceType() {
        return this.InvoiceType;
    }
    public void setInvoiceType(String InvoiceType) {
        this.InvoiceType = InvoiceType;
    }

}
