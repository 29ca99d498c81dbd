package com.brirara.apiservice.aidl.icreader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's APDUResp (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class APDUResp implements Parcelable {
    public static final Creator<APDUResp> CREATOR = new Creator<APDUResp>() {
        @Override
        public APDUResp createFromParcel(Parcel source) {
            return new APDUResp(source);
        }

        @Override
        public APDUResp[] newArray(int size) {
            return new APDUResp[size];
        }
    };

    public APDUResp() {
    }

    public APDUResp(Parcel in) {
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
