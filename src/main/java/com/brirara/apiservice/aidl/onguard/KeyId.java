/*
 * Identifies a key by three ints, regionId, kapNum and keyIndex, and packs them into a Parcel in
 * that order. The Parcel constructor behind CREATOR reads three ints back in the same order, so
 * the wire form is twelve bytes with no field markers.
 */
package com.brirara.apiservice.aidl.onguard;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyId implements Parcelable{
    private int regionId;
    private int kapNum;
    private int keyIndex;

    /**
     * All three ints default to 0 here.
     */
    public KeyId() {
    }

    public KeyId(int regionId, int kapNum, int keyIndex) {
        this.regionId = regionId;
        this.kapNum = kapNum;
        this.keyIndex = keyIndex;
    }

    /**
     * No range checks are applied. Any int that was written, including a negative value, is
     * restored as it is.
     */
    public KeyId(Parcel in) {
        this.regionId = in.readInt();
        this.kapNum = in.readInt();
        this.keyIndex = in.readInt();
    }

    public int getKapNum() {
        return kapNum;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setKapNum(int kapNum) {
        this.kapNum = kapNum;
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(regionId);
        dest.writeInt(kapNum);
        dest.writeInt(keyIndex);
    }

    public static final Creator<KeyId> CREATOR = new Creator<KeyId>() {
        @Override
        public KeyId createFromParcel(Parcel in) {
            return new KeyId(in);
        }

        @Override
        public KeyId[] newArray(int size) {
            return new KeyId[size];
        }
    };
}
