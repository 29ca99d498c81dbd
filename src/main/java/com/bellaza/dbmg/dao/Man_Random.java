package com.bellaza.dbmg.dao;

/**
 * An authorisation random handed out to the management server: the request serial number, the
 * random text, how many seconds it stays valid and when it was added.
 */
public class Man_Random {

    private Long id;
    private Long SerialNum;
    private String Random;
    private Integer ValidTime;
    private java.util.Date AddTime;

    public Man_Random() {
    }

    public Man_Random(Long id) {
        this.id = id;
    }

    public Man_Random(Long id, Long SerialNum, String Random, Integer ValidTime, java.util.Date AddTime) {
        this.id = id;
        this.SerialNum = SerialNum;
        this.Random = Random;
        this.ValidTime = ValidTime;
        this.AddTime = AddTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSerialNum() {
        return SerialNum;
    }

    public void setSerialNum(Long SerialNum) {
        this.SerialNum = SerialNum;
    }

    public String getRandom() {
        return Random;
    }

    public void setRandom(String Random) {
        this.Random = Random;
    }

    public Integer getValidTime() {
        return ValidTime;
    }

    public void setValidTime(Integer ValidTime) {
        this.ValidTime = ValidTime;
    }

    public java.util.Date getAddTime() {
        return AddTime;
    }

    public void setAddTime(java.util.Date AddTime) {
        this.AddTime = AddTime;
    }

}
