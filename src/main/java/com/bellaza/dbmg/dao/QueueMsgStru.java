package com.bellaza.dbmg.dao;

/**
 * A queued message to the server with its protocol, request id, payload, resend count and state.
 * AddTime must be set before the row is written.
 */
public class QueueMsgStru {

    private Long id;
    private Integer Type;
    private Integer ProtocolType;
    private Integer ProtocolVer;
    private Long RequestId;
    private Integer OpType;
    private String Data;
    private Integer ReSendCount;
    private Integer ProcessState;
    private Integer SourceType;
    private java.util.Date AddTime;

    public QueueMsgStru() {
    }

    public QueueMsgStru(Long id) {
        this.id = id;
    }

    public QueueMsgStru(Long id, Integer Type, Integer ProtocolType, Integer ProtocolVer, Long RequestId, Integer OpType, String Data, Integer ReSendCount, Integer ProcessState, Integer SourceType, java.util.Date AddTime) {
        this.id = id;
        this.Type = Type;
        this.ProtocolType = ProtocolType;
        this.ProtocolVer = ProtocolVer;
        this.RequestId = RequestId;
        this.OpType = OpType;
        this.Data = Data;
        this.ReSendCount = ReSendCount;
        this.ProcessState = ProcessState;
        this.SourceType = SourceType;
        this.AddTime = AddTime;
    }

    public Long getId() {
        return id;
    }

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

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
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

    public java.util.Date getAddTime() {
        return AddTime;
    }

    public void setAddTime(java.util.Date AddTime) {
        this.AddTime = AddTime;
    }

}
