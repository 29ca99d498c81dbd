/*
 * Request to bind or edit a user's authority. Id is a boxed Integer so it can stay null, and the
 * text fields default to empty strings.
 */
package com.bellaza.einvoice.net.bean;

public class BindCipUserAuthParam {

    public int CipOrgType = 100;
    public int CipOrgId;
    public String AuthorityTemplateId = "32";//権限模板ID默认为32
    public Integer Id;//用户ID（修改时有值）
    public String RealName = "";
    public String Nickname = "";//昵称
    public String MobilePhone = "";//手机号
    public int State = 1;//状态 0禁用，1启用
    public String Remark = "";//备注
}
