package com.bellaza.einvoice.net.bean;

public class LoginBean {

    /**
     * UserToken : 运营商Token
     * ServiceApp : 运营商所在的应用： EInvoice=电子发票  CQS=超轻松
     * UserID : 运营商ID
     * Source : 运营商权限标识
     */

    public String UserToken;// 运营商Token
    /**
     * "EInvoice" or "CQS", per the field note.
     */
    public String ServiceApp;// 运营商所在的应用： EInvoice=电子发票  CQS=超轻松
    public String UserID;// 运营商ID
    public String Source;// 运营商权限标识
}
