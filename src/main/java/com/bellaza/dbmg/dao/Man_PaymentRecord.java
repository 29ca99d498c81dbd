package com.bellaza.dbmg.dao;

/**
 * A payment waiting for upload; IsUpload and IsUploadNN are 0 until the report was accepted.
 */
public class Man_PaymentRecord {

    private Long id;
    private String AccountId;
    private String PlatformName;
    private String Amount;
    private String OrderId;
    private String PlatformOrderId;
    private String PaymentId;
    private String PaymentState;
    private String PayMethod;
    private String CreateTime;
    private String PaidTime;
    private Integer IsUpload;
    private Integer IsUploadNN;

    public Man_PaymentRecord() {
    }

    public Man_PaymentRecord(Long id) {
        this.id = id;
    }

    public Man_PaymentRecord(Long id, String AccountId, String PlatformName, String Amount, String OrderId, String PlatformOrderId, String PaymentId, String PaymentState, String PayMethod, String CreateTime, String PaidTime, Integer IsUpload, Integer IsUploadNN) {
        this.id = id;
        this.AccountId = AccountId;
        this.PlatformName = PlatformName;
        this.Amount = Amount;
        this.OrderId = OrderId;
        this.PlatformOrderId = PlatformOrderId;
        this.PaymentId = PaymentId;
        this.PaymentState = PaymentState;
        this.PayMethod = PayMethod;
        this.CreateTime = CreateTime;
        this.PaidTime = PaidTime;
        this.IsUpload = IsUpload;
        this.IsUploadNN = IsUploadNN;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String AccountId) {
        this.AccountId = AccountId;
    }

    public String getPlatformName() {
        return PlatformName;
    }

    public void setPlatformName(String PlatformName) {
        this.PlatformName = PlatformName;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getPlatformOrderId() {
        return PlatformOrderId;
    }

    public void setPlatformOrderId(String PlatformOrderId) {
        this.PlatformOrderId = PlatformOrderId;
    }

    public String getPaymentId() {
        return PaymentId;
    }

    public void setPaymentId(String PaymentId) {
        this.PaymentId = PaymentId;
    }

    public String getPaymentState() {
        return PaymentState;
    }

    public void setPaymentState(String PaymentState) {
        this.PaymentState = PaymentState;
    }

    public String getPayMethod() {
        return PayMethod;
    }

    public void setPayMethod(String PayMethod) {
        this.PayMethod = PayMethod;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getPaidTime() {
        return PaidTime;
    }

    public void setPaidTime(String PaidTime) {
        this.PaidTime = PaidTime;
    }

    public Integer getIsUpload() {
        return IsUpload;
    }

    public void setIsUpload(Integer IsUpload) {
        this.IsUpload = IsUpload;
    }

    public Integer getIsUploadNN() {
        return IsUploadNN;
    }

    public void setIsUploadNN(Integer IsUploadNN) {
        this.IsUploadNN = IsUploadNN;
    }

}
