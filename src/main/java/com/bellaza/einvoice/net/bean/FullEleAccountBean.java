package com.bellaza.einvoice.net.bean;

import java.io.Serializable;

/**
 * One invoicing account as listed for a store. Serializable, so added field types must be
 * serializable too.
 */
public class FullEleAccountBean implements Serializable {
    public String AccountId;//开票账户ID
    public String CipOrgId;//授权企业组织ID
    public String NickName;//开票账户昵称（名称规则：+“-”+连续号）区域：张三
    public String AccountNickname;// 当前账户的昵称
    public String Account;//开票账户
    /**
     * 2 is the only success state; failure details go in VerifyErrMsg.
     */
    public int VerifyState;//0:未验证 1:验证中，2:验证成功，3:验证失败
    public String LatestSucceededLoginTime;//最近一次人脸登录的时间
    public String LatestSucceededFaceVerifyTime;//最近一次人脸验证的时间
    public String TaxId;//授权门店的税号
    public String MerchantNickname;// 进行授权的门店的昵称
    public int LoginAuth;//开票类型：0，全电.1.增值税
    /**
     * An int flag of 1 or 0, not a boolean.
     */
    public int IsDefaultAccount;//是否默认账户  ‘1’是  ‘0’ 不是
    public int AreaCode;//开票账户的区域编码
    public String VerifyErrMsg;//认证失败的错误消息
    public String CipSuperiorName; //运营商
}
