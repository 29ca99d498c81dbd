package com.bellaza.netcomm.phone;

/** The phone-type terminal's parameters: the AES key that the management server gave it. */
public class PhoneParam {
    public static byte[] AesKey;
    /** The terminal info sent as JSON in DeviceRegReq. */
    public static Object phoneInfo;
    /** The terminal type written in DeviceRegReq. */
    public static int PhoneType = 1;

    public static byte[] GetAesKey() {
        return AesKey;
    }
}
