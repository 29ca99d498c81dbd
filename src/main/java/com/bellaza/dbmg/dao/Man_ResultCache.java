package com.bellaza.dbmg.dao;

/**
 * The stored outcome (Data, JSON) of a server command, keyed by command id and key id.
 */
public class Man_ResultCache {

    private Long id;
    private Long CmdId;
    private String KeyId;
    private String Data;
    private java.util.Date AddTime;

    public Man_ResultCache() {
    }

    public Man_ResultCache(Long id) {
        this.id = id;
    }

    public Man_ResultCache(Long id, Long CmdId, String KeyId, String Data, java.util.Date AddTime) {
        this.id = id;
        this.CmdId = CmdId;
        this.KeyId = KeyId;
        this.Data = Data;
        this.AddTime = AddTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCmdId() {
        return CmdId;
    }

    public void setCmdId(Long CmdId) {
        this.CmdId = CmdId;
    }

    public String getKeyId() {
        return KeyId;
    }

    public void setKeyId(String KeyId) {
        this.KeyId = KeyId;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public java.util.Date getAddTime() {
        return AddTime;
    }

    public void setAddTime(java.util.Date AddTime) {
        this.AddTime = AddTime;
    }

}
