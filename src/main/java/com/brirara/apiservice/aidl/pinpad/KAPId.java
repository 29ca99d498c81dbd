/*
 * Identifies a KAP by region and number. It is sent over Binder as two ints, but getBytes packs it
 * as two shorts.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirara.apiservice.aidl.util.ByteUtil;

/**
 * KAPId数据结构
 */
public class KAPId implements Parcelable {
	
	/**
	 * Though deprecated, these fields remain public and are what every method here reads and
	 * writes.
	 */
	@Deprecated
	public int regionId; // RegionId
	@Deprecated
    public int kapNum; // KAPNum

	public KAPId() {
	}

	public KAPId(int regionId, int kapNum) {
		this.regionId = regionId;
		this.kapNum = kapNum;
	}

	/**
	 * Reads regionId and then kapNum, matching writeToParcel.
	 */
	public KAPId(Parcel in) {
		regionId = in.readInt();
		kapNum = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public byte[] getBytes() {
		// Each int is cast to short, keeping only its low 16 bits: a regionId of 0x12345 is packed
		// as 0x2345.
		return ByteUtil.merage(ByteUtil.getBytes((short) regionId), ByteUtil.getBytes((short) kapNum));
	}

	public int getKapNum() {
		return kapNum;
	}

	public int getRegionId() {
		return regionId;
	}

	public void setKapNum(int kapNum) {
		this.kapNum = kapNum;
	}

	public void setRegionId(int regionId) {
		this.regionId = regionId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(regionId);
		dest.writeInt(kapNum);
	}

	public static final Parcelable.Creator<KAPId> CREATOR = new Parcelable.Creator<KAPId>() {

		@Override
		public KAPId createFromParcel(Parcel in) {
			return new KAPId(in);
		}

		@Override
		public KAPId[] newArray(int size) {
			return new KAPId[size];
		}
	};
}
