package com.brirara.apiservice.aidl.system.application;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's AppSizeInfo (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class AppSizeInfo implements Parcelable {
    public static final Creator<AppSizeInfo> CREATOR = new Creator<AppSizeInfo>() {
        @Override
        public AppSizeInfo createFromParcel(Parcel source) {
            return new AppSizeInfo(source);
        }

        @Override
        public AppSizeInfo[] newArray(int size) {
            return new AppSizeInfo[size];
        }
    };

    public AppSizeInfo() {
    }

    public AppSizeInfo(Parcel in) {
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
