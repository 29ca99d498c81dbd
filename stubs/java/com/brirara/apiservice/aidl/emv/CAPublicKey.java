package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's CAPublicKey (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class CAPublicKey implements Parcelable {
    public static final Creator<CAPublicKey> CREATOR = new Creator<CAPublicKey>() {
        @Override
        public CAPublicKey createFromParcel(Parcel source) {
            return new CAPublicKey(source);
        }

        @Override
        public CAPublicKey[] newArray(int size) {
            return new CAPublicKey[size];
        }
    };

    public CAPublicKey() {
    }

    public CAPublicKey(Parcel in) {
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
