/*
 * Holds one goods record as mutable fields with getters and setters. GoodsDao saves the id and the
 * next twenty-four fields as columns of the GOODS table, and rebuilds objects from its rows either
 * through the 25-argument constructor or through the setters. Prices, counts, amounts and tax
 * rates are kept as strings, so nothing here parses or checks them. The five discount and
 * tax-excluded fields at the end are outside that mapping. Objects can be serialized and
 * shallow-copied with clone.
 */
package com.bellaza.dbmg.dao;

import java.io.Serializable;
import java.util.Date;

public class Goods implements Serializable,Cloneable {
    /**
     * Null until the row is inserted. GoodsDao leaves a null id unbound so SQLite AUTOINCREMENT
     * picks the key, then stores that key back here through setId.
     */
    private Long id;
    /** not-null */
    private String ItemName;
    /**
     * Saved in a UNIQUE column, so two stored goods cannot share the same non-null value, while
     * any number of rows may leave it null.
     */
    private String NameWithStandard;
    /**
     * Price, Count and Money are saved as TEXT and read back unchanged, so a value such as 12.50
     * comes back as the same characters, not as a parsed number.
     */
    private String Price;
    private String Count;
    private String Money;
    private String CatalogName;
    private String CatalogCode;
    private String CatalogShortName;
    private String TaxRate;
    private String RJCode;
    private String Unit;
    private String Standard;
    /**
     * IssueNums and EditMode are boxed so that null can stand for a NULL column; GoodsDao writes
     * them with bindLong and reads them with getInt.
     */
    private Integer IssueNums;
    /**
     * The Boolean fields have three states: null, true and false. GoodsDao stores true as 1 and
     * false as 0, and reads any nonzero value back as true.
     */
    private Boolean DefaultAdd;
    private Integer EditMode;
    private Boolean IsTaxFree;
    private Boolean IsYhzc;
    private String TaxFreeData;
    private String YhzcData;
    private String pin;
    private String pinyin;
    private String pinhead;
    private Boolean isNoTaxMoney;
    /**
     * Saved as epoch milliseconds from getTime, e.g. 1500 for a Date of 1500 ms. A clone shares
     * this same Date object, so calling a mutator such as setTime on that Date changes both
     * copies.
     */
    private Date time;
    /**
     * No constructor sets these five fields and GoodsDao has no column for them. They are never
     * saved, stay null on objects GoodsDao builds from a row, and keep their old values when it
     * refills an existing object.
     */
    private String discountTax;
    private String moneyWithoutTax;
    private String priceWithoutTax;
    private String discountAmount;
    private String discountAmountTaxExcluded;
    public Goods() {
    }

    public Goods(Long id) {
        this.id = id;
    }

    /**
     * Takes the persisted fields in the same order as the GOODS columns, which GoodsDao relies on
     * when it passes cursor values positionally; the five fields declared last stay null.
     */
    public Goods(Long id, String ItemName, String NameWithStandard, String Price, String Count, String Money, String CatalogName, String CatalogCode, String CatalogShortName, String TaxRate, String RJCode, String Unit, String Standard, Integer IssueNums, Boolean DefaultAdd, Integer EditMode, Boolean IsTaxFree, Boolean IsYhzc, String TaxFreeData, String YhzcData, String pin, String pinyin, String pinhead, Boolean isNoTaxMoney, Date time) {
        this.id = id;
        this.ItemName = ItemName;
        this.NameWithStandard = NameWithStandard;
        this.Price = Price;
        this.Count = Count;
        this.Money = Money;
        this.CatalogName = CatalogName;
        this.CatalogCode = CatalogCode;
        this.CatalogShortName = CatalogShortName;
        this.TaxRate = TaxRate;
        this.RJCode = RJCode;
        this.Unit = Unit;
        this.Standard = Standard;
        this.IssueNums = IssueNums;
        this.DefaultAdd = DefaultAdd;
        this.EditMode = EditMode;
        this.IsTaxFree = IsTaxFree;
        this.IsYhzc = IsYhzc;
        this.TaxFreeData = TaxFreeData;
        this.YhzcData = YhzcData;
        this.pin = pin;
        this.pinyin = pinyin;
        this.pinhead = pinhead;
        this.isNoTaxMoney = isNoTaxMoney;
        this.time = time;
    }

    /**
     * Object.clone copies field references only. Strings and boxed values are immutable, but the
     * Date in time is shared, and the copy carries the same id, so it maps to the same GOODS row.
     */
    @Override
    public Goods clone() throws CloneNotSupportedException {
        return (Goods) super.clone();
    }
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** not-null */
    public String getItemName() {
        return ItemName;
    }

    /**
     * Accepts null, but GoodsDao binds this value without a null check and the column is NOT NULL,
     * so a Goods with a null name cannot be saved.
     */
    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getNameWithStandard() {
        return NameWithStandard;
    }

    public void setNameWithStandard(String NameWithStandard) {
        this.NameWithStandard = NameWithStandard;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }

    public String getCatalogName() {
        return CatalogName;
    }

    public void setCatalogName(String CatalogName) {
        this.CatalogName = CatalogName;
    }

    public String getCatalogCode() {
        return CatalogCode;
    }

    public void setCatalogCode(String CatalogCode) {
        this.CatalogCode = CatalogCode;
    }

    public String getCatalogShortName() {
        return CatalogShortName;
    }

    public void setCatalogShortName(String CatalogShortName) {
        this.CatalogShortName = CatalogShortName;
    }

    public String getTaxRate() {
        return TaxRate;
    }

    public void setTaxRate(String TaxRate) {
        this.TaxRate = TaxRate;
    }

    public String getRJCode() {
        return RJCode;
    }

    public void setRJCode(String RJCode) {
        this.RJCode = RJCode;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public String getStandard() {
        return Standard;
    }

    public void setStandard(String Standard) {
        this.Standard = Standard;
    }

    public Integer getIssueNums() {
        return IssueNums;
    }

    public void setIssueNums(Integer IssueNums) {
        this.IssueNums = IssueNums;
    }

    public Boolean getDefaultAdd() {
        return DefaultAdd;
    }

    public void setDefaultAdd(Boolean DefaultAdd) {
        this.DefaultAdd = DefaultAdd;
    }

    public Integer getEditMode() {
        return EditMode;
    }

    public void setEditMode(Integer EditMode) {
        this.EditMode = EditMode;
    }

    public Boolean getIsTaxFree() {
        return IsTaxFree;
    }

    public void setIsTaxFree(Boolean IsTaxFree) {
        this.IsTaxFree = IsTaxFree;
    }

    public Boolean getIsYhzc() {
        return IsYhzc;
    }

    public void setIsYhzc(Boolean IsYhzc) {
        this.IsYhzc = IsYhzc;
    }

    public String getTaxFreeData() {
        return TaxFreeData;
    }

    public void setTaxFreeData(String TaxFreeData) {
        this.TaxFreeData = TaxFreeData;
    }

    public String getYhzcData() {
        return YhzcData;
    }

    public void setYhzcData(String YhzcData) {
        this.YhzcData = YhzcData;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinhead() {
        return pinhead;
    }

    public void setPinhead(String pinhead) {
        this.pinhead = pinhead;
    }

    public Boolean getIsNoTaxMoney() {
        return isNoTaxMoney;
    }

    public void setIsNoTaxMoney(Boolean isNoTaxMoney) {
        this.isNoTaxMoney = isNoTaxMoney;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getDiscountTax() {
        return discountTax;
    }

    public void setDiscountTax(String discountTax) {
        this.discountTax = discountTax;
    }

    public String getMoneyWithoutTax() {
        return moneyWithoutTax;
    }

    public void setMoneyWithoutTax(String moneyWithoutTax) {
        this.moneyWithoutTax = moneyWithoutTax;
    }

    public String getPriceWithoutTax() {
        return priceWithoutTax;
    }

    public void setPriceWithoutTax(String priceWithoutTax) {
        this.priceWithoutTax = priceWithoutTax;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDiscountAmountTaxExcluded() {
        return discountAmountTaxExcluded;
    }

    public void setDiscountAmountTaxExcluded(String discountAmountTaxExcluded) {
        this.discountAmountTaxExcluded = discountAmountTaxExcluded;
    }
}
