/*
 * Pairs an int tag with a string value as a Parcelable and serves as the element type of Job's
 * item list. The int is written before the string, and the Parcel constructor behind CREATOR reads
 * them in that order.
 */
package com.brirara.apiservice.aidl.onguard;

import android.os.Parcel;
import android.os.Parcelable;

public class TagValue implements Parcelable {

    private int tag;
    private String value;

    public TagValue() {
    }

    public TagValue(int tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    /**
     * A null value reads back as null. The tag is a primitive and is restored exactly, including
     * zero and negative numbers.
     */
    public TagValue(Parcel in) {
        this.tag = in.readInt();
        this.value = in.readString();
    }

    public int getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tag);
        dest.writeString(value);
    }

    public static final Parcelable.Creator<TagValue> CREATOR = new Parcelable.Creator<TagValue>() {
        @Override
        public TagValue createFromParcel(Parcel source) {
            return new TagValue(source);
        }

        @Override
        public TagValue[] newArray(int size) {
            return new TagValue[size];
        }
    };
}
