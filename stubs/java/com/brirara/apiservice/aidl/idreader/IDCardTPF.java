package com.brirara.apiservice.aidl.idreader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's IDCardTPF (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class IDCardTPF implements Parcelable {
    public static final Creator<IDCardTPF> CREATOR = new Creator<IDCardTPF>() {
        @Override
        public IDCardTPF createFromParcel(Parcel source) {
            return new IDCardTPF(source);
        }

        @Override
        public IDCardTPF[] newArray(int size) {
            return new IDCardTPF[size];
        }
    };

    public IDCardTPF() {
    }

    public IDCardTPF(Parcel in) {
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
