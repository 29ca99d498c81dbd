package com.brirara.apiservice.aidl.idreader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's IDCardExpiryDate (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class IDCardExpiryDate implements Parcelable {
    public static final Creator<IDCardExpiryDate> CREATOR = new Creator<IDCardExpiryDate>() {
        @Override
        public IDCardExpiryDate createFromParcel(Parcel source) {
            return new IDCardExpiryDate(source);
        }

        @Override
        public IDCardExpiryDate[] newArray(int size) {
            return new IDCardExpiryDate[size];
        }
    };

    public IDCardExpiryDate() {
    }

    public IDCardExpiryDate(Parcel in) {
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
