/*
 * Binding request carrying a merchant tax ID; the template ID defaults to 8.
 */
package com.bellaza.einvoice.net.bean;

public class BindCipUserAuthForKdParam {

    public int AuthorityTemplateId = 8;//权限模板ID, 管理员=8, 操作员=32
    public String MerchantTaxId;
}
