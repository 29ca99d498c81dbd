/*
 * Carries two byte arrays, a variant and the original data, across Binder calls as a Parcelable,
 * and can also reduce them to a fixed-size byte summary. The Parcel constructor and writeToParcel
 * must handle the fields in the same order, variant first, or the two values arrive swapped.
 * getBytes builds its summary with the private int encoder and the array concatenator below.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AUKAuthDataIn implements Parcelable {

	private byte[] variant;
	private byte[] originalData;

	public AUKAuthDataIn() {
	}

	/**
	 * Reads in the order writeToParcel wrote; an array written as null comes back null.
	 */
	public AUKAuthDataIn(Parcel in) {
		variant = in.createByteArray();
		originalData = in.createByteArray();
	}
	
	public AUKAuthDataIn(byte[] variant, byte[] originalData) {
		this.variant = variant;
		this.originalData = originalData;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	// Little-endian 4-byte encoding
	private static byte[] getBytes(int value) {
	
		// Low byte first: 258 (0x0102) becomes {0x02, 0x01, 0x00, 0x00}. Each cast to byte keeps
		// only the low eight bits, so the sign bits that >> 24 spreads are dropped.
		return new byte[] {
				(byte) (0xFF & value),
				(byte) ((0xFF00 & value) >> 8),
				(byte) ((0xFF0000 & value) >> 16),
				(byte) ((0xFF000000 & value) >> 24)
		};
	}

	/**
	 * Sums all lengths first so one exact-size array is allocated, then copies each piece in list
	 * order; an empty list gives an empty array.
	 */
	private static byte[] sysCopy(List<byte[]> srcArrays) {
		
        int len = 0;
        for (byte[] srcArray : srcArrays) {
            len += srcArray.length;
        }
        byte[] destArray = new byte[len];
        int destLen = 0;
        for (byte[] srcArray : srcArrays) {
            System.arraycopy(srcArray, 0, destArray, destLen, srcArray.length);
            destLen += srcArray.length;
        }
        return destArray;
    }
	
	/**
	 * Returns 16 bytes: for variant and then originalData, a little-endian length word followed by
	 * a little-endian word holding the array's hashCode(). A null field contributes eight zero
	 * bytes, so the result length never depends on the data.
	 */
	public byte[] getBytes() {
		
		List<byte[]> dataList = new ArrayList<byte[]>();
		
		int len1 = 0;
		int hash1 = 0;
		if (variant != null) {
			len1 = variant.length;
			hash1 = variant.hashCode();
		}
		
		dataList.add(getBytes(len1));
		dataList.add(getBytes(hash1));
		
		int len2 = 0;
		int hash2 = 0;
		if (originalData != null) {
			len2 = originalData.length;
			hash2 = originalData.hashCode();
		}
		
		dataList.add(getBytes(len2));
		dataList.add(getBytes(hash2));
		
		return sysCopy(dataList);
	}

	public byte[] getOriginalData() {
		return originalData;
	}

	public byte[] getVariant() {
		return variant;
	}

	public void setOriginalData(byte[] originalData) {
		this.originalData = originalData;
	}

	public void setVariant(byte[] variant) {
		this.variant = variant;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(variant);
		dest.writeByteArray(originalData);
	}
	
	public static final Parcelable.Creator<AUKAuthDataIn> CREATOR = new Parcelable.Creator<AUKAuthDataIn>() {

		@Override
		public AUKAuthDataIn createFromParcel(Parcel in) {
			return new AUKAuthDataIn(in);
		}

		@Override
		public AUKAuthDataIn[] newArray(int size) {
			return new AUKAuthDataIn[size];
		}
	};
}
