/*
 * Holds one selected entry as a plain serializable bean. Each of its twelve fields has a getter
 * and setter that only read or write it, and nothing here validates values or links fields
 * together.
 */
package com.bellaza.dbmg.dao;

import java.io.Serializable;

public class SpbmSelectedItem implements Serializable{

    private Long id;
    /**
     * This is a primitive long, so it can never be null and is 0 after the no-argument or id-only
     * constructor, whereas every other field starts as null.
     */
    private long spbmCode;
    private String yhzc;
    private String lsl;
    private String spbmName;
    private String spbmExplain;
    private String spbmTaxRatio;
    /**
     * These are Boolean wrappers, so an unset flag is null rather than false. Unboxing getBYhzc()
     * or getBLsl() into a boolean throws NullPointerException until a value has been set.
     */
    private Boolean bYhzc;
    private Boolean bLsl;
    private String SPBMJC;
    private Integer ISONLINEMATCH;
    private String LASTSYNCTIME;
    public SpbmSelectedItem() {
    }

    public SpbmSelectedItem(Long id) {
        this.id = id;
    }

    /**
     * Copies each argument straight into its field. spbmCode takes a primitive long, so passing a
     * null Long here fails when it is unboxed.
     */
    public SpbmSelectedItem(Long id, long spbmCode, String yhzc, String lsl, String spbmName, String spbmExplain, String spbmTaxRatio, Boolean bYhzc, Boolean bLsl, String SPBMJC, Integer ISONLINEMATCH, String LASTSYNCTIME) {
        this.id = id;
        this.spbmCode = spbmCode;
        this.yhzc = yhzc;
        this.lsl = lsl;
        this.spbmName = spbmName;
        this.spbmExplain = spbmExplain;
        this.spbmTaxRatio = spbmTaxRatio;
        this.bYhzc = bYhzc;
        this.bLsl = bLsl;
        this.SPBMJC = SPBMJC;
        this.ISONLINEMATCH = ISONLINEMATCH;
        this.LASTSYNCTIME = LASTSYNCTIME;
    }

    public Boolean getBLsl() {
        return bLsl;
    }

    public Boolean getBYhzc() {
        return bYhzc;
    }

    public Integer getISONLINEMATCH() {
        return ISONLINEMATCH;
    }

    public Long getId() {
        return id;
    }

    public String getLASTSYNCTIME() {
        return LASTSYNCTIME;
    }

    public String getLsl() {
        return lsl;
    }

    public String getSPBMJC() {
        return SPBMJC;
    }

    public long getSpbmCode() {
        return spbmCode;
    }

    public String getSpbmExplain() {
        return spbmExplain;
    }

    public String getSpbmName() {
        return spbmName;
    }

    public String getSpbmTaxRatio() {
        return spbmTaxRatio;
    }

    public String getYhzc() {
        return yhzc;
    }

    public void setBLsl(Boolean bLsl) {
        this.bLsl = bLsl;
    }

    public void setBYhzc(Boolean bYhzc) {
        this.bYhzc = bYhzc;
    }

    public void setISONLINEMATCH(Integer ISONLINEMATCH) {
        this.ISONLINEMATCH = ISONLINEMATCH;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLASTSYNCTIME(String LASTSYNCTIME) {
        this.LASTSYNCTIME = LASTSYNCTIME;
    }

    public void setLsl(String lsl) {
        this.lsl = lsl;
    }

    public void setSPBMJC(String SPBMJC) {
        this.SPBMJC = SPBMJC;
    }

    public void setSpbmCode(long spbmCode) {
        this.spbmCode = spbmCode;
    }

    public void setSpbmExplain(String spbmExplain) {
        this.spbmExplain = spbmExplain;
    }

    public void setSpbmName(String spbmName) {
        this.spbmName = spbmName;
    }

    public void setSpbmTaxRatio(String spbmTaxRatio) {
        this.spbmTaxRatio = spbmTaxRatio;
    }

    public void setYhzc(String yhzc) {
        this.yhzc = yhzc;
    }
    
}
