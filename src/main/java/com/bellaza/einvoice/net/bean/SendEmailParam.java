/*
 * Pairs an order ID with an email address.
 */
package com.bellaza.einvoice.net.bean;

public class SendEmailParam {

    public String OwnOrderID;
    public String Email;
}
