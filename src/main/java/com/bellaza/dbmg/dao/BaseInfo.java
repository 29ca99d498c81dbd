/*
 * Plain data holder for one row of the BASE_INFO table: a nullable Long id plus seventeen String
 * fields, each reached through a getter and setter with no checks or conversion. BaseInfoDao
 * builds it from cursor rows, either through the full constructor or through the setters on an
 * existing instance. It reads the fields back through the getters when binding insert and update
 * statements, so the full constructor's parameter order must stay in step with the DAO's column
 * ordinals.
 */
package com.bellaza.dbmg.dao;

/**
 * Entity mapped to table "BASE_INFO".
 */

public class BaseInfo {

    /**
     * Stays null until the row is inserted. A null id lets the AUTOINCREMENT key column pick a
     * value, and the DAO then writes the new row id back through setId.
     */
    private Long id;
    /**
     * Must be non-null before the entity is saved, and so must nsrsbh. The table declares both
     * columns NOT NULL, and SKSBBH is also UNIQUE, and the DAO binds both without a null check.
     */
    private String sksbbh;
    private String nsrsbh;
    private String server;
    private String port;
    private String accessUrl;
    private String addr;
    private String pb;
    private String bank;
    private String account;
    private String payee;
    private String reviewer;
    private String drawee;
    private String storesign;
    private String storeaddress;
    private String storecontact;
    private String storephonenumber;
    private String xhdwyx;

    /**
     * Empty entity with every field null, suitable for the DAO's readEntity overload that fills an
     * existing object through its setters.
     */
    public BaseInfo() {
    }

    /**
     * Key-only instance with all other fields null. It cannot be inserted as is, because sksbbh
     * and nsrsbh are bound unconditionally and are required by the table.
     */
    public BaseInfo(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches column ordinals 0 to 17 in BaseInfoDao.Properties, and readEntity
     * passes values purely by position. Swapping two String parameters would therefore silently
     * exchange the values of those two columns.
     */
    public BaseInfo(Long id, String sksbbh, String nsrsbh, String server, String port, String accessUrl, String addr, String pb, String bank, String account, String payee, String reviewer, String drawee, String storesign, String storeaddress, String storecontact, String storephonenumber, String xhdwyx) {
        this.id = id;
        this.sksbbh = sksbbh;
        this.nsrsbh = nsrsbh;
        this.server = server;
        this.port = port;
        this.accessUrl = accessUrl;
        this.addr = addr;
        this.pb = pb;
        this.bank = bank;
        this.account = account;
        this.payee = payee;
        this.reviewer = reviewer;
        this.drawee = drawee;
        this.storesign = storesign;
        this.storeaddress = storeaddress;
        this.storecontact = storecontact;
        this.storephonenumber = storephonenumber;
        this.xhdwyx = xhdwyx;
    }

    public Long getId() {
        return id;
    }

    /**
     * Called by the DAO with the SQLite row id after an insert, and by readEntity when loading a
     * row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getSksbbh() {
        return sksbbh;
    }

    public void setSksbbh(String sksbbh) {
        this.sksbbh = sksbbh;
    }

    public String getNsrsbh() {
        return nsrsbh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getAccessUrl() {
        return accessUrl;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPb() {
        return pb;
    }

    public void setPb(String pb) {
        this.pb = pb;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getDrawee() {
        return drawee;
    }

    public void setDrawee(String drawee) {
        this.drawee = drawee;
    }

    public String getStoresign() {
        return storesign;
    }

    public void setStoresign(String storesign) {
        this.storesign = storesign;
    }

    public String getStoreaddress() {
        return storeaddress;
    }

    public void setStoreaddress(String storeaddress) {
        this.storeaddress = storeaddress;
    }

    public String getStorecontact() {
        return storecontact;
    }

    public void setStorecontact(String storecontact) {
        this.storecontact = storecontact;
    }

    public String getStorephonenumber() {
        return storephonenumber;
    }

    public void setStorephonenumber(String storephonenumber) {
        this.storephonenumber = storephonenumber;
    }

    public String getXhdwyx() {
        return xhdwyx;
    }

    public void setXhdwyx(String xhdwyx) {
        this.xhdwyx = xhdwyx;
    }

}
