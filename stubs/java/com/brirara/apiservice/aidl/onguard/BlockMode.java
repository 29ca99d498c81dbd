package com.brirara.apiservice.aidl.onguard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's BlockMode (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class BlockMode implements Parcelable {
    public static final Creator<BlockMode> CREATOR = new Creator<BlockMode>() {
        @Override
        public BlockMode createFromParcel(Parcel source) {
            return new BlockMode(source);
        }

        @Override
        public BlockMode[] newArray(int size) {
            return new BlockMode[size];
        }
    };

    public BlockMode() {
    }

    public BlockMode(Parcel in) {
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
