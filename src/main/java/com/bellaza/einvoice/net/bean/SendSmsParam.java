package com.bellaza.einvoice.net.bean;

public class SendSmsParam {
    public int SmsType;//短信类型0,通用 1验证码 2 注册 3忘记密码 4 修改密码
    /**
     * Lowercase phone, unlike the capitalized fields elsewhere; renaming it changes the field
     * name.
     */
    public String phone;
}
