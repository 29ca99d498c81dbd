package com.brirara.apiservice.aidl.algorithm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's RSAPublicKey (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class RSAPublicKey implements Parcelable {
    public static final Creator<RSAPublicKey> CREATOR = new Creator<RSAPublicKey>() {
        @Override
        public RSAPublicKey createFromParcel(Parcel source) {
            return new RSAPublicKey(source);
        }

        @Override
        public RSAPublicKey[] newArray(int size) {
            return new RSAPublicKey[size];
        }
    };

    public RSAPublicKey() {
    }

    public RSAPublicKey(Parcel in) {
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
