/*
 * A mutable holder of one record keyed by a Long id, with the strings nsrsbh and sksbbh and three
 * PINs (ca, tax and bsp). Each PIN has a matching error string and a Boolean error flag. The
 * constructors differ only in how much they fill in: all fields, all but the id, the id alone, or
 * nothing. Any field can be null.
 */
package com.bellaza.dbmg.dao;

public class PwdItem {
    private Long id;
    private String nsrsbh;
    private String sksbbh;
    private String caPin;
    private String taxPin;
    private String bspPin;
    private String caPinErrStr;
    private String taxPinErrStr;
    private String bspPinErrStr;
    /**
     * The three flags are Boolean wrappers, so null (never set) is a distinct state from false.
     */
    private Boolean caPinErr;
    private Boolean taxPinErr;
    private Boolean bspPinErr;
    /**
     * The parameter order is id, then nsrsbh and sksbbh, the three PINs, their three error
     * strings, and their three flags, always in ca, tax and bsp order.
     */
    public PwdItem(Long id, String nsrsbh, String sksbbh, String caPin,
            String taxPin, String bspPin, String caPinErrStr, String taxPinErrStr,
            String bspPinErrStr, Boolean caPinErr, Boolean taxPinErr,
            Boolean bspPinErr) {
        this.id = id;
        this.nsrsbh = nsrsbh;
        this.sksbbh = sksbbh;
        this.caPin = caPin;
        this.taxPin = taxPin;
        this.bspPin = bspPin;
        this.caPinErrStr = caPinErrStr;
        this.taxPinErrStr = taxPinErrStr;
        this.bspPinErrStr = bspPinErrStr;
        this.caPinErr = caPinErr;
        this.taxPinErr = taxPinErr;
        this.bspPinErr = bspPinErr;
    }
    public PwdItem() {
    }

    /**
     * Sets only the key and leaves every other field null.
     */
    public PwdItem(Long id) {
        this.id = id;
    }

    /**
     * Same order as the full constructor but without id, which stays null until setId is called.
     */
    public PwdItem(String nsrsbh, String sksbbh, String caPin,
            String taxPin, String bspPin, String caPinErrStr, String taxPinErrStr,
            String bspPinErrStr, Boolean caPinErr, Boolean taxPinErr,
            Boolean bspPinErr) {
        this.nsrsbh = nsrsbh;
        this.sksbbh = sksbbh;
        this.caPin = caPin;
        this.taxPin = taxPin;
        this.bspPin = bspPin;
        this.caPinErrStr = caPinErrStr;
        this.taxPinErrStr = taxPinErrStr;
        this.bspPinErrStr = bspPinErrStr;
        this.caPinErr = caPinErr;
        this.taxPinErr = taxPinErr;
        this.bspPinErr = bspPinErr;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNsrsbh() {
        return this.nsrsbh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public String getSksbbh() {
        return this.sksbbh;
    }

    public void setSksbbh(String sksbbh) {
        this.sksbbh = sksbbh;
    }

    public String getCaPin() {
        return this.caPin;
    }

    public void setCaPin(String caPin) {
        this.caPin = caPin;
    }

    public String getTaxPin() {
        return this.taxPin;
    }

    public void setTaxPin(String taxPin) {
        this.taxPin = taxPin;
    }

    public String getBspPin() {
        return this.bspPin;
    }

    public void setBspPin(String bspPin) {
        this.bspPin = bspPin;
    }

    public String getCaPinErrStr() {
        return this.caPinErrStr;
    }

    public void setCaPinErrStr(String caPinErrStr) {
        this.caPinErrStr = caPinErrStr;
    }

    public String getTaxPinErrStr() {
        return this.taxPinErrStr;
    }

    public void setTaxPinErrStr(String taxPinErrStr) {
        this.taxPinErrStr = taxPinErrStr;
    }

    public String getBspPinErrStr() {
        return this.bspPinErrStr;
    }

    public void setBspPinErrStr(String bspPinErrStr) {
        this.bspPinErrStr = bspPinErrStr;
    }

    /**
     * Returns the wrapper as stored; assigning a null result to a primitive boolean throws
     * NullPointerException when unboxed, and the same applies to getTaxPinErr and getBspPinErr.
     */
    public Boolean getCaPinErr() {
        return this.caPinErr;
    }

    public void setCaPinErr(Boolean caPinErr) {
        this.caPinErr = caPinErr;
    }

    public Boolean getTaxPinErr() {
        return this.taxPinErr;
    }

    public void setTaxPinErr(Boolean taxPinErr) {
        this.taxPinErr = taxPinErr;
    }

    public Boolean getBspPinErr() {
        return this.bspPinErr;
    }

    public void setBspPinErr(Boolean bspPinErr) {
        this.bspPinErr = bspPinErr;
    }

}
