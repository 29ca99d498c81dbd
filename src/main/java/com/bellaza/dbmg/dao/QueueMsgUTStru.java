/*
 * Plain mutable holder for one row of QUEUE_MSG_UTSTRU as written and read by QueueMsgUTStruDao,
 * with one field per column. Boxed types let null stand for a NULL column. The setters do no
 * checking, so the one rule the table enforces, a non-null AddTime before saving, is left to the
 * caller. Beyond the columns of the QueueMsgStru table it carries acknowledgement data, board,
 * device, slot and flow-number fields.
 */
package com.bellaza.dbmg.dao;

import java.util.Date;

public class QueueMsgUTStru {

    /**
     * Stays null until the entity is inserted; the DAO then sets it to the row id SQLite assigned.
     */
    private Long id;
    private Integer Type;
    private Integer ProtocolType;
    private Integer ProtocolVer;
    private Long RequestId;
    private Integer OpType;
    private Integer OpTaxType;
    private String Data;
    private String AckData;
    private Integer ReSendCount;
    private Integer ProcessState;
    private Integer SourceType;
    private Integer BoardInfo;
    private String TaxDevSn;
    private String SlotId;
    /**
     * As a Short it holds only -32768 to 32767; the DAO widens it to long when binding and reads
     * it back with getShort.
     */
    private Short AckFlowNum;
    private Integer ResFlowNum;
    /** Not-null value. */
    private Date AddTime;

    /**
     * Leaves every field null, AddTime included, so AddTime must be set before the object is
     * saved.
     */
    public QueueMsgUTStru() {
    }

    /**
     * Sets only the key; every other field, AddTime included, stays null.
     */
    public QueueMsgUTStru(Long id) {
        this.id = id;
    }

    /**
     * Parameter order equals the column order 0 to 17 in which QueueMsgUTStruDao.readEntity passes
     * values, so reordering parameters would silently swap same-typed fields such as Data and
     * AckData.
     */
    public QueueMsgUTStru(Long id, Integer Type, Integer ProtocolType, Integer ProtocolVer, Long RequestId, Integer OpType, Integer OpTaxType, String Data, String AckData, Integer ReSendCount, Integer ProcessState, Integer SourceType, Integer BoardInfo, String TaxDevSn, String SlotId, Short AckFlowNum, Integer ResFlowNum, Date AddTime) {
        this.id = id;
        this.Type = Type;
        this.ProtocolType = ProtocolType;
        this.ProtocolVer = ProtocolVer;
        this.RequestId = RequestId;
        this.OpType = OpType;
        this.OpTaxType = OpTaxType;
        this.Data = Data;
        this.AckData = AckData;
        this.ReSendCount = ReSendCount;
        this.ProcessState = ProcessState;
        this.SourceType = SourceType;
        this.BoardInfo = BoardInfo;
        this.TaxDevSn = TaxDevSn;
        this.SlotId = SlotId;
        this.AckFlowNum = AckFlowNum;
        this.ResFlowNum = ResFlowNum;
        this.AddTime = AddTime;
    }

    public Long getId() {
        return id;
    }

    /**
     * Also called by the DAO after insert with the new row id, and by the in-place read.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer Type) {
        this.Type = Type;
    }

    public Integer getProtocolType() {
        return ProtocolType;
    }

    public void setProtocolType(Integer ProtocolType) {
        this.ProtocolType = ProtocolType;
    }

    public Integer getProtocolVer() {
        return ProtocolVer;
    }

    public void setProtocolVer(Integer ProtocolVer) {
        this.ProtocolVer = ProtocolVer;
    }

    public Long getRequestId() {
        return RequestId;
    }

    public void setRequestId(Long RequestId) {
        this.RequestId = RequestId;
    }

    public Integer getOpType() {
        return OpType;
    }

    public void setOpType(Integer OpType) {
        this.OpType = OpType;
    }

    public Integer getOpTaxType() {
        return OpTaxType;
    }

    public void setOpTaxType(Integer OpTaxType) {
        this.OpTaxType = OpTaxType;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getAckData() {
        return AckData;
    }

    public void setAckData(String AckData) {
        this.AckData = AckData;
    }

    public Integer getReSendCount() {
        return ReSendCount;
    }

    public void setReSendCount(Integer ReSendCount) {
        this.ReSendCount = ReSendCount;
    }

    public Integer getProcessState() {
        return ProcessState;
    }

    public void setProcessState(Integer ProcessState) {
        this.ProcessState = ProcessState;
    }

    public Integer getSourceType() {
        return SourceType;
    }

    public void setSourceType(Integer SourceType) {
        this.SourceType = SourceType;
    }

    public Integer getBoardInfo() {
        return BoardInfo;
    }

    public void setBoardInfo(Integer BoardInfo) {
        this.BoardInfo = BoardInfo;
    }

    public String getTaxDevSn() {
        return TaxDevSn;
    }

    public void setTaxDevSn(String TaxDevSn) {
        this.TaxDevSn = TaxDevSn;
    }

    public String getSlotId() {
        return SlotId;
    }

    public void setSlotId(String SlotId) {
        this.SlotId = SlotId;
    }

    public Short getAckFlowNum() {
        return AckFlowNum;
    }

    public void setAckFlowNum(Short AckFlowNum) {
        this.AckFlowNum = AckFlowNum;
    }

    public Integer getResFlowNum() {
        return ResFlowNum;
    }

    public void setResFlowNum(Integer ResFlowNum) {
        this.ResFlowNum = ResFlowNum;
    }

    /** Not-null value. */
    public Date getAddTime() {
        return AddTime;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setAddTime(Date AddTime) {
        // A null accepted here fails only later, when the DAO calls getTime while binding.
        this.AddTime = AddTime;
    }

}
