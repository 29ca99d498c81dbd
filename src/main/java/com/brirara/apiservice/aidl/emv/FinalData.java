/*
 * Carries the final selection result across Binder as two byte arrays and one byte. writeToParcel
 * writes AID, kernel ID, then PID, and CREATOR reads them back in that same order, so both must
 * change together.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 最终选择参数
 */
public class FinalData implements Parcelable {

	/**
	 * AID
	 */
	public byte[] auAID;
	/**
	 * 内核ID
	 */
	public byte ucKernelID;
	/**
	 * PID
	 */
	public byte[] auPID;

	public byte[] getAID() {
		return auAID;
	}

	public void setAID(byte[] auAID) {
		this.auAID = auAID;
	}

	public byte getKernelID() {
		return ucKernelID;
	}

	public void setKernelID(byte ucKernelID) {
		this.ucKernelID = ucKernelID;
	}

	public byte[] getPID() {
		return auPID;
	}

	public void setPID(byte[] auPID) {
		this.auPID = auPID;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<FinalData> CREATOR = new Creator<FinalData>() {
		@Override
		public FinalData createFromParcel(Parcel in) {
			FinalData data = new FinalData();
			// createByteArray returns null for an array written as null, so either array field may
			// be null after reading.
			data.setAID(in.createByteArray());
			data.setKernelID(in.readByte());
			data.setPID(in.createByteArray());
			return data;
		}

		@Override
		public FinalData[] newArray(int size) {
			return new FinalData[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(auAID);
		dest.writeByte(ucKernelID);
		dest.writeByteArray(auPID);
	}
}
