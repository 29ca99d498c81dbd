package com.bellaza.einvoice.net.bean;

public class RegisterParam {
    public String Phone;//手机号, 11位字符串
    public String Pwd;//密码,6~15位字符串
    public String RealName;//姓名，0~100的字符串
    public String DeviceSN;//设备号
    public String VCode;//验证码
    /**
     * Every new instance starts with Source 4 unless it is overwritten.
     */
    public int Source = 4;
    public String ConfirmPwd;
}
