package com.brirara.apiservice.aidl.system.setting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's ScreenDimDurationInfo (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class ScreenDimDurationInfo implements Parcelable {
    public static final Creator<ScreenDimDurationInfo> CREATOR = new Creator<ScreenDimDurationInfo>() {
        @Override
        public ScreenDimDurationInfo createFromParcel(Parcel source) {
            return new ScreenDimDurationInfo(source);
        }

        @Override
        public ScreenDimDurationInfo[] newArray(int size) {
            return new ScreenDimDurationInfo[size];
        }
    };

    public ScreenDimDurationInfo() {
    }

    public ScreenDimDurationInfo(Parcel in) {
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
