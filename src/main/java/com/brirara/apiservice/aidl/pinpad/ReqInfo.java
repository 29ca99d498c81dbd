/*
 * Bundles the terminal's random number, certificate and certificate exponent as three byte arrays
 * for passing across processes.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 终端信息包
 */
public class ReqInfo implements Parcelable {

    /**
     * 终端随机数
     */
    private byte[] R1;
    /**
     * 终端证书
     */
    private byte[] terminalCrt;
    /**
     * 终端证书幂
     */
    private byte[] terminalCrt_E;

    public ReqInfo() {
    }

    /**
     * Delegates to readFromParcel so that both read paths share one field order.
     */
    public ReqInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<ReqInfo> CREATOR = new Creator<ReqInfo>() {
        @Override
        public ReqInfo createFromParcel(Parcel in) {
            return new ReqInfo(in);
        }

        @Override
        public ReqInfo[] newArray(int size) {
            return new ReqInfo[size];
        }
    };

    public byte[] getR1() {
        return R1;
    }

    public byte[] getTerminalCrt() {
        return terminalCrt;
    }

    public byte[] getTerminalCrt_E() {
        return terminalCrt_E;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads R1, terminalCrt and terminalCrt_E in the same order writeToParcel writes them, and an
     * array written as null reads back as null; calling this on a used instance overwrites all
     * three fields.
     */
    public void readFromParcel(Parcel source) {
        R1 = source.createByteArray();
        terminalCrt = source.createByteArray();
        terminalCrt_E = source.createByteArray();
    }

    /**
     * Setters and getters pass arrays by reference without copying.
     */
    public void setR1(byte[] r1) {
        R1 = r1;
    }

    public void setTerminalCrt(byte[] terminalCrt) {
        this.terminalCrt = terminalCrt;
    }

    public void setTerminalCrt_E(byte[] terminalCrt_e) {
        this.terminalCrt_E = terminalCrt_e;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(R1);
        dest.writeByteArray(terminalCrt);
        dest.writeByteArray(terminalCrt_E);
    }
}
