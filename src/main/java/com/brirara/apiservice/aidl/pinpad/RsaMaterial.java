/*
 * Describes an RSA key request: modulus size in bits, public exponent, key configuration, key
 * handle and a timeout in seconds. It travels between processes as a Parcelable with nested
 * Parcelables for the config and handle. getBytes offers a second, flat byte form built through
 * ByteUtil and the nested objects' own getBytes.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirara.apiservice.aidl.util.ByteUtil;

public class RsaMaterial implements Parcelable {
    /** RSA模长，例如：2048 */
    private int modulusBits = 2048;
    /** RSA指数，例如：65537 */
    private int exponent = 65537;
    /** RSA密钥的配置信息 */
    private KeyCfg keyCfg;
    private KeyHandle keyHandle;
    /** 超时时间(单位：秒) */
    private int timeout = 30;

    public RsaMaterial(int modulusBits, int exponent, KeyCfg keyCfg, KeyHandle keyHandle, int timeout) {
        this.modulusBits = modulusBits;
        this.exponent = exponent;
        this.keyCfg = keyCfg;
        this.keyHandle = keyHandle;
        this.timeout = timeout;
    }

    /**
     * Reads ints and nested objects in the exact order writeToParcel writes them; readParcelable
     * is given each nested class's loader so the receiving process can rebuild them.
     */
    public RsaMaterial(Parcel in) {
        modulusBits = in.readInt();
        exponent = in.readInt();
        keyCfg = in.readParcelable(KeyCfg.class.getClassLoader());
        keyHandle = in.readParcelable(KeyHandle.class.getClassLoader());
        timeout = in.readInt();
    }

    public static final Creator<RsaMaterial> CREATOR = new Creator<RsaMaterial>() {
        @Override
        public RsaMaterial createFromParcel(Parcel in) {
            return new RsaMaterial(in);
        }

        @Override
        public RsaMaterial[] newArray(int size) {
            return new RsaMaterial[size];
        }
    };

    public int getExponent() {
        return exponent;
    }

    public KeyCfg getKeyCfg() {
        return keyCfg;
    }

    public KeyHandle getKeyHandle() {
        return keyHandle;
    }

    public int getModulusBits() {
        return modulusBits;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setExponent(int exponent) {
        this.exponent = exponent;
    }

    public void setKeyCfg(KeyCfg keyCfg) {
        this.keyCfg = keyCfg;
    }

    public void setKeyHandle(KeyHandle keyHandle) {
        this.keyHandle = keyHandle;
    }

    public void setModulusBits(int modulusBits) {
        this.modulusBits = modulusBits;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parts go to ByteUtil.merage in the order modulusBits, exponent, keyCfg, keyHandle, timeout;
     * keyCfg and keyHandle are dereferenced directly, so both must be non-null here or this throws
     * NullPointerException.
     */
    public byte[] getBytes() {
        return ByteUtil.merage(
                ByteUtil.getBytes(modulusBits),
                ByteUtil.getBytes(exponent),
                keyCfg.getBytes(),
                keyHandle.getBytes(),
                ByteUtil.getBytes(timeout)
        );
    }

    /**
     * Unlike getBytes, this accepts a null keyCfg or keyHandle, because writeParcelable records
     * null and the reader gets null back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(modulusBits);
        dest.writeInt(exponent);
        dest.writeParcelable(keyCfg, flags);
        dest.writeParcelable(keyHandle, flags);
        dest.writeInt(timeout);
    }
}
