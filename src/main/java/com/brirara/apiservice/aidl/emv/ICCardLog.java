/*
 * Carries one IC card log record across a Binder boundary as a Parcelable. It has nineteen fields,
 * most of them a single-byte flag paired with a byte array, plus a service type byte and a
 * trailing TLV array. Values are set through the public fields or the setters, flattened by
 * writeToParcel and rebuilt by CREATOR, which must read every field in exactly the order it was
 * written. Getters and setters hand over array references as they are, so a caller that changes a
 * returned array changes this object.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class ICCardLog implements Parcelable {
	public byte ucAmtFlg ;
	/**
	 * Starts as a 6-byte zero array, but setAmount and createFromParcel replace the reference with
	 * whatever array they receive, so this length is not enforced.
	 */
	public byte[] auAmount = new byte[6];
	public byte ucAmtOthFlg ;
	public byte[] auAmountOth = new byte[6];
	public byte ucDateFlg ;
	/**
	 * Left null until set. writeToParcel writes a null array as length -1 and createByteArray
	 * turns that back into null, so unset arrays survive a round trip as null.
	 */
	public byte[] auDate;
	public byte ucTimeFlg;
	public byte[] auTime;
	public byte ucCntCFlg;
	public byte[] auCntCode;
	public byte ucCurCFlg ;
	/**
	 * Preallocated to 2 bytes. As with auAmount, only the initial length is fixed here, and later
	 * assignments may carry any length or null.
	 */
	public byte[] auCurCode = new byte[2];
	public byte ucATCFlg;
	public byte[] auATC;
	public byte ucSevFlg ;
	public byte ucServeType ;
	public byte ucMchFlg ;
	public byte[] szMchName ;
	public byte[] auTLV ;
	@Override
	public int describeContents() {
		return 0;
	}
	public byte[] getATC() {
		return auATC;
	}
	public byte getATCFlg() {
		return ucATCFlg;
	}
	public byte[] getAmount() {
		return auAmount;
	}
	public byte[] getAmountOth() {
		return auAmountOth;
	}
	public byte getAmtFlg() {
		return ucAmtFlg;
	}
	public byte getAmtOthFlg() {
		return ucAmtOthFlg;
	}
	public byte getCntCFlg() {
		return ucCntCFlg;
	}
	public byte[] getCntCode() {
		return auCntCode;
	}
	public byte getCurCFlg() {
		return ucCurCFlg;
	}
	public byte[] getCurCode() {
		return auCurCode;
	}
	public byte[] getDate() {
		return auDate;
	}
	public byte getDateFlg() {
		return ucDateFlg;
	}
	public byte getMchFlg() {
		return ucMchFlg;
	}
	public byte[] getMchName() {
		return szMchName;
	}
	public byte getServeType() {
		return ucServeType;
	}
	public byte getSevFlg() {
		return ucSevFlg;
	}
	public byte[] getTLV() {
		return auTLV;
	}
	public byte[] getTime() {
		return auTime;
	}
	public byte getTimeFlg() {
		return ucTimeFlg;
	}
	public void setATC(byte[] auATC) {
		this.auATC = auATC;
	}
	public void setATCFlg(byte ucATCFlg) {
		this.ucATCFlg = ucATCFlg;
	}
	public void setAmount(byte[] auAmount) {
		this.auAmount = auAmount;
	}
	public void setAmountOth(byte[] auAmountOth) {
		this.auAmountOth = auAmountOth;
	}
	public void setAmtFlg(byte ucAmtFlg) {
		this.ucAmtFlg = ucAmtFlg;
	}
	public void setAmtOthFlg(byte ucAmtOthFlg) {
		this.ucAmtOthFlg = ucAmtOthFlg;
	}
	public void setCntCFlg(byte ucCntCFlg) {
		this.ucCntCFlg = ucCntCFlg;
	}
	public void setCntCode(byte[] auCntCode) {
		this.auCntCode = auCntCode;
	}
	public void setCurCFlg(byte ucCurCFlg) {
		this.ucCurCFlg = ucCurCFlg;
	}
	public void setCurCode(byte[] auCurCode) {
		this.auCurCode = auCurCode;
	}
	public void setDate(byte[] auDate) {
		this.auDate = auDate;
	}
	public void setDateFlg(byte ucDateFlg) {
		this.ucDateFlg = ucDateFlg;
	}
	public void setMchFlg(byte ucMchFlg) {
		this.ucMchFlg = ucMchFlg;
	}
	public void setMchName(byte[] szMchName) {
		this.szMchName = szMchName;
	}
	public void setServeType(byte ucServeType) {
		this.ucServeType = ucServeType;
	}
	public void setSevFlg(byte ucSevFlg) {
		this.ucSevFlg = ucSevFlg;
	}
	public void setTLV(byte[] auTLV) {
		this.auTLV = auTLV;
	}
	public void setTime(byte[] auTime) {
		this.auTime = auTime;
	}
	public void setTimeFlg(byte ucTimeFlg) {
		this.ucTimeFlg = ucTimeFlg;
	}
	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeByte(ucAmtFlg);
		out.writeByteArray(auAmount);
		out.writeByte(ucAmtOthFlg);
		out.writeByteArray(auAmountOth);
		out.writeByte(ucDateFlg);
		out.writeByteArray(auDate);
		out.writeByte(ucTimeFlg);
		out.writeByteArray(auTime);
		out.writeByte(ucCntCFlg);
		out.writeByteArray(auCntCode);
		out.writeByte(ucCurCFlg);
		out.writeByteArray(auCurCode);
		out.writeByte(ucATCFlg);
		out.writeByteArray(auATC);
		// ucSevFlg and ucServeType are written back to back as plain bytes, with no array between
		// them.
		out.writeByte(ucSevFlg);
		out.writeByte(ucServeType);
		out.writeByte(ucMchFlg);
		out.writeByteArray(szMchName);
		// auTLV has no companion flag byte and closes the record.
		out.writeByteArray(auTLV);
	}
	public static final Creator<ICCardLog> CREATOR = new Creator<ICCardLog>() {
		@Override
		public ICCardLog createFromParcel(Parcel source) {
			// The new instance briefly holds the preallocated arrays, but every array field is
			// then overwritten from the parcel, including with null when the sender had none.
			ICCardLog cardLog = new ICCardLog();
			cardLog.setAmtFlg(source.readByte());
			cardLog.setAmount(source.createByteArray());
			cardLog.setAmtOthFlg(source.readByte());
			cardLog.setAmountOth(source.createByteArray());
			cardLog.setDateFlg(source.readByte());
			cardLog.setDate(source.createByteArray());
			cardLog.setTimeFlg(source.readByte());
			cardLog.setTime(source.createByteArray());
			cardLog.setCntCFlg(source.readByte());
			cardLog.setCntCode(source.createByteArray());
			cardLog.setCurCFlg(source.readByte());
			cardLog.setCurCode(source.createByteArray());
			cardLog.setATCFlg(source.readByte());
			cardLog.setATC(source.createByteArray());
			cardLog.setSevFlg(source.readByte());
			cardLog.setServeType(source.readByte());
			cardLog.setMchFlg(source.readByte());
			cardLog.setMchName(source.createByteArray());
			cardLog.setTLV(source.createByteArray());
			return cardLog;
		}
		@Override
		public ICCardLog[] newArray(int size) {
			return new ICCardLog[size];
		}
	};
}
