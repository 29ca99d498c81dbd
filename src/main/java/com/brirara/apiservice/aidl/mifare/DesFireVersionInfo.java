/*
 * Bundles two hardware/software descriptors, two byte arrays and two single bytes into one
 * Parcelable version record. writeToParcel and readFromParcel are a matched pair: the nested
 * descriptors go first through writeParcelable/readParcelable, then the arrays, then the two
 * bytes. Getters and setters hand out and store the array references directly, with no copying, so
 * changes to a returned uid or batch array show through the object.
 */
package com.brirara.apiservice.aidl.mifare;

import android.os.Parcel;
import android.os.Parcelable;

public class DesFireVersionInfo implements Parcelable {
    private DesFireVersionInfoHwsw hardware;

    private DesFireVersionInfoHwsw software;

    private byte[] uid;

    private byte[] batchNumber;

    private byte productionWeek;

    private byte productionYear;


    public DesFireVersionInfo() {
    }

    public DesFireVersionInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null and writes a null marker, so an unset hardware or software
        // descriptor round-trips as null. The flags are passed on to the nested writeToParcel.
        dest.writeParcelable(hardware, flags);
        dest.writeParcelable(software, flags);
        // A null array written here comes back from createByteArray as null, not as an empty
        // array.
        dest.writeByteArray(uid);
        dest.writeByteArray(batchNumber);
        dest.writeByte(productionWeek);
        dest.writeByte(productionYear);
    }

    public void readFromParcel(Parcel source) {
        // The descriptor's class loader is passed so the reading side can resolve the nested class
        // by the name that writeParcelable recorded.
        hardware = source.readParcelable(DesFireVersionInfoHwsw.class.getClassLoader());
        software = source.readParcelable(DesFireVersionInfoHwsw.class.getClassLoader());
        uid = source.createByteArray();
        batchNumber = source.createByteArray();
        productionWeek = source.readByte();
        productionYear = source.readByte();
    }

    public static final Parcelable.Creator<DesFireVersionInfo> CREATOR = new Parcelable.Creator<DesFireVersionInfo>() {
        public DesFireVersionInfo createFromParcel(Parcel source) {
            return new DesFireVersionInfo(source);
        }

        public DesFireVersionInfo[] newArray(int size) {
            return new DesFireVersionInfo[size];
        }
    };

    public DesFireVersionInfoHwsw getHardware() {
        return hardware;
    }

    public void setHardware(DesFireVersionInfoHwsw hardware) {
        this.hardware = hardware;
    }

    public DesFireVersionInfoHwsw getSoftware() {
        return software;
    }

    public void setSoftware(DesFireVersionInfoHwsw software) {
        this.software = software;
    }

    public byte[] getUid() {
        return uid;
    }

    public void setUid(byte[] uid) {
        this.uid = uid;
    }

    public byte[] getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(byte[] batchNumber) {
        this.batchNumber = batchNumber;
    }

    public byte getProductionWeek() {
        return productionWeek;
    }

    public void setProductionWeek(byte productionWeek) {
        this.productionWeek = productionWeek;
    }

    public byte getProductionYear() {
        return productionYear;
    }

    public void setProductionYear(byte productionYear) {
        this.productionYear = productionYear;
    }
}
