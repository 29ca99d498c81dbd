package com.brirara.apiservice.aidl.system.setting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's IMEInfo (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class IMEInfo implements Parcelable {
    public static final Creator<IMEInfo> CREATOR = new Creator<IMEInfo>() {
        @Override
        public IMEInfo createFromParcel(Parcel source) {
            return new IMEInfo(source);
        }

        @Override
        public IMEInfo[] newArray(int size) {
            return new IMEInfo[size];
        }
    };

    public IMEInfo() {
    }

    public IMEInfo(Parcel in) {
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
