package com.brirara.apiservice.aidl.idreader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's IDCardCheckAttr (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class IDCardCheckAttr implements Parcelable {
    public static final Creator<IDCardCheckAttr> CREATOR = new Creator<IDCardCheckAttr>() {
        @Override
        public IDCardCheckAttr createFromParcel(Parcel source) {
            return new IDCardCheckAttr(source);
        }

        @Override
        public IDCardCheckAttr[] newArray(int size) {
            return new IDCardCheckAttr[size];
        }
    };

    public IDCardCheckAttr() {
    }

    public IDCardCheckAttr(Parcel in) {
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
