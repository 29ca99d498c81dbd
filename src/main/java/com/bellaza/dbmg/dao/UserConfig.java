package com.bellaza.dbmg.dao;

/**
 * One user setting stored as a key and a text value.
 */
public class UserConfig {

    private Long id;
    private String key;
    private String value;

    public UserConfig() {
    }

    public UserConfig(Long id) {
        this.id = id;
    }

    public UserConfig(Long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
