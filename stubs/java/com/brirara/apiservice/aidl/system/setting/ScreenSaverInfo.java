package com.brirara.apiservice.aidl.system.setting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's ScreenSaverInfo (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class ScreenSaverInfo implements Parcelable {
    public static final Creator<ScreenSaverInfo> CREATOR = new Creator<ScreenSaverInfo>() {
        @Override
        public ScreenSaverInfo createFromParcel(Parcel source) {
            return new ScreenSaverInfo(source);
        }

        @Override
        public ScreenSaverInfo[] newArray(int size) {
            return new ScreenSaverInfo[size];
        }
    };

    public ScreenSaverInfo() {
    }

    public ScreenSaverInfo(Parcel in) {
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
