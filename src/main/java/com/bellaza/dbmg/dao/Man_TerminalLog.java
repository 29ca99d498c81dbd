package com.bellaza.dbmg.dao;

/**
 * A terminal log record (Data) with the time it was added.
 */
public class Man_TerminalLog {

    private Long id;
    private String Data;
    private java.util.Date AddTime;

    public Man_TerminalLog() {
    }

    public Man_TerminalLog(Long id) {
        this.id = id;
    }

    public Man_TerminalLog(Long id, String Data, java.util.Date AddTime) {
        this.id = id;
        this.Data = Data;
        this.AddTime = AddTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
