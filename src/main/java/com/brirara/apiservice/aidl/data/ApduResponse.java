/*
 * Carries the result of an APDU exchange across a Binder call as a Parcelable: a return code, a
 * data byte array and two status bytes. The Parcel constructor reads the fields back in exactly
 * the order writeToParcel writes them (int, byte array, byte, byte), so the two methods must
 * change together.
 */
package com.brirara.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The apdu cmd response info class.
 */
public class ApduResponse implements Parcelable {
	private int mAPDURet;
	private byte[] mData;
	private byte mSW1;
	private byte mSW2;
	
	public int getAPDURet() {
		return mAPDURet;
	}

	public byte[] getData() {
		return mData;
	}

	public byte getSW1() {
		return mSW1;
	}

	public byte getSW2() {
		return mSW2;
	}

	public void setAPDURet(int rET) {
		mAPDURet = rET;
	}
	
	public void setData(byte[] data) {
		mData = data;
	}
	public void setSW1(byte sW1) {
		mSW1 = sW1;
	}
	public void setSW2(byte sW2) {
		mSW2 = sW2;
	}

	public static final Creator<ApduResponse> CREATOR = new Creator<ApduResponse>() {
		@Override
		public ApduResponse createFromParcel(Parcel source) {
			return new ApduResponse(source);
		}

		@Override
		public ApduResponse[] newArray(int size) {
			return new ApduResponse[size];
		}
	};

	public ApduResponse() {
	}

	/**
	 * Field order here must mirror writeToParcel. A null data array written there comes back as
	 * null from createByteArray.
	 */
	public ApduResponse(Parcel in) {
		mAPDURet = in.readInt();
		mData = in.createByteArray();
		mSW1 = in.readByte();
		mSW2 = in.readByte();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mAPDURet);
		dest.writeByteArray(mData);
		dest.writeByte(mSW1);
		dest.writeByte(mSW2);
	}
}
