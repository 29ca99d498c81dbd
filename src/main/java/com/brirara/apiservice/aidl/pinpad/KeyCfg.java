/*
 * Describes how a key may be used: a usage byte, an algorithm char, a mode char, a version byte
 * and an exportability byte. It travels over Binder field by field. getBytes packs it into a flat
 * record that ends in three zero bytes. The two-argument constructor fills the remaining fields
 * with fixed defaults.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirara.apiservice.aidl.util.ByteUtil;

/**
 * 密钥配置
 */
public class KeyCfg implements Parcelable {
	
	private byte keyUsage; // 密钥用法
	private char keyAlgorithm; // 密钥算法
	private char modeOfUse; // 模式
	private byte versionNumber; // 版本号
	private byte exportability; // 导入用法
	
	public KeyCfg() {
	}
	
	/**
	 * Chars travel as one-character strings and are read back with charAt(0). A default-built
	 * object holds the zero char, which String.valueOf still turns into a one-character string.
	 */
	public KeyCfg(Parcel in) {
		keyUsage = in.readByte();
		keyAlgorithm = in.readString().charAt(0);
		modeOfUse = in.readString().charAt(0);
		versionNumber = in.readByte();
		exportability = in.readByte();
	}

	public KeyCfg(byte keyUsage, char keyAlgorithm, char modeOfUse,
			byte versionNumber, byte exportability) {
		this.keyUsage = keyUsage;
		this.keyAlgorithm = keyAlgorithm;
		this.modeOfUse = modeOfUse;
		this.versionNumber = versionNumber;
		this.exportability = exportability;
	}
	
	/**
	 * Sets algorithm 'T', version 0 and exportability 'N', which is stored as its byte value 0x4E.
	 */
	public KeyCfg(byte keyUsage, char modeOfUse) {
		this.keyUsage = keyUsage;
		this.modeOfUse = modeOfUse;
		this.keyAlgorithm = 'T';
		this.versionNumber = 0;
		this.exportability = 'N';
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public byte[] getBytes() {
		// Fields go in declaration order, and three zero bytes follow them.
		return ByteUtil.merage(
				ByteUtil.getBytes(keyUsage), 
				ByteUtil.getBytes(keyAlgorithm), 
				ByteUtil.getBytes(modeOfUse), 
				ByteUtil.getBytes(versionNumber), 
				ByteUtil.getBytes(exportability), 
				new byte[] {
					0, 0, 0
				});
	}
	
	public byte getExportability() {
		return exportability;
	}
	
	public char getKeyAlgorithm() {
		return keyAlgorithm;
	}
	
	public byte getKeyUsage() {
		return keyUsage;
	}
	
	public char getModeOfUse() {
		return modeOfUse;
	}

	public byte getVersionNumber() {
		return versionNumber;
	}
	
	public void setExportability(byte exportability) {
		this.exportability = exportability;
	}
	
	public void setKeyAlgorithm(char keyAlgorithm) {
		this.keyAlgorithm = keyAlgorithm;
	}
	
	public void setKeyUsage(byte keyUsage) {
		this.keyUsage = keyUsage;
	}
	
	public void setModeOfUse(char modeOfUse) {
		this.modeOfUse = modeOfUse;
	}
	
	public void setVersionNumber(byte versionNumber) {
		this.versionNumber = versionNumber;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor, with each char sent as a one-character
		// string.
		dest.writeByte(keyUsage);
		dest.writeString(String.valueOf(keyAlgorithm));
		dest.writeString(String.valueOf(modeOfUse));
		dest.writeByte(versionNumber);
		dest.writeByte(exportability);
	}
	
	public static final Parcelable.Creator<KeyCfg> CREATOR = new Parcelable.Creator<KeyCfg>() {

		@Override
		public KeyCfg createFromParcel(Parcel in) {
			return new KeyCfg(in);
		}

		@Override
		public KeyCfg[] newArray(int size) {
			return new KeyCfg[size];
		}
	};
}
