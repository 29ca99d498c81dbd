/*
 * Holds authentication request fields; LibType starts as fixed text and AuthType as 1.
 */
package com.bellaza.netcomm.stru.func;

public class TaxDeviceAuthReq {
    public String TaxDeviceSn;
    public String TaxDeviceAppType;
    public String LibType = "UT";
    public String LibVersion;
    public int AuthType = 1;
}
