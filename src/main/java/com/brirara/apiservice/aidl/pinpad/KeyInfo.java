/*
 * Describes a stored key: its handle, the configuration given with a request, and the storage
 * space the key takes. It crosses Binder as two nested Parcelables and an int.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyInfo implements Parcelable {

	private KeyHandle keyHandle; // KeyHandle
	private KeyCfg keyCfg; // KeyCfg, 用于请求时传入
	private int keyLength; // 密钥存储所占的空间长度

	/**
	 * The order matches writeToParcel: handle, then config, then length.
	 */
	public KeyInfo(Parcel in) {
		keyHandle = in.readParcelable(KeyHandle.class.getClassLoader());
		keyCfg = in.readParcelable(KeyCfg.class.getClassLoader());
		keyLength = in.readInt();
	}

	/**
	 * Leaves keyCfg null and keyLength 0. writeToParcel still works, since Parcel writes a null
	 * Parcelable as a null marker and reads it back as null.
	 */
	public KeyInfo(KeyHandle keyHandle) {
		this.keyHandle = keyHandle;
	}

	public KeyInfo(KeyHandle keyHandle, KeyCfg keyCfg, int keyLength) {
		this.keyHandle = keyHandle;
		this.keyCfg = keyCfg;
		this.keyLength = keyLength;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public KeyCfg getKeyCfg() {
		return keyCfg;
	}

	public KeyHandle getKeyHandle() {
		return keyHandle;
	}

	public int getKeyLength() {
		return keyLength;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(keyHandle, flags);
		dest.writeParcelable(keyCfg, flags);
		dest.writeInt(keyLength);
	}

	public static final Parcelable.Creator<KeyInfo> CREATOR = new Parcelable.Creator<KeyInfo>() {

		@Override
		public KeyInfo createFromParcel(Parcel in) {
			return new KeyInfo(in);
		}

		@Override
		public KeyInfo[] newArray(int size) {
			return new KeyInfo[size];
		}
	};
}
