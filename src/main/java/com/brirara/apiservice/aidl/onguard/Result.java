/*
 * Pairs an error int with a warnings int as a Parcelable. writeToParcel writes error and then
 * warnings, and the Parcel constructor used by CREATOR reads them back in that order.
 */
package com.brirara.apiservice.aidl.onguard;

import android.os.Parcel;
import android.os.Parcelable;

public class Result implements Parcelable {
    private int error;
    private int warnings;

    /**
     * Both ints start at 0.
     */
    public Result() {
    }

    public Result(int error, int warnings) {
        this.error = error;
        this.warnings = warnings;
    }

    /**
     * Swapping these two reads would exchange error and warnings without any failure, since both
     * are plain ints.
     */
    public Result(Parcel in) {
        this.error = in.readInt();
        this.warnings = in.readInt();
    }

    public int getError() {
        return error;
    }

    public int getWarnings() {
        return warnings;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setWarnings(int warnings) {
        this.warnings = warnings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(error);
        dest.writeInt(warnings);
    }

    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel source) {
            return new Result(source);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}
