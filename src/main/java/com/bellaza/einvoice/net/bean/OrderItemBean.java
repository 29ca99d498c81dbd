/*
 * Adds to the base line item its editing modes, keeps copies of the original tax rate, tax-free
 * type and policy beside the current values, and sets IsParamFilled to true for each new instance.
 */
package com.bellaza.einvoice.net.bean;

public class OrderItemBean extends OrderItemBaseBean {
    public String TaxRateKey;
    public String PriceMode;//包含税 / 不包含税
    public String CursorMode;//自动求和  /   自动求单价
    public String TaxFreeType;//免税种类
    public String PreferentialPolicy;//优惠政策
    public String TaxFreeType_Original;//初始值
    public String PreferentialPolicy_Original;
    public String TaxRate_Original;
    public String Index;
    public boolean IsParamFilled = true;
}
