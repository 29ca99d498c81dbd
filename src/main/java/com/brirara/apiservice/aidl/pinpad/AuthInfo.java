/*
 * Holds a byte array R2, a total and a current certificate level, and the current certificate
 * bytes, and passes them across Binder as a Parcelable.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthInfo implements Parcelable {

	private byte[] R2;
	private int totalCertLevel;
	private int currentCertLevel;
	private byte[] currentCert;
	
	public AuthInfo() {

	}
	
	/**
	 * Order must match writeToParcel exactly: R2, total level, current level, certificate. Reading
	 * out of step would misparse every field after the first mismatch.
	 */
	public AuthInfo(Parcel in) {
		R2 = in.createByteArray();
		totalCertLevel = in.readInt();
		currentCertLevel = in.readInt();
		currentCert = in.createByteArray();
	}

	/**
	 * The arrays are kept by reference, so later changes the caller makes to them show through
	 * here.
	 */
	public AuthInfo(byte[] R2, int totalCertLevel, int currentCertLevel,
			byte[] currentCert) {
		this.R2 = R2;
		this.totalCertLevel = totalCertLevel;
		this.currentCertLevel = currentCertLevel;
		this.currentCert = currentCert;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public byte[] getCurrentCert() {
		return currentCert;
	}

	public int getCurrentCertLevel() {
		return currentCertLevel;
	}

	public byte[] getR2() {
		return R2;
	}

	public int getTotalCertLevel() {
		return totalCertLevel;
	}

	public void setCurrentCert(byte[] currentCert) {
		this.currentCert = currentCert;
	}

	public void setCurrentCertLevel(int currentCertLevel) {
		this.currentCertLevel = currentCertLevel;
	}

	public void setR2(byte[] r2) {
		R2 = r2;
	}

	public void setTotalCertLevel(int totalCertLevel) {
		this.totalCertLevel = totalCertLevel;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Arrays and ints go in the same order the Parcel constructor reads them.
		dest.writeByteArray(R2);
		dest.writeInt(totalCertLevel);
		dest.writeInt(currentCertLevel);
		dest.writeByteArray(currentCert);
	}
	
	public static final Parcelable.Creator<AuthInfo> CREATOR = new Parcelable.Creator<AuthInfo>() {

		@Override
		public AuthInfo createFromParcel(Parcel in) {
			return new AuthInfo(in);
		}

		@Override
		public AuthInfo[] newArray(int size) {
			return new AuthInfo[size];
		}
	};
}
