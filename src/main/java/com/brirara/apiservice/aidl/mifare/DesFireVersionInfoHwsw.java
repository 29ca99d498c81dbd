/*
 * Describes one hardware or software component as seven signed bytes and is nested twice inside
 * DesFireVersionInfo. It can be filled through the seven-argument constructor, through the
 * individual setters, or from a Parcel. The Parcel constructor reads the fields directly rather
 * than through a readFromParcel method, and writeToParcel emits them in the same fixed order.
 * Because each field is a Java byte, an unsigned value such as 0xC8 is held as -56, so callers
 * that need 0..255 must mask with 0xFF.
 */
package com.brirara.apiservice.aidl.mifare;

import android.os.Parcel;
import android.os.Parcelable;

public class DesFireVersionInfoHwsw implements Parcelable {
    private byte vendorId;

    private byte type;

    private byte subtype;

    private byte versionMajor;

    private byte versionMinor;

    private byte storageSize;

    private byte protocol;


    public DesFireVersionInfoHwsw() {
    }

    /**
     * The argument order matches the parcel order, so there is only one layout to keep consistent
     * when a field is added.
     */
    public DesFireVersionInfoHwsw(byte vendorId, byte type, byte subtype, byte versionMajor,
                                  byte versionMinor, byte storageSize, byte protocol) {
        this.vendorId = vendorId;
        this.type = type;
        this.subtype = subtype;
        this.versionMajor = versionMajor;
        this.versionMinor = versionMinor;
        this.storageSize = storageSize;
        this.protocol = protocol;
    }

    /**
     * Reads seven bytes in declaration order. Any change here must be mirrored in writeToParcel,
     * otherwise every later field shifts; for example, dropping subtype would put the versionMajor
     * byte into subtype.
     */
    public DesFireVersionInfoHwsw(Parcel in) {
        vendorId = in.readByte();
        type = in.readByte();
        subtype = in.readByte();
        versionMajor = in.readByte();
        versionMinor = in.readByte();
        storageSize = in.readByte();
        protocol = in.readByte();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This byte sequence is the wire format shared with the Parcel constructor above.
        dest.writeByte(vendorId);
        dest.writeByte(type);
        dest.writeByte(subtype);
        dest.writeByte(versionMajor);
        dest.writeByte(versionMinor);
        dest.writeByte(storageSize);
        dest.writeByte(protocol);
    }

    public static final Parcelable.Creator<DesFireVersionInfoHwsw> CREATOR = new Parcelable.Creator<DesFireVersionInfoHwsw>() {
        public DesFireVersionInfoHwsw createFromParcel(Parcel source) {
            return new DesFireVersionInfoHwsw(source);
        }

        public DesFireVersionInfoHwsw[] newArray(int size) {
            return new DesFireVersionInfoHwsw[size];
        }
    };

    public byte getVendorId() {
        return vendorId;
    }

    public void setVendorId(byte vendorId) {
        this.vendorId = vendorId;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public byte getSubtype() {
        return subtype;
    }

    public void setSubtype(byte subtype) {
        this.subtype = subtype;
    }

    public byte getVersionMajor() {
        return versionMajor;
    }

    public void setVersionMajor(byte versionMajor) {
        this.versionMajor = versionMajor;
    }

    public byte getVersionMinor() {
        return versionMinor;
    }

    public void setVersionMinor(byte versionMinor) {
        this.versionMinor = versionMinor;
    }

    public byte getStorageSize() {
        return storageSize;
    }

    public void setStorageSize(byte storageSize) {
        this.storageSize = storageSize;
    }

    public byte getProtocol() {
        return protocol;
    }

    public void setProtocol(byte protocol) {
        this.protocol = protocol;
    }
}
