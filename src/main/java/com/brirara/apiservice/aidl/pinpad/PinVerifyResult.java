/*
 * Holds the three status bytes returned by a PIN verification, an APDU status plus the SW1 and SW2
 * status words, and carries them across processes as a Parcelable of exactly three bytes.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 验证PIN返回结果
 */
public class PinVerifyResult implements Parcelable {

    public byte getAPDURet() {
        return mAPDURet;
    }

    public byte getSW1() {
        return mSW1;
    }

    public byte getSW2() {
        return mSW2;
    }

    /**
     * Refills an existing instance from a parcel; this method and the Parcel constructor read the
     * same three bytes in the order writeToParcel writes them, so all three must change together.
     */
    public void readFromParcel(Parcel source) {
        mAPDURet = source.readByte();
        mSW1 = source.readByte();
        mSW2 = source.readByte();
    }

    /**
     * Setters take raw signed bytes, so a status value above 0x7F such as 0x90 must be passed as
     * (byte) 0x90.
     */
    public void setAPDURet(byte apduRet) {
        mAPDURet = apduRet;
    }

    public void setSW1(byte sw1) {
        mSW1 = sw1;
    }

    public void setSW2(byte sw2) {
        mSW2 = sw2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mAPDURet);
        dest.writeByte(mSW1);
        dest.writeByte(mSW2);
    }

    /**
     * APDU status.
     */
    private byte mAPDURet;
    /**
     * Status words 1. One byte.
     */
    private byte mSW1;
    /**
     * Status words 2. One byte.
     */
    private byte mSW2;

    public PinVerifyResult() {
    }

    public PinVerifyResult(Parcel in) {
        mAPDURet = in.readByte();
        mSW1 = in.readByte();
        mSW2 = in.readByte();
    }

    public static final Creator<PinVerifyResult> CREATOR = new Creator<PinVerifyResult>() {
        @Override
        public PinVerifyResult createFromParcel(Parcel in) {
            return new PinVerifyResult(in);
        }

        @Override
        public PinVerifyResult[] newArray(int size) {
            return new PinVerifyResult[size];
        }
    };
}
