package com.bellaza.dbmg.dao;

/**
 * A report (Data, JSON) of the given Type that still has to be sent.
 */
public class Man_NoUploadData {

    private Long id;
    private Integer Type;
    private String Data;

    public Man_NoUploadData() {
    }

    public Man_NoUploadData(Long id) {
        this.id = id;
    }

    public Man_NoUploadData(Long id, Integer Type, String Data) {
        this.id = id;
        this.Type = Type;
        this.Data = Data;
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

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

}
