/*
 * Addresses a stored key by its KAPId, a key system number and a key id. Over Binder it is a
 * nested KAPId plus two ints. getBytes packs it as the KAPId's bytes followed by two shorts.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirara.apiservice.aidl.util.ByteUtil;

public class KeyHandle implements Parcelable {
	
	private KAPId kapId; // KAP Id
	private int keySystem; // 密钥系统
	private int keyId; // 密钥ID
	
	/**
	 * Starts with an all-zero KAPId instead of null, so getBytes works on a fresh object.
	 */
	public KeyHandle() {
		kapId = new KAPId();
		keySystem = 0;
		keyId = 0;
	}
	
	public KeyHandle(Parcel in) {
		// 调用相同的初始化代码“readFromParcel”来做
		readFromParcel(in);
	}
	
	public KeyHandle(int keySystem, int keyId) {
		this.kapId = new KAPId();
		this.keySystem = keySystem;
		this.keyId = keyId;
	}
	
	/**
	 * kapId is taken as given; if it is null, getBytes throws NullPointerException.
	 */
	public KeyHandle(KAPId kapId, int keySystem, int keyId) {
		this.kapId = kapId;
		this.keySystem = keySystem;
		this.keyId = keyId;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public byte[] getBytes() {
		// keySystem and keyId are cast to short, keeping their low 16 bits: keyId 70000 (0x11170)
		// packs as 0x1170.
		return ByteUtil.merage(
				kapId.getBytes(), 
				ByteUtil.getBytes((short) keySystem), 
				ByteUtil.getBytes((short) keyId));
	}

	public KAPId getKapId() {
		return kapId;
	}

	public int getKeyId() {
		return keyId;
	}

	public int getKeySystem() {
		return keySystem;
	}

	/**
	 * Reads kapId first, then keySystem and keyId, matching writeToParcel; a kapId written as null
	 * is read back as null.
	 */
	public void readFromParcel(Parcel in) {
		kapId = in.readParcelable(KAPId.class.getClassLoader());
		keySystem = in.readInt();
		keyId = in.readInt();
	}

	public void setKapId(KAPId kapId) {
		this.kapId = kapId;
	}

	public void setKeyId(int keyId) {
		this.keyId = keyId;
	}

	public void setKeySystem(int keySystem) {
		this.keySystem = keySystem;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(kapId, flags);
      dest.writeInt(keySystem);
      dest.writeInt(keyId);
	}
	
	public static final Parcelable.Creator<KeyHandle> CREATOR = new Parcelable.Creator<KeyHandle>() {

		@Override
		public KeyHandle createFromParcel(Parcel in) {
			return new KeyHandle(in);
		}

		@Override
		public KeyHandle[] newArray(int size) {
			return new KeyHandle[size];
		}
	};
}
