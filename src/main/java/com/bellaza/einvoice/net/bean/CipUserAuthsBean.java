/*
 * Serializable record of one user's authority binding. isAdminOper calls equals on the constant
 * "8", not on AuthorityTemplateId, so a null ID gives false instead of throwing, and "32" also
 * gives false.
 */
package com.bellaza.einvoice.net.bean;

import java.io.Serializable;

import app.invoice.SessionState;

public class CipUserAuthsBean implements Serializable {
    public int UserId;// 运营商ID
    public String UserPublicID;
    public String AuthorityTemplateId;
    public String RealName;
    public String Email;
    public String MobilePhone;
    public String LastLoginTime;
    public int State;//(0:待授权，1:授权成功 2:授权失败)
    public String BoundTime;//绑定时间
    public String AppointFEAccountId;//全电账户ID
    public String FullEleAccount;//全电账户

    public boolean isAdminOper() {
        String pendingMerchantKey = SessionState.pendingMerchantKey;
        return AUTH_TEMPLATE_ADMIN_ID.equals(AuthorityTemplateId);
    }

    /**
     * 运营商的模板ID: 管理员为8， 操作员为32
     */
    private static final String AUTH_TEMPLATE_ADMIN_ID="8";
}
