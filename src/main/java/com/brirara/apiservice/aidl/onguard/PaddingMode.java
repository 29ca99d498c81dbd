/*
 * Lists padding choices as an enum that travels through a Parcel by constant name.
 */
package com.brirara.apiservice.aidl.onguard;

import android.os.Parcel;
import android.os.Parcelable;

public enum PaddingMode implements Parcelable {
    PADDING_NONE,
    PADDING_X923,
    PADDING_PKCS7,
    PADDING_7816_4,
    PADDING_9797_1,
    PADDING_FF;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sending the name rather than the ordinal means reordering the constants keeps old data
        // readable, but renaming a constant does not.
        dest.writeString(name());
    }

    public static final Creator<PaddingMode> CREATOR = new Creator<PaddingMode>() {
        @Override
        public PaddingMode createFromParcel(Parcel in) {
            return PaddingMode.valueOf(in.readString());
        }

        @Override
        public PaddingMode[] newArray(int size) {
            return new PaddingMode[size];
        }
    };
}
