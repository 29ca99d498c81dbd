/*
 * Holds one row of shop settings as a plain mutable object: a Long key, a CloudAccount string,
 * nine Invoice-prefixed strings and six Prt-prefixed strings. The class has no logic of its own.
 * ShopCfgInfoDao builds instances from a cursor through the full constructor, reads them back
 * through the getters when binding insert or update statements, and writes the generated key in
 * through setId. Every value, including PrtShopNameTextSize and InvoiceValidTime, is kept as text,
 * so any parsing is left to callers.
 */
package com.bellaza.dbmg.dao;

public class ShopCfgInfo {

    /**
     * Primary key for the _id column. It stays null until the row is inserted;
     * ShopCfgInfoDao.updateKeyAfterInsert then fills it with the SQLite row id, so a null id marks
     * an object that has not been saved yet.
     */
    private Long id;
    /** Not-null value. */
    private String CloudAccount;
    private String InvoiceSellerAddr;
    private String InvoiceSellerPhone;
    private String InvoiceSellerBankName;
    private String InvoiceSellerBankAccount;
    private String InvoiceFhr;
    private String Invoicekpr;
    private String InvoiceSkr;
    private String InvoiceRedIssueEmail;
    private String InvoiceValidTime;
    private String PrtShopName;
    private String PrtShopAddr;
    private String PrtShopPhone;
    private String PrtCustom;
    private String PrtLogoImage;
    /**
     * Stored as a String even though the name suggests a number, so callers must convert it
     * themselves and handle a null or non-numeric value.
     */
    private String PrtShopNameTextSize;

    /**
     * Leaves every field null, including CloudAccount. Set CloudAccount before the object reaches
     * the DAO.
     */
    public ShopCfgInfo() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public ShopCfgInfo(Long id) {
        this.id = id;
    }

    /**
     * ShopCfgInfoDao.readEntity calls this constructor with the parameters in column order 0 to
     * 16. Because sixteen adjacent parameters are Strings, reordering or inserting one still
     * compiles but silently shifts every later value into the wrong field, so keep this order in
     * step with the DAO's Properties ordinals.
     */
    public ShopCfgInfo(Long id, String CloudAccount, String InvoiceSellerAddr, String InvoiceSellerPhone, String InvoiceSellerBankName, String InvoiceSellerBankAccount, String InvoiceFhr, String Invoicekpr, String InvoiceSkr, String InvoiceRedIssueEmail, String InvoiceValidTime, String PrtShopName, String PrtShopAddr, String PrtShopPhone, String PrtCustom, String PrtLogoImage, String PrtShopNameTextSize) {
        this.id = id;
        this.CloudAccount = CloudAccount;
        this.InvoiceSellerAddr = InvoiceSellerAddr;
        this.InvoiceSellerPhone = InvoiceSellerPhone;
        this.InvoiceSellerBankName = InvoiceSellerBankName;
        this.InvoiceSellerBankAccount = InvoiceSellerBankAccount;
        this.InvoiceFhr = InvoiceFhr;
        this.Invoicekpr = Invoicekpr;
        this.InvoiceSkr = InvoiceSkr;
        this.InvoiceRedIssueEmail = InvoiceRedIssueEmail;
        this.InvoiceValidTime = InvoiceValidTime;
        this.PrtShopName = PrtShopName;
        this.PrtShopAddr = PrtShopAddr;
        this.PrtShopPhone = PrtShopPhone;
        this.PrtCustom = PrtCustom;
        this.PrtLogoImage = PrtLogoImage;
        this.PrtShopNameTextSize = PrtShopNameTextSize;
    }

    public String getCloudAccount() {
        return CloudAccount;
    }

    public Long getId() {
        return id;
    }

    public String getInvoiceFhr() {
        return InvoiceFhr;
    }

    public String getInvoiceRedIssueEmail() {
        return InvoiceRedIssueEmail;
    }

    public String getInvoiceSellerAddr() {
        return InvoiceSellerAddr;
    }

    public String getInvoiceSellerBankAccount() {
        return InvoiceSellerBankAccount;
    }

    public String getInvoiceSellerBankName() {
        return InvoiceSellerBankName;
    }

    public String getInvoiceSellerPhone() {
        return InvoiceSellerPhone;
    }

    public String getInvoiceSkr() {
        return InvoiceSkr;
    }

    public String getInvoiceValidTime() {
        return InvoiceValidTime;
    }

    public String getInvoicekpr() {
        return Invoicekpr;
    }

    public String getPrtCustom() {
        return PrtCustom;
    }

    public String getPrtLogoImage() {
        return PrtLogoImage;
    }

    public String getPrtShopAddr() {
        return PrtShopAddr;
    }

    public String getPrtShopName() {
        return PrtShopName;
    }

    public String getPrtShopNameTextSize() {
        return PrtShopNameTextSize;
    }

    public String getPrtShopPhone() {
        return PrtShopPhone;
    }

    /**
     * Accepts null without complaint, but a null here makes the next insert or update fail when
     * the DAO binds column 2.
     */
    public void setCloudAccount(String CloudAccount) {
        this.CloudAccount = CloudAccount;
    }

    /**
     * Passing null makes the next insert let SQLite choose a new key instead of reusing this one.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setInvoiceFhr(String InvoiceFhr) {
        this.InvoiceFhr = InvoiceFhr;
    }

    public void setInvoiceRedIssueEmail(String InvoiceRedIssueEmail) {
        this.InvoiceRedIssueEmail = InvoiceRedIssueEmail;
    }

    public void setInvoiceSellerAddr(String InvoiceSellerAddr) {
        this.InvoiceSellerAddr = InvoiceSellerAddr;
    }

    public void setInvoiceSellerBankAccount(String InvoiceSellerBankAccount) {
        this.InvoiceSellerBankAccount = InvoiceSellerBankAccount;
    }

    public void setInvoiceSellerBankName(String InvoiceSellerBankName) {
        this.InvoiceSellerBankName = InvoiceSellerBankName;
    }

    public void setInvoiceSellerPhone(String InvoiceSellerPhone) {
        this.InvoiceSellerPhone = InvoiceSellerPhone;
    }

    public void setInvoiceSkr(String InvoiceSkr) {
        this.InvoiceSkr = InvoiceSkr;
    }

    public void setInvoiceValidTime(String InvoiceValidTime) {
        this.InvoiceValidTime = InvoiceValidTime;
    }

    public void setInvoicekpr(String Invoicekpr) {
        this.Invoicekpr = Invoicekpr;
    }

    public void setPrtCustom(String PrtCustom) {
        this.PrtCustom = PrtCustom;
    }

    public void setPrtLogoImage(String PrtLogoImage) {
        this.PrtLogoImage = PrtLogoImage;
    }

    public void setPrtShopAddr(String PrtShopAddr) {
        this.PrtShopAddr = PrtShopAddr;
    }

    public void setPrtShopName(String PrtShopName) {
        this.PrtShopName = PrtShopName;
    }

    public void setPrtShopNameTextSize(String PrtShopNameTextSize) {
        this.PrtShopNameTextSize = PrtShopNameTextSize;
    }

    public void setPrtShopPhone(String PrtShopPhone) {
        this.PrtShopPhone = PrtShopPhone;
    }
    
}
