/*
 * Holds one row of the MAN__INVOICE_DISTRIBUTE_TASK table as plain fields with a getter and setter
 * each and no logic of its own. Man_InvoiceDistributeTaskDao turns a row into this object through
 * the full constructor or the setters, and writes it back through the getters. Every field can
 * hold null to stand for a NULL cell, except AddTime, which must be set before the object is
 * saved.
 */
package com.bellaza.dbmg.dao;

/**
 * Entity mapped to table "MAN__INVOICE_DISTRIBUTE_TASK".
 */
public class Man_InvoiceDistributeTask {

    /**
     * Null until the row is inserted; the DAO's updateKeyAfterInsert then stores the SQLite row id
     * here.
     */
    private Long id;
    private Long DistributionId;
    private String SrcUdiskSn;
    private String DstUdiskSn;
    private String InvoiceCode;
    private String InvoiceNumberFrom;
    /**
     * InvoiceCount, State and Flag are stored in INTEGER columns; the DAO binds them with bindLong
     * and reads them back with getInt.
     */
    private Integer InvoiceCount;
    /**
     * InvoiceDataHex and SubmitTime are stored as plain TEXT, and no format is checked on either
     * side.
     */
    private String InvoiceDataHex;
    private String SubmitTime;
    private Integer State;
    private String ResuleMsg;
    private Integer Flag;
    /** Not-null value. */
    private java.util.Date AddTime;

    /**
     * Leaves every field null, AddTime included, so setAddTime has to be called before the object
     * is saved.
     */
    public Man_InvoiceDistributeTask() {
    }

    /**
     * Sets only the key; every other field, AddTime included, stays null.
     */
    public Man_InvoiceDistributeTask(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the table's column order, so the DAO's readEntity can pass cursor columns
     * offset + 0 through offset + 12 straight in.
     */
    public Man_InvoiceDistributeTask(Long id, Long DistributionId, String SrcUdiskSn, String DstUdiskSn, String InvoiceCode, String InvoiceNumberFrom, Integer InvoiceCount, String InvoiceDataHex, String SubmitTime, Integer State, String ResuleMsg, Integer Flag, java.util.Date AddTime) {
        this.id = id;
        this.DistributionId = DistributionId;
        this.SrcUdiskSn = SrcUdiskSn;
        this.DstUdiskSn = DstUdiskSn;
        this.InvoiceCode = InvoiceCode;
        this.InvoiceNumberFrom = InvoiceNumberFrom;
        this.InvoiceCount = InvoiceCount;
        this.InvoiceDataHex = InvoiceDataHex;
        this.SubmitTime = SubmitTime;
        this.State = State;
        this.ResuleMsg = ResuleMsg;
        this.Flag = Flag;
        this.AddTime = AddTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDistributionId() {
        return DistributionId;
    }

    public void setDistributionId(Long DistributionId) {
        this.DistributionId = DistributionId;
    }

    public String getSrcUdiskSn() {
        return SrcUdiskSn;
    }

    public void setSrcUdiskSn(String SrcUdiskSn) {
        this.SrcUdiskSn = SrcUdiskSn;
    }

    public String getDstUdiskSn() {
        return DstUdiskSn;
    }

    public void setDstUdiskSn(String DstUdiskSn) {
        this.DstUdiskSn = DstUdiskSn;
    }

    public String getInvoiceCode() {
        return InvoiceCode;
    }

    public void setInvoiceCode(String InvoiceCode) {
        this.InvoiceCode = InvoiceCode;
    }

    public String getInvoiceNumberFrom() {
        return InvoiceNumberFrom;
    }

    public void setInvoiceNumberFrom(String InvoiceNumberFrom) {
        this.InvoiceNumberFrom = InvoiceNumberFrom;
    }

    public Integer getInvoiceCount() {
        return InvoiceCount;
    }

    public void setInvoiceCount(Integer InvoiceCount) {
        this.InvoiceCount = InvoiceCount;
    }

    public String getInvoiceDataHex() {
        return InvoiceDataHex;
    }

    public void setInvoiceDataHex(String InvoiceDataHex) {
        this.InvoiceDataHex = InvoiceDataHex;
    }

    public String getSubmitTime() {
        return SubmitTime;
    }

    public void setSubmitTime(String SubmitTime) {
        this.SubmitTime = SubmitTime;
    }

    public Integer getState() {
        return State;
    }

    public void setState(Integer State) {
        this.State = State;
    }

    public String getResuleMsg() {
        return ResuleMsg;
    }

    public void setResuleMsg(String ResuleMsg) {
        this.ResuleMsg = ResuleMsg;
    }

    public Integer getFlag() {
        return Flag;
    }

    public void setFlag(Integer Flag) {
        this.Flag = Flag;
    }

    /** Not-null value. */
    public java.util.Date getAddTime() {
        return AddTime;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setAddTime(java.util.Date AddTime) {
        this.AddTime = AddTime;
    }

}
