package com.brirara.apiservice.aidl.onguard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's KeyType (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class KeyType implements Parcelable {
    public static final Creator<KeyType> CREATOR = new Creator<KeyType>() {
        @Override
        public KeyType createFromParcel(Parcel source) {
            return new KeyType(source);
        }

        @Override
        public KeyType[] newArray(int size) {
            return new KeyType[size];
        }
    };

    public KeyType() {
    }

    public KeyType(Parcel in) {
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
