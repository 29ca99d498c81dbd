/*
 * Holds an authentication reply's numeric ResultCode and the CipherToWrite text.
 */
package com.bellaza.netcomm.stru.func;

public class TaxDeviceAuthAck {
    public int ResultCode;
    public String CipherToWrite;
}
