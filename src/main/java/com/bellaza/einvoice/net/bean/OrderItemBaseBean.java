/*
 * Holds the base fields of one invoice line item, with amounts, prices, quantities and rates all
 * kept as strings. DiscountChecked and Checked are boxed Booleans, so they stay null until set and
 * must be null-checked before unboxing.
 */
package com.bellaza.einvoice.net.bean;

import java.io.Serializable;

public class OrderItemBaseBean implements Serializable{
    public String Specifications;
    public String Unit;
    public String CatalogName;
    public String ItemName;
    public String CatalogCode;
    public String DiscountAmountWithTax;
    public String TaxRate;
    public String UnitPrice;
    public String DiscountTax;
    public String CatalogShortName;
    public String Amount;
    public String UnitPriceTaxExcluded;
    public String Quantity;
    public String DiscountAmountTaxExcluded;
    public String Tax;
    public String AmountTaxExcluded;
    public Boolean DiscountChecked;
    public Boolean Checked;
}
