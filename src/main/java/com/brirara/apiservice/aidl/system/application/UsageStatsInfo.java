/*
 * Carries one package's usage record across Binder as a Parcelable: its name, interval begin and
 * end, last-used time and total foreground time. Records are built from a parcel by CREATOR or
 * refilled in place by readFromParcel. Both read the fields in the order writeToParcel writes them
 * (name, begin, end, last used, foreground), so any field change must update all three together.
 */
package com.brirara.apiservice.aidl.system.application;

import android.os.Parcel;
import android.os.Parcelable;

public class UsageStatsInfo implements Parcelable {
    /**
     * UApplication.Proxy.queryUsageStats uses this through readTypedList to turn each parceled
     * record into a new instance.
     */
    public static final Creator<UsageStatsInfo> CREATOR = new Creator<UsageStatsInfo>() {

        @Override // android.os.Parcelable.Creator
        public UsageStatsInfo createFromParcel(Parcel parcel) {
            UsageStatsInfo usageStatsInfo = new UsageStatsInfo();
            usageStatsInfo.packageName = parcel.readString();
            usageStatsInfo.beginTimeStamp = parcel.readLong();
            usageStatsInfo.endTimeStamp = parcel.readLong();
            usageStatsInfo.lastTimeUsed = parcel.readLong();
            usageStatsInfo.totalTimeInForeground = parcel.readLong();
            return usageStatsInfo;
        }

        @Override // android.os.Parcelable.Creator
        public UsageStatsInfo[] newArray(int size) {
            return new UsageStatsInfo[size];
        }
    };
    private long beginTimeStamp;
    private long endTimeStamp;
    private long lastTimeUsed;
    private String packageName;
    private long totalTimeInForeground;

    /**
     * Zero declares that the written content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public long getBeginTimeStamp() {
        return this.beginTimeStamp;
    }

    public long getEndTimeStamp() {
        return this.endTimeStamp;
    }

    public long getLastTimeUsed() {
        return this.lastTimeUsed;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public long getTotalTimeInForeground() {
        return this.totalTimeInForeground;
    }

    /**
     * Overwrites all five fields of an existing object. The parcel must be positioned at a record
     * laid out by writeToParcel, or the fields will be read out of step.
     */
    public void readFromParcel(Parcel parcel) {
        this.packageName = parcel.readString();
        this.beginTimeStamp = parcel.readLong();
        this.endTimeStamp = parcel.readLong();
        this.lastTimeUsed = parcel.readLong();
        this.totalTimeInForeground = parcel.readLong();
    }

    public void setBeginTimeStamp(long beginTimeStamp) {
        this.beginTimeStamp = beginTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setLastTimeUsed(long lastTimeUsed) {
        this.lastTimeUsed = lastTimeUsed;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTotalTimeInForeground(long totalTimeInForeground) {
        this.totalTimeInForeground = totalTimeInForeground;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.packageName);
        parcel.writeLong(this.beginTimeStamp);
        parcel.writeLong(this.endTimeStamp);
        parcel.writeLong(this.lastTimeUsed);
        parcel.writeLong(this.totalTimeInForeground);
    }
}
