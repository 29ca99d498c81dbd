/*
 * Holds a single user ID, kept as a string.
 */
package com.bellaza.einvoice.net.bean;

public class AddOperBean {
    public String UserId;// 运营商ID
}
