package com.brirara.apiservice.aidl.onguard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's EncryptionAlgorithm (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class EncryptionAlgorithm implements Parcelable {
    public static final Creator<EncryptionAlgorithm> CREATOR = new Creator<EncryptionAlgorithm>() {
        @Override
        public EncryptionAlgorithm createFromParcel(Parcel source) {
            return new EncryptionAlgorithm(source);
        }

        @Override
        public EncryptionAlgorithm[] newArray(int size) {
            return new EncryptionAlgorithm[size];
        }
    };

    public EncryptionAlgorithm() {
    }

    public EncryptionAlgorithm(Parcel in) {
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
