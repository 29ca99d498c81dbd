/*
 * Holds one operator row as nine fields, each read and written through a getter and setter with no
 * checks or conversions. An instance is filled either all at once by the full constructor or one
 * setter at a time. Only Account is required: OperatorDao binds it unconditionally into a NOT NULL
 * UNIQUE column, so it must be set and distinct from other accounts before saving. Every other
 * field may stay null, and it is then stored as NULL.
 */
package com.bellaza.dbmg.dao;

/**
 * Entity mapped to table "OPERATOR".
 */
public class Operator {

    private Long id;
    /** Not-null value. */
    private String Account;
    private String Operator;
    private String Skr;
    private String Kpr;
    private String Fhr;
    private String Password;
    private String Permissions;
    private Integer State;

    public Operator() {
    }

    /**
     * Sets only the key and leaves every other field null, so Account must still be set before
     * this object can be saved.
     */
    public Operator(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order, which OperatorDao.readEntity relies on when it
     * builds an instance from a cursor.
     */
    public Operator(Long id, String Account, String Operator, String Skr, String Kpr, String Fhr, String Password, String Permissions, Integer State) {
        this.id = id;
        this.Account = Account;
        this.Operator = Operator;
        this.Skr = Skr;
        this.Kpr = Kpr;
        this.Fhr = Fhr;
        this.Password = Password;
        this.Permissions = Permissions;
        this.State = State;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getAccount() {
        return Account;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setAccount(String Account) {
        this.Account = Account;
    }

    public String getOperator() {
        return Operator;
    }

    public void setOperator(String Operator) {
        this.Operator = Operator;
    }

    public String getSkr() {
        return Skr;
    }

    public void setSkr(String Skr) {
        this.Skr = Skr;
    }

    public String getKpr() {
        return Kpr;
    }

    public void setKpr(String Kpr) {
        this.Kpr = Kpr;
    }

    public String getFhr() {
        return Fhr;
    }

    public void setFhr(String Fhr) {
        this.Fhr = Fhr;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getPermissions() {
        return Permissions;
    }

    public void setPermissions(String Permissions) {
        this.Permissions = Permissions;
    }

    public Integer getState() {
        return State;
    }

    public void setState(Integer State) {
        this.State = State;
    }

}
