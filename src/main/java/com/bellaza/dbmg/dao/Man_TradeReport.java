package com.bellaza.dbmg.dao;

/**
 * A trade report waiting for upload; a row is deleted once the server accepted it.
 */
public class Man_TradeReport {

    private Long id;
    private Integer MerchantId;
    private Integer MerchantStoreId;
    private Integer DeviceId;
    private String OwnOrderID;
    private String DeviceOrderID;
    private String Details;
    private Integer DetailState;
    private Integer InvoiceStrategy;
    private java.util.Date AddTime;
    private Integer InvoiceValid;

    public Man_TradeReport() {
    }

    public Man_TradeReport(Long id) {
        this.id = id;
    }

    public Man_TradeReport(Long id, Integer MerchantId, Integer MerchantStoreId, Integer DeviceId, String OwnOrderID, String DeviceOrderID, String Details, Integer DetailState, Integer InvoiceStrategy, java.util.Date AddTime, Integer InvoiceValid) {
        this.id = id;
        this.MerchantId = MerchantId;
        this.MerchantStoreId = MerchantStoreId;
        this.DeviceId = DeviceId;
        this.OwnOrderID = OwnOrderID;
        this.DeviceOrderID = DeviceOrderID;
        this.Details = Details;
        this.DetailState = DetailState;
        this.InvoiceStrategy = InvoiceStrategy;
        this.AddTime = AddTime;
        this.InvoiceValid = InvoiceValid;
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

    public String getDeviceOrderID() {
        return DeviceOrderID;
    }

    public void setDeviceOrderID(String DeviceOrderID) {
        this.DeviceOrderID = DeviceOrderID;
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

    public Integer getInvoiceStrategy() {
        return InvoiceStrategy;
    }

    public void setInvoiceStrategy(Integer InvoiceStrategy) {
        this.InvoiceStrategy = InvoiceStrategy;
    }

    public java.util.Date getAddTime() {
        return AddTime;
    }

    public void setAddTime(java.util.Date AddTime) {
        this.AddTime = AddTime;
    }

    public Integer getInvoiceValid() {
        return InvoiceValid;
    }

    public void setInvoiceValid(Integer InvoiceValid) {
        this.InvoiceValid = InvoiceValid;
    }

}
