/*
 * Holds an application id, a name string and an ISO file id so they can cross a Binder boundary as
 * a Parcelable. The Parcel constructor and CREATOR both delegate to readFromParcel, which must
 * read the fields in exactly the order that writeToParcel writes them.
 */
package com.brirara.apiservice.aidl.mifare;

import android.os.Parcel;
import android.os.Parcelable;

public class DesFireDFName implements Parcelable {
    private long aid;
    private String dfName;
    private int isoFileId;


    public DesFireDFName() {
    }

    public DesFireDFName(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order is long, int, string, which is not the declaration order. readFromParcel
        // must mirror it, or values land in the wrong fields.
        dest.writeLong(aid);
        dest.writeInt(isoFileId);
        dest.writeString(dfName);
    }

    public void readFromParcel(Parcel source) {
        // This overwrites all three fields, so it can also refill an existing instance in place.
        aid = source.readLong();
        isoFileId = source.readInt();
        dfName = source.readString();
    }

    public static final Parcelable.Creator<DesFireDFName> CREATOR = new Parcelable.Creator<DesFireDFName>() {
        public DesFireDFName createFromParcel(Parcel source) {
            return new DesFireDFName(source);
        }

        public DesFireDFName[] newArray(int size) {
            return new DesFireDFName[size];
        }
    };

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public String getDfName() {
        return dfName;
    }

    public void setDfName(String dfName) {
        this.dfName = dfName;
    }

    public int getIsoFileId() {
        return isoFileId;
    }

    public void setIsoFileId(int isoFileId) {
        this.isoFileId = isoFileId;
    }
}
