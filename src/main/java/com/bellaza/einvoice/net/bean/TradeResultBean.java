/*
 * Holds a trade's QR code, its validity date, its issue ID and its order ID.
 */
package com.bellaza.einvoice.net.bean;

import java.io.Serializable;

public class TradeResultBean implements Serializable {
    public String QrCode;
    public String QRValidDate;
    public String TradeIssueId;
    public String OwnOrderID;
}
