/*
 * Carries nine values with a getter and a setter for each and no logic of its own; nothing here
 * checks or converts a value. It offers three constructors: an empty one, one for the key alone,
 * and one for all fields.
 */
package com.bellaza.dbmg.dao;

public class Man_NegInvoiceReport {

    /**
     * Each field is a boxed type, a String or a Date, so an instance made with the no-argument
     * constructor has every field null.
     */
    private Long id;
    private Integer MerchantId;
    private Integer MerchantStoreId;
    private Integer DeviceId;
    private String OwnOrderID;
    private String Details;
    private Integer DetailState;
    private String MerchantEmail;
    private java.util.Date AddTime;

    public Man_NegInvoiceReport() {
    }

    /**
     * Only the key is set; the other eight fields stay null.
     */
    public Man_NegInvoiceReport(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in declaration order, id first and AddTime last, so callers must pass
     * them in that order; none of them is checked for null.
     */
    public Man_NegInvoiceReport(Long id, Integer MerchantId, Integer MerchantStoreId, Integer DeviceId, String OwnOrderID, String Details, Integer DetailState, String MerchantEmail, java.util.Date AddTime) {
        this.id = id;
        this.MerchantId = MerchantId;
        this.MerchantStoreId = MerchantStoreId;
        this.DeviceId = DeviceId;
        this.OwnOrderID = OwnOrderID;
        this.Details = Details;
        this.DetailState = DetailState;
        this.MerchantEmail = MerchantEmail;
        this.AddTime = AddTime;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMerchantId() {
        return MerchantId;
    }

    public void setMerchantId(Integer MerchantId) {
        this.MerchantId = MerchantId;
    }

    public Integer getMerchantStoreId() {
        return MerchantStoreId;
    }

    public void setMerchantStoreId(Integer MerchantStoreId) {
        this.MerchantStoreId = MerchantStoreId;
    }

    public Integer getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(Integer DeviceId) {
        this.DeviceId = DeviceId;
    }

    public String getOwnOrderID() {
        return OwnOrderID;
    }

    public void setOwnOrderID(String OwnOrderID) {
        this.OwnOrderID = OwnOrderID;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String Details) {
        this.Details = Details;
    }

    public Integer getDetailState() {
        return DetailState;
    }

    public void setDetailState(Integer DetailState) {
        this.DetailState = DetailState;
    }

    public String getMerchantEmail() {
        return MerchantEmail;
    }

    public void setMerchantEmail(String MerchantEmail) {
        this.MerchantEmail = MerchantEmail;
    }

    /**
     * Returns the stored Date object itself rather than a copy, so changing it also changes this
     * record's AddTime.
     */
    public java.util.Date getAddTime() {
        return AddTime;
    }

    public void setAddTime(java.util.Date AddTime) {
        this.AddTime = AddTime;
    }

}
