/*
 * Holds one payment record as fifteen fields, each exposed through a plain getter and setter that
 * stores or returns the value with no checks or conversions. An instance is filled either all at
 * once through the full constructor or step by step through setters. The id-only constructor
 * leaves the other fourteen fields null. Sum and Time are kept as String, so any parsing or
 * formatting of amounts and times happens outside this class. The state and type fields are
 * Integer rather than int, so an unset value is null, not 0.
 */
package com.bellaza.dbmg.dao;

/**
 * 支付记录DB
 */
public class PayRecord {

    /**
     * Nullable key that stays null until a constructor or setId assigns a value.
     */
    private Long id;
    private String CvOrderId;
    private String OrderId;
    private String Sum;
    private String Time;
    private String Goods;
    private Integer OrderState;
    private Integer PrintState;
    private String OrderError;
    private String PrintError;
    private Integer OrderType;
    private Integer ChannelType;
    private String Operator;
    private String TaxNum;
    private String RefundId;

    public PayRecord() {
    }

    public PayRecord(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order. Callers passing values positionally must keep
     * exactly this order: many neighbouring parameters share a type, such as the run of String ids
     * and the run of Integer states, so a swapped pair still compiles.
     */
    public PayRecord(Long id, String CvOrderId, String OrderId, String Sum, String Time, String Goods, Integer OrderState, Integer PrintState, String OrderError, String PrintError, Integer OrderType, Integer ChannelType, String Operator, String TaxNum, String RefundId) {
        this.id = id;
        this.CvOrderId = CvOrderId;
        this.OrderId = OrderId;
        this.Sum = Sum;
        this.Time = Time;
        this.Goods = Goods;
        this.OrderState = OrderState;
        this.PrintState = PrintState;
        this.OrderError = OrderError;
        this.PrintError = PrintError;
        this.OrderType = OrderType;
        this.ChannelType = ChannelType;
        this.Operator = Operator;
        this.TaxNum = TaxNum;
        this.RefundId = RefundId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCvOrderId() {
        return CvOrderId;
    }

    public void setCvOrderId(String CvOrderId) {
        this.CvOrderId = CvOrderId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getSum() {
        return Sum;
    }

    public void setSum(String Sum) {
        this.Sum = Sum;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getGoods() {
        return Goods;
    }

    public void setGoods(String Goods) {
        this.Goods = Goods;
    }

    public Integer getOrderState() {
        return OrderState;
    }

    public void setOrderState(Integer OrderState) {
        this.OrderState = OrderState;
    }

    public Integer getPrintState() {
        return PrintState;
    }

    public void setPrintState(Integer PrintState) {
        this.PrintState = PrintState;
    }

    public String getOrderError() {
        return OrderError;
    }

    public void setOrderError(String OrderError) {
        this.OrderError = OrderError;
    }

    public String getPrintError() {
        return PrintError;
    }

    public void setPrintError(String PrintError) {
        this.PrintError = PrintError;
    }

    public Integer getOrderType() {
        return OrderType;
    }

    public void setOrderType(Integer OrderType) {
        this.OrderType = OrderType;
    }

    public Integer getChannelType() {
        return ChannelType;
    }

    public void setChannelType(Integer ChannelType) {
        this.ChannelType = ChannelType;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String Operator) {
        this.Operator = Operator;
    }

    public String getTaxNum() {
        return TaxNum;
    }

    public void setTaxNum(String TaxNum) {
        this.TaxNum = TaxNum;
    }

    public String getRefundId() {
        return RefundId;
    }

    public void setRefundId(String RefundId) {
        this.RefundId = RefundId;
    }

}
