package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's CardRecord (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class CardRecord implements Parcelable {
    public static final Creator<CardRecord> CREATOR = new Creator<CardRecord>() {
        @Override
        public CardRecord createFromParcel(Parcel source) {
            return new CardRecord(source);
        }

        @Override
        public CardRecord[] newArray(int size) {
            return new CardRecord[size];
        }
    };

    public CardRecord() {
    }

    public CardRecord(Parcel in) {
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
