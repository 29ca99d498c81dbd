/*
 * Request to change the default invoicing account, with every field held as a string.
 */
package com.bellaza.einvoice.net.bean;

public class ChangeFullEleDefaultParam {
    public String CipOrgId;// 门店ID
    public String TaxId;//纳税人识别号
    public String AccountCipOrgId;//开票账户组织ID
    public String Account;//开票账户
}
