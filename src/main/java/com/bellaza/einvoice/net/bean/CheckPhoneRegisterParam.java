/*
 * Request carrying just the phone number to check.
 */
package com.bellaza.einvoice.net.bean;

public class CheckPhoneRegisterParam {
    //手机号码
    public String phone;
}
