/*
 * Packages a public key entry, keyed by an RID array and an index byte, with the key bytes and an
 * expiry date array, for transfer over Binder. Unlike RecoverCert, the RID array comes before the
 * index byte on the wire.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class SMCAPublicKey implements Parcelable {

    public byte[] auRid;

    public byte ucIndex;

    public byte[] auPubKey;

    public  byte[] auExpDate;

    @Override
    public int describeContents() {
        return 0;
    }

    public byte[] getExpDate() {
        return auExpDate;
    }

    public byte getIndex() {
        return ucIndex;
    }

    public byte[] getPubKey() {
        return auPubKey;
    }

    public byte[] getRid() {
        return auRid;
    }

    public void setExpDate(byte[] auExpDate) {
        this.auExpDate = auExpDate;
    }

    public void setIndex(byte ucIndex) {
        this.ucIndex = ucIndex;
    }

    public void setPubKey(byte[] auPubKey) {
        this.auPubKey = auPubKey;
    }

    public void setRid(byte[] auRid) {
        this.auRid = auRid;
    }

    @Override
    public void writeToParcel(Parcel out, int flag) {
        // The write order is RID, index, key, expiry, and createFromParcel reads in the same
        // order. Swapping any two writes here without doing the same there misaligns every later
        // read.
        out.writeByteArray(auRid);
        out.writeByte(ucIndex);
        out.writeByteArray(auPubKey);
        out.writeByteArray(auExpDate);
    }

    public static final Parcelable.Creator<SMCAPublicKey> CREATOR = new Parcelable.Creator<SMCAPublicKey>() {
		@Override
		public SMCAPublicKey createFromParcel(Parcel source) {
			// Arrays are taken as read, with no length check, so a key or expiry of any size, or
			// null, is accepted.
			SMCAPublicKey smcaPublicKey = new SMCAPublicKey();
			smcaPublicKey.setRid(source.createByteArray());
			smcaPublicKey.setIndex(source.readByte());
			smcaPublicKey.setPubKey(source.createByteArray());
			smcaPublicKey.setExpDate(source.createByteArray());
			return smcaPublicKey;
		}

		@Override
		public SMCAPublicKey[] newArray(int size) {
			return new SMCAPublicKey[size];
		}
	};

}
