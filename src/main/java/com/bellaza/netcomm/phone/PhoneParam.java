package com.bellaza.netcomm.phone;

/** The phone-type terminal's parameters: the AES key that the management server gave it. */
public class PhoneParam {
    public static byte[] AesKey;

    public static byte[] GetAesKey() {
        return AesKey;
    }
}
