/*
 * Carries a signing result, a CID state value and the signature bytes, passed across processes as
 * an int followed by a byte array.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class SignOut implements Parcelable {
    /** CID状态 */
    private int mCIDState;
    /** 签名数据 */
    private byte[] mSignature;

    public SignOut() {
    }

    public SignOut(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<SignOut> CREATOR = new Creator<SignOut>() {
        @Override
        public SignOut createFromParcel(Parcel in) {
            return new SignOut(in);
        }

        @Override
        public SignOut[] newArray(int size) {
            return new SignOut[size];
        }
    };

    public int getCIDState() {
        return mCIDState;
    }

    public byte[] getSignature() {
        return mSignature;
    }

    public boolean isValidCID() {
        return (mCIDState == 0xA0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the int and then the array, matching writeToParcel; the Parcel constructor delegates
     * here.
     */
    public void readFromParcel(Parcel source) {
        mCIDState = source.readInt();
        mSignature = source.createByteArray();
    }

    /**
     * Keeps only the low 8 bits, so -96 (0xFFFFFFA0) is stored as 0xA0 and isValidCID then returns
     * true; readFromParcel stores the int without this mask.
     */
    public void setCIDState(int cidState) {
        mCIDState = cidState & 0xff;
    }

    public void setSignature(byte[] signature) {
        mSignature = signature;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCIDState);
        dest.writeByteArray(mSignature);
    }
}
