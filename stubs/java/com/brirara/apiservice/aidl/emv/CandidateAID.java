package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the POS vendor SDK's CandidateAID (not published on any registry): a Parcelable holder with no
 * fields of its own, written from what the AIDL interfaces of this app call.
 */
public class CandidateAID implements Parcelable {
    public static final Creator<CandidateAID> CREATOR = new Creator<CandidateAID>() {
        @Override
        public CandidateAID createFromParcel(Parcel source) {
            return new CandidateAID(source);
        }

        @Override
        public CandidateAID[] newArray(int size) {
            return new CandidateAID[size];
        }
    };

    public CandidateAID() {
    }

    public CandidateAID(Parcel in) {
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
