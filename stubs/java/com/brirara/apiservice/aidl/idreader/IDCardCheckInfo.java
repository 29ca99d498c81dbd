package com.brirara.apiservice.aidl.idreader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's IDCardCheckInfo (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class IDCardCheckInfo implements Parcelable {
    public static final Creator<IDCardCheckInfo> CREATOR = new Creator<IDCardCheckInfo>() {
        @Override
        public IDCardCheckInfo createFromParcel(Parcel source) {
            return new IDCardCheckInfo(source);
        }

        @Override
        public IDCardCheckInfo[] newArray(int size) {
            return new IDCardCheckInfo[size];
        }
    };

    public IDCardCheckInfo() {
    }

    public IDCardCheckInfo(Parcel in) {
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
