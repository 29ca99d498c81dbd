/*
 * Carries the outcome of a job as an error code, a cryptogram string and an error position,
 * flattened into a Parcel in that order. The Parcel constructor used by CREATOR builds a new
 * instance from that sequence. readFromParcel refills an existing instance from the same sequence.
 */
package com.brirara.apiservice.aidl.onguard;

import android.os.Parcel;
import android.os.Parcelable;

public class JobResult implements Parcelable{
    private int errorCode;
    private String cryptogram;
    private int errorPosition;

    /**
     * Leaves both ints at 0 and cryptogram null.
     */
    public JobResult() {
    }

    public JobResult(int errorCode, String cryptogram, int errorPosition) {
        this.errorCode = errorCode;
        this.cryptogram = cryptogram;
        this.errorPosition = errorPosition;
    }

    public JobResult(Parcel in) {
        this.errorCode = in.readInt();
        this.cryptogram = in.readString();
        this.errorPosition = in.readInt();
    }

    public String getCryptogram() {
        return cryptogram;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getErrorPosition() {
        return errorPosition;
    }

    /**
     * Repeats the constructor's read order so an existing instance can be refilled. Both must
     * change together with writeToParcel, or the int and string reads fall out of line.
     */
    public void readFromParcel(Parcel in) {
        this.errorCode = in.readInt();
        this.cryptogram = in.readString();
        this.errorPosition = in.readInt();
    }

    public void setCryptogram(String cryptogram) {
        this.cryptogram = cryptogram;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorPosition(int errorPosition) {
        this.errorPosition = errorPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errorCode);
        dest.writeString(this.cryptogram);
        dest.writeInt(this.errorPosition);
    }

    public static final Parcelable.Creator<JobResult> CREATOR = new Parcelable.Creator<JobResult>(){
        @Override
        public JobResult createFromParcel(Parcel source) {
            return new JobResult(source);
        }

        @Override
        public JobResult[] newArray(int size) {
            return new JobResult[size];
        }
    };
}
