/*
 * Holds one MAN__UDISK_INFO row as plain mutable fields, which Man_UdiskInfoDao reads and writes
 * through the getters, setters and full constructor. The full constructor's parameter order is the
 * table's column order, and Man_UdiskInfoDao.readEntity relies on it. Every field is a wrapper or
 * reference type, so null can stand for SQL NULL; the exception is UdiskSn, which must be set
 * before the DAO binds it.
 */
package com.bellaza.dbmg.dao;

public class Man_UdiskInfo {
    private Long id;
    /**
     * Maps to the NOT NULL UDISK_SN column; if it is left null, the DAO's bind step fails.
     */
    private String UdiskSn;
    private Integer UdiskType;
    private String NickName;
    private String Address;
    private String Contact;
    private String ContactPhone;
    private String Note;
    private Integer RemainInvoices;
    /**
     * Kept as text rather than a Date, so whatever string format is written here comes back
     * unchanged.
     */
    private String LastOnline;
    /**
     * Three-state flag: the DAO stores true as 1, false as 0 and null as SQL NULL.
     */
    private Boolean IsUpdate;

    /**
     * Leaves every field null, including UdiskSn, so callers must fill UdiskSn in before saving.
     */
    public Man_UdiskInfo() {
    }

    public Man_UdiskInfo(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches column offsets 0 to 10 in Man_UdiskInfoDao.readEntity; swapping two
     * parameters of the same type would silently swap their data.
     */
    public Man_UdiskInfo(Long id, String UdiskSn, Integer UdiskType, String NickName, String Address, String Contact, String ContactPhone, String Note, Integer RemainInvoices, String LastOnline, Boolean IsUpdate) {
        this.id = id;
        this.UdiskSn = UdiskSn;
        this.UdiskType = UdiskType;
        this.NickName = NickName;
        this.Address = Address;
        this.Contact = Contact;
        this.ContactPhone = ContactPhone;
        this.Note = Note;
        this.RemainInvoices = RemainInvoices;
        this.LastOnline = LastOnline;
        this.IsUpdate = IsUpdate;
    }

    public String getAddress() {
        return Address;
    }

    public String getContact() {
        return Contact;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsUpdate() {
        return IsUpdate;
    }

    public String getLastOnline() {
        return LastOnline;
    }

    public String getNickName() {
        return NickName;
    }

    public String getNote() {
        return Note;
    }

    public Integer getRemainInvoices() {
        return RemainInvoices;
    }

    public String getUdiskSn() {
        return UdiskSn;
    }

    public Integer getUdiskType() {
        return UdiskType;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    public void setContactPhone(String ContactPhone) {
        this.ContactPhone = ContactPhone;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsUpdate(Boolean IsUpdate) {
        this.IsUpdate = IsUpdate;
    }

    public void setLastOnline(String LastOnline) {
        this.LastOnline = LastOnline;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setNote(String Note) {
        this.Note = Note;
    }

    public void setRemainInvoices(Integer RemainInvoices) {
        this.RemainInvoices = RemainInvoices;
    }

    public void setUdiskSn(String UdiskSn) {
        this.UdiskSn = UdiskSn;
    }

    public void setUdiskType(Integer UdiskType) {
        this.UdiskType = UdiskType;
    }

}
