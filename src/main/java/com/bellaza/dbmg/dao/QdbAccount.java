package com.bellaza.dbmg.dao;

/**
 * A login account remembered on this terminal: phone number, password, the last token and when it
 * was refreshed.
 */
public class QdbAccount {

    private Long id;
    private String account;
    private String password;
    private String token;
    private java.util.Date refreshtime;

    public QdbAccount() {
    }

    public QdbAccount(Long id) {
        this.id = id;
    }

    public QdbAccount(Long id, String account, String password, String token, java.util.Date refreshtime) {
        this.id = id;
        this.account = account;
        this.password = password;
        this.token = token;
        this.refreshtime = refreshtime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public java.util.Date getRefreshtime() {
        return refreshtime;
    }

    public void setRefreshtime(java.util.Date refreshtime) {
        this.refreshtime = refreshtime;
    }

}
