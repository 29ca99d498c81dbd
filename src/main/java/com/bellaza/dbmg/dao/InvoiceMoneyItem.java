/*
 * Holds one record of a Long id and four strings, fpdmhm, normalMoney, redMoney and cpyMsg, with
 * plain getters and setters and no validation. Unlike Goods, it is neither Serializable nor
 * Cloneable.
 */
package com.bellaza.dbmg.dao;

public class InvoiceMoneyItem {

    private Long id;
    private String fpdmhm;//发票代码
    private String normalMoney;//正数金额
    private String redMoney;//负数金额
    private String cpyMsg;

    public InvoiceMoneyItem() {
    }
    public InvoiceMoneyItem(Long id) {
        this.id = id;
    }
    /**
     * Stores each argument as given, nulls included. The two amounts stay strings, so their number
     * format is never checked.
     */
    public InvoiceMoneyItem(Long id, String fpdmhm, String normalMoney, String redMoney, String cpyMsg) {
        this.id = id;
        this.fpdmhm = fpdmhm;
        this.normalMoney = normalMoney;
        this.redMoney = redMoney;
        this.cpyMsg = cpyMsg;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFpdmhm() {
        return fpdmhm;
    }

    public void setFpdmhm(String fpdmhm) {
        this.fpdmhm = fpdmhm;
    }

    public String getNormalMoney() {
        return normalMoney;
    }

    public void setNormalMoney(String normalMoney) {
        this.normalMoney = normalMoney;
    }

    public String getRedMoney() {
        return redMoney;
    }

    public void setRedMoney(String redMoney) {
        this.redMoney = redMoney;
    }

    public String getCpyMsg() {
        return cpyMsg;
    }

    public void setCpyMsg(String cpyMsg) {
        this.cpyMsg = cpyMsg;
    }
}
