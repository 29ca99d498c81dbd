package com.bellaza.dbmg.dao;

/**
 * A pending upload (data) with the time it was added.
 */
public class Uploadinfo {

    private Long id;
    private String data;
    private java.util.Date addTime;

    public Uploadinfo() {
    }

    public Uploadinfo(Long id) {
        this.id = id;
    }

    public Uploadinfo(Long id, String data, java.util.Date addTime) {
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
