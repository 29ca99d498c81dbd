/*
 * Reply to adding an invoicing account: a state code and an error message.
 */
package com.bellaza.einvoice.net.bean;

public class AddFullEleAccountBean {
    public int State;//开票账号校验结果，0:校验成功,1:校验失败,2:待扫码验证
    public String ErrMsg;//开票校验失败错误信息
}
