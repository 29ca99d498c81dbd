/*
 * Pairs a direction byte (encrypt or decrypt) with an operation-mode byte for a DES request. Both
 * cross Binder as two single bytes, direction first.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

public class DESMode implements Parcelable {
	
	public static final byte DM_ENC = 0; // 加密
	public static final byte DM_DEC = 1; // 解密
	
	public static final byte DM_OM_TECB = 0; // TDEA ECB
	public static final byte DM_OM_TCBC = 1; // TDEA CBC
	public static final byte DM_OM_OFB = 2;  // OFB

	/**
	 * These two values set the high bit; as signed bytes they are -128 and -127.
	 */
	public static final byte DM_ENC_WITH_DUKPT_DATA_RSP_KEY = (byte)0x80; // DUKPT_DATA加密，密钥采用DUKPT_RSP_KEY
	public static final byte DM_DEC_WITH_DUKPT_DATA_RSP_KEY = (byte)0x81; // DUKPT_DATA解密，密钥采用DUKPT_RSP_KEY
	/**
	 * These reuse the values 0 and 1 of DM_ENC and DM_DEC, so a stored byte alone cannot tell the
	 * two sets apart.
	 */
	public static final byte DM_ENC_WITH_DUKPT_DATA_BOTH_REQ_KEY = 0; // DUKPT_DATA加密，密钥采用DUKPT_BOTH_REQ_KEY
	public static final byte DM_DEC_WITH_DUKPT_DATA_BOTH_REQ_KEY = 1; // DUKPT_DATA解密，密钥采用DUKPT_BOTH_REQ_KEY
	
	private byte mEncOrDec; // 加密或解密
	private byte mOperateMode; // 操作模式
	
	/**
	 * Defaults to DM_ENC with DM_OM_TECB, both 0.
	 */
	public DESMode() {
		this((byte)0, (byte)0);
	}
	
	public DESMode(byte encOrDec, byte operateMode) {
		this.mEncOrDec = encOrDec;
		this.mOperateMode = operateMode;
	}
	
	public DESMode(Parcel in) {
		mEncOrDec = in.readByte();
		mOperateMode = in.readByte();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public byte getEncOrDec() {
		return mEncOrDec;
	}
	
	public byte getOperateMode() {
		return mOperateMode;
	}
	
	/**
	 * Repeats the Parcel constructor so an existing object can be refilled; it must read in the
	 * same order as writeToParcel.
	 */
	public void readFromParcel(Parcel in) {
		mEncOrDec = in.readByte();
		mOperateMode = in.readByte();
	}
	
	public void setEncOrDec(byte mEncOrDec) {
		this.mEncOrDec = mEncOrDec;
	}
	
	public void setOperateMode(byte mOperateMode) {
		this.mOperateMode = mOperateMode;
	}
	
	@Override
	public String toString() {
		// Bytes print as signed decimals, so DM_ENC_WITH_DUKPT_DATA_RSP_KEY shows as -128.
		return mEncOrDec + ", " + mOperateMode;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(mEncOrDec);
		dest.writeByte(mOperateMode);
	}
	
	public static final Parcelable.Creator<DESMode> CREATOR = new Parcelable.Creator<DESMode>() {

		@Override
		public DESMode createFromParcel(Parcel in) {
			return new DESMode(in);
		}

		@Override
		public DESMode[] newArray(int size) {
			return new DESMode[size];
		}
	};
}
