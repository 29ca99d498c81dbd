/*
 * Carries an authentication status and a byte array R back across Binder, with helpers that
 * classify the status.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthOut implements Parcelable {

	private int authState;
	private byte[] R;
	
	public AuthOut() {

	}
	
	public AuthOut(Parcel in) {
		readFromParcel(in);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public int getAuthState() {
		return authState;
	}

	public byte[] getR() {
		return R;
	}

	/**
	 * True only for status 0xA0.
	 */
	public boolean isAllAuthSucc() {
		return authState == 0xA0;
	}

	/**
	 * Accepts 0xA1 as well as the 0xA0 value that isAllAuthSucc checks.
	 */
	public boolean isAuthSucc() {
		return (authState == 0xA1) || isAllAuthSucc();
	}

	/**
	 * Unlike setAuthState, this takes the int as read, without masking it to one byte.
	 */
	public void readFromParcel(Parcel in) {
		authState = in.readInt();
		R = in.createByteArray();
	}
	
	public void setAuthState(int authState) {
		// Keeps only the low byte, so setAuthState(-96) and setAuthState(0x1A0) both store 0xA0
		// and make isAllAuthSucc true.
		this.authState = authState & 0xFF;
	}

	public void setR(byte[] r) {
		R = r;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(authState);
		dest.writeByteArray(R);
	}
	
	public static final Parcelable.Creator<AuthOut> CREATOR = new Parcelable.Creator<AuthOut>() {

		@Override
		public AuthOut createFromParcel(Parcel in) {
			return new AuthOut(in);
		}

		@Override
		public AuthOut[] newArray(int size) {
			return new AuthOut[size];
		}
	};
}
