package com.bellaza.dbmg.dao;

/**
 * An action (data) recorded after a successful UT exchange, with the time it was added.
 */
public class UtSucAction {

    private Long id;
    private String data;
    private java.util.Date addTime;

    public UtSucAction() {
    }

    public UtSucAction(Long id) {
        this.id = id;
    }

    public UtSucAction(Long id, String data, java.util.Date addTime) {
        this.id = id;
        this.data = data;
        this.addTime = addTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public java.util.Date getAddTime() {
        return addTime;
    }

    public void setAddTime(java.util.Date addTime) {
        this.addTime = addTime;
    }

}
