/*
 * Holds a status code and an error message, both as strings.
 */
package com.bellaza.einvoice.net.bean;

public class TryIssueBean {
    public String Statecode;
    public String errMsg;
}
