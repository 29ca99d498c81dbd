/*
 * Bundles a user ID and token with a source code, timestamp, signature and app code.
 */
package com.bellaza.einvoice.net.bean;

public class TokenBean {
    public int Source;
    public String UserID;
    public String UserToken;
    public long Timestamp;
    public String sign;
    public int ServiceApp;
}
