/*
 * Holds one catalog entry as a plain mutable object with thirty fields: an id, text fields for
 * name, code, abbreviation, explanation, tax rate and keywords, a level, pID and nodeID links,
 * several flag-like strings, ten t-numbered strings, and three selected/pos pairs. No DAO or logic
 * for it is shown. Data enters through the positional constructor or the setters and leaves
 * through the getters, so the object keeps no rule linking its fields; any tree structure implied
 * by level, pID and nodeID is maintained only by the code that fills it.
 */
package com.bellaza.dbmg.dao;

public class SpbmItem {

    /**
     * Boxed and nullable, like every Long and Integer field here. Code that unboxes these values
     * into long or int will throw a NullPointerException when one is unset.
     */
    private Long id;
    private String catalog_name;
    private String catalog_code;
    private String explain;
    /**
     * Kept as text, not as a number, so comparisons or arithmetic on it need explicit parsing and
     * a plan for null or malformed values.
     */
    private String tax_rate;
    /**
     * An Integer rather than an int, so an unset level reads as null, not 0.
     */
    private Integer level;
    private String chidren;
    /**
     * Paired with nodeID as Long values that can point to other entries. Nothing in this class
     * checks that they refer to existing items or that they avoid cycles.
     */
    private Long pID;
    private Long nodeID;
    private String vat_special_management;
    private String ct_special_management;
    private String keywords;
    /**
     * Stored as a String rather than a boolean, so callers must agree on the text that means true.
     */
    private String has_sub_catalog;
    private String t1;
    private String t2;
    private String t3;
    private String t4;
    private String t5;
    private String t6;
    private String t7;
    private String t8;
    private String t9;
    private String t10;
    /**
     * Each selected string has a matching pos Integer below, declared in the same Yhzc, Lsl, Ratio
     * order; the class does not keep a pair consistent.
     */
    private String selectedYhzc;
    private String selectedLsl;
    private String selectedRatio;
    /**
     * Like the selected strings, these are nullable and are set independently by their setters or
     * the constructor.
     */
    private Integer posYhzc;
    private Integer posLsl;
    private Integer posRatio;
    /**
     * The last constructor parameter, after posRatio, even though it is read alongside the other
     * catalog fields.
     */
    private String catalog_Abbreviation;

    /**
     * Leaves all thirty fields null, so getters return null until a setter or the full constructor
     * fills them.
     */
    public SpbmItem() {
    }

    public SpbmItem(Long id) {
        this.id = id;
    }

    /**
     * Assigns all thirty fields by position. Long runs of String parameters, such as t1 to t10 and
     * the selected strings, sit side by side, so a swapped argument still compiles and silently
     * stores a value in the wrong field. Keep callers' argument order exactly in step with this
     * list.
     */
    public SpbmItem(Long id, String catalog_name, String catalog_code, String explain, String tax_rate, Integer level, String chidren, Long pID, Long nodeID, String vat_special_management, String ct_special_management, String keywords, String has_sub_catalog, String t1, String t2, String t3, String t4, String t5, String t6, String t7, String t8, String t9, String t10, String selectedYhzc, String selectedLsl, String selectedRatio, Integer posYhzc, Integer posLsl, Integer posRatio,String catalog_Abbreviation) {
        this.id = id;
        this.catalog_name = catalog_name;
        this.catalog_code = catalog_code;
        this.explain = explain;
        this.tax_rate = tax_rate;
        this.level = level;
        this.chidren = chidren;
        this.pID = pID;
        this.nodeID = nodeID;
        this.vat_special_management = vat_special_management;
        this.ct_special_management = ct_special_management;
        this.keywords = keywords;
        this.has_sub_catalog = has_sub_catalog;
        this.t1 = t1;
        this.t2 = t2;
        this.t3 = t3;
        this.t4 = t4;
        this.t5 = t5;
        this.t6 = t6;
        this.t7 = t7;
        this.t8 = t8;
        this.t9 = t9;
        this.t10 = t10;
        this.selectedYhzc = selectedYhzc;
        this.selectedLsl = selectedLsl;
        this.selectedRatio = selectedRatio;
        this.posYhzc = posYhzc;
        this.posLsl = posLsl;
        this.posRatio = posRatio;
        this.catalog_Abbreviation = catalog_Abbreviation;
    }

    public String getCatalog_Abbreviation() {
        return catalog_Abbreviation;
    }

    public String getCatalog_code() {
        return catalog_code;
    }

    public String getCatalog_name() {
        return catalog_name;
    }

    public String getChidren() {
        return chidren;
    }

    public String getCt_special_management() {
        return ct_special_management;
    }

    public String getExplain() {
        return explain;
    }

    public String getHas_sub_catalog() {
        return has_sub_catalog;
    }

    public Long getId() {
        return id;
    }

    public String getKeywords() {
        return keywords;
    }

    public Integer getLevel() {
        return level;
    }

    public Long getNodeID() {
        return nodeID;
    }

    /**
     * Exposes the pID field under the name getPID, so the accessor and field names differ in case;
     * the pair with setPID still reads and writes the same pID field.
     */
    public Long getPID() {
        return pID;
    }

    public Integer getPosLsl() {
        return posLsl;
    }

    public Integer getPosRatio() {
        return posRatio;
    }

    public Integer getPosYhzc() {
        return posYhzc;
    }

    public String getSelectedLsl() {
        return selectedLsl;
    }

    public String getSelectedRatio() {
        return selectedRatio;
    }

    public String getSelectedYhzc() {
        return selectedYhzc;
    }

    public String getT1() {
        return t1;
    }

    public String getT10() {
        return t10;
    }

    public String getT2() {
        return t2;
    }

    public String getT3() {
        return t3;
    }

    public String getT4() {
        return t4;
    }

    public String getT5() {
        return t5;
    }

    public String getT6() {
        return t6;
    }

    public String getT7() {
        return t7;
    }

    public String getT8() {
        return t8;
    }

    public String getT9() {
        return t9;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public String getVat_special_management() {
        return vat_special_management;
    }

    public void setCatalog_Abbreviation(String catalog_Abbreviation) {
        this.catalog_Abbreviation = catalog_Abbreviation;
    }

    public void setCatalog_code(String catalog_code) {
        this.catalog_code = catalog_code;
    }

    public void setCatalog_name(String catalog_name) {
        this.catalog_name = catalog_name;
    }

    public void setChidren(String chidren) {
        this.chidren = chidren;
    }

    public void setCt_special_management(String ct_special_management) {
        this.ct_special_management = ct_special_management;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setHas_sub_catalog(String has_sub_catalog) {
        this.has_sub_catalog = has_sub_catalog;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setNodeID(Long nodeID) {
        this.nodeID = nodeID;
    }

    /**
     * Accepts null, which clears the link; nothing checks that the value names an existing entry.
     */
    public void setPID(Long pID) {
        this.pID = pID;
    }

    public void setPosLsl(Integer posLsl) {
        this.posLsl = posLsl;
    }

    public void setPosRatio(Integer posRatio) {
        this.posRatio = posRatio;
    }

    public void setPosYhzc(Integer posYhzc) {
        this.posYhzc = posYhzc;
    }

    public void setSelectedLsl(String selectedLsl) {
        this.selectedLsl = selectedLsl;
    }

    public void setSelectedRatio(String selectedRatio) {
        this.selectedRatio = selectedRatio;
    }

    public void setSelectedYhzc(String selectedYhzc) {
        this.selectedYhzc = selectedYhzc;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public void setT10(String t10) {
        this.t10 = t10;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public void setT4(String t4) {
        this.t4 = t4;
    }

    public void setT5(String t5) {
        this.t5 = t5;
    }

    public void setT6(String t6) {
        this.t6 = t6;
    }

    public void setT7(String t7) {
        this.t7 = t7;
    }

    public void setT8(String t8) {
        this.t8 = t8;
    }

    public void setT9(String t9) {
        this.t9 = t9;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    public void setVat_special_management(String vat_special_management) {
        this.vat_special_management = vat_special_management;
    }

}
