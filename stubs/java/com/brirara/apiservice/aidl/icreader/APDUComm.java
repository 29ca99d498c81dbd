package com.brirara.apiservice.aidl.icreader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's APDUComm (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class APDUComm implements Parcelable {
    public static final Creator<APDUComm> CREATOR = new Creator<APDUComm>() {
        @Override
        public APDUComm createFromParcel(Parcel source) {
            return new APDUComm(source);
        }

        @Override
        public APDUComm[] newArray(int size) {
            return new APDUComm[size];
        }
    };

    public APDUComm() {
    }

    public APDUComm(Parcel in) {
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
