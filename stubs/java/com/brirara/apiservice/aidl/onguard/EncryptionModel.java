package com.brirara.apiservice.aidl.onguard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's EncryptionModel (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class EncryptionModel implements Parcelable {
    public static final Creator<EncryptionModel> CREATOR = new Creator<EncryptionModel>() {
        @Override
        public EncryptionModel createFromParcel(Parcel source) {
            return new EncryptionModel(source);
        }

        @Override
        public EncryptionModel[] newArray(int size) {
            return new EncryptionModel[size];
        }
    };

    public EncryptionModel() {
    }

    public EncryptionModel(Parcel in) {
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
