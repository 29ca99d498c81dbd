/*
 * Bundles a key handle, a key configuration and an integer group id for an ECC key-generation
 * request. It is sent either as a Parcelable or as a flat byte array. getBytes delegates to
 * KeyHandle.getBytes and KeyCfg.getBytes and appends the group id through ByteUtil, so its layout
 * follows theirs.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirara.apiservice.aidl.util.ByteUtil;

public class EccGenerateParam implements Parcelable {

	private KeyHandle keyHandle; // KeyHandle
	private KeyCfg keyCfg; // KeyCfg
	private int groupId; // ECC算法ID
	
	public EccGenerateParam(Parcel in) {
		// Each nested object is read with its own class loader, in the order writeToParcel wrote
		// it.
		keyHandle = in.readParcelable(KeyHandle.class.getClassLoader());
		keyCfg = in.readParcelable(KeyCfg.class.getClassLoader());
		groupId = in.readInt();
	}
	
	public EccGenerateParam(KeyHandle keyHandle, KeyCfg keyCfg, int groupId) {
		this.keyHandle = keyHandle;
		this.keyCfg = keyCfg;
		this.groupId = groupId;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public byte[] getBytes() {
		// Both nested objects must be set; a null keyHandle or keyCfg throws NullPointerException
		// here.
		return ByteUtil.merage(keyHandle.getBytes(), keyCfg.getBytes(), ByteUtil.getBytes(groupId));
	}
	
	public int getGroupId() {
		return groupId;
	}

	public KeyCfg getKeyCfg() {
		return keyCfg;
	}

	public KeyHandle getKeyHandle() {
		return keyHandle;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setKeyCfg(KeyCfg keyCfg) {
		this.keyCfg = keyCfg;
	}

	public void setKeyHandle(KeyHandle keyHandle) {
		this.keyHandle = keyHandle;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The incoming flags are passed on so the nested objects are written in the same context.
		dest.writeParcelable(keyHandle, flags);
		dest.writeParcelable(keyCfg, flags);
		dest.writeInt(groupId);
	}
	
	public static final Parcelable.Creator<EccGenerateParam> CREATOR = new Parcelable.Creator<EccGenerateParam>() {

		@Override
		public EccGenerateParam createFromParcel(Parcel in) {
			return new EccGenerateParam(in);
		}

		@Override
		public EccGenerateParam[] newArray(int size) {
			return new EccGenerateParam[size];
		}
	};
}
