/*
 * Bundles a job type with a list of tag/value items into one Parcelable. writeToParcel writes the
 * nested type and then the list. The Parcel constructor reads them in that order and resolves the
 * list elements with the TagValue class loader.
 */
package com.brirara.apiservice.aidl.onguard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Job implements Parcelable {

    private JobType type;
    private List<TagValue> items;

    public Job(JobType type, List<TagValue> items) {
        this.type = type;
        this.items = items;
    }

    public Job() {
    }

    public Job(Parcel in) {
        type = in.readParcelable(JobType.class.getClassLoader());
        // readArrayList returns an untyped ArrayList that is stored as List<TagValue>. A null list
        // written by writeList reads back as null, and an empty one reads back as empty.
        items = in.readArrayList(TagValue.class.getClassLoader());
    }

    public List<TagValue> getItems() {
        return items;
    }

    public JobType getType() {
        return type;
    }

    public void setItems(List<TagValue> items) {
        this.items = items;
    }

    public void setType(JobType type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(type, flags);
        dest.writeList(items);
    }

    public static final Parcelable.Creator<Job> CREATOR = new Parcelable.Creator<Job>() {
        @Override
        public Job createFromParcel(Parcel in) {
            return new Job(in);
        }

        @Override
        public Job[] newArray(int size) {
            return new Job[size];
        }
    };
}
