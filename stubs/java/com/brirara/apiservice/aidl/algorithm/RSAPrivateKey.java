package com.brirara.apiservice.aidl.algorithm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's RSAPrivateKey (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class RSAPrivateKey implements Parcelable {
    public static final Creator<RSAPrivateKey> CREATOR = new Creator<RSAPrivateKey>() {
        @Override
        public RSAPrivateKey createFromParcel(Parcel source) {
            return new RSAPrivateKey(source);
        }

        @Override
        public RSAPrivateKey[] newArray(int size) {
            return new RSAPrivateKey[size];
        }
    };

    public RSAPrivateKey() {
    }

    public RSAPrivateKey(Parcel in) {
        readFromParcel(in);
    }

    public void readFromParcel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
