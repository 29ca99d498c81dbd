package com.bellaza.einvoice.net.bean;

/**
 * Request to add or replace an invoicing account. OldAccount and OldTaxId name the account being
 * replaced.
 */
public class AddFullEleAccountParam {
    public String TaxId;// 企业的税号
    public int CipOrgId;// 企业ID
    public int Savestate;// 登录状态: 0 注销  1登录
    public String AreaCode;// 开票账户的区域
    public String Account;// 开票账号
    public String AccountCipOrgId;// 开票账户的授权组织ID
    public String Password;// 登录密码
    public String AccountName;// 开票账户名称（名称规则：+“-”+连续号）区域：张三
    public String MerchantNickName;// 门店的昵称
    public String OldAccount;// 要被替换的开票账号
    public String OldTaxId;// 被替换开票账号的门店税号
    public int LoginAuth;// 开票类型：0，全电.1.增值税
}
