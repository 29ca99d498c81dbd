/*
 * Reply to an account login request; every field, State included, is a string, so State arrives as
 * text.
 */
package com.bellaza.einvoice.net.bean;

public class FullEleAuthBean {
    public String State;// (false：1；true：0)返回的状态
    public String QrcodeUrl;// 二维码的url地址
    public String Account;// 登录授权的账户
    public String LatestSucceededFaceVerifyTime;// 最后一次实名认证验证是个时间
    public String LatestSucceededLoginTime;// 最后一次登录的时间
    public String Msg;// 每次登录之后后上传的数据
}
