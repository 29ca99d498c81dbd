/*
 * Carries transaction data across Binder as a Parcelable. It holds single-byte values such as
 * ucACType, ucCVM, ucFlowType and ucCID, and flag bytes that precede ucPanSn, auECIAC and
 * auBalance. It also holds byte arrays such as auPAN, auExpiry, auScriptResult, auMSDT1Data,
 * auMSDT2Data and auTLVData. Fields are filled through the public fields or setters, written by
 * writeToParcel and rebuilt by CREATOR, and the two must follow the same sixteen-value order.
 * Arrays are handed over by reference, and any of them may be null.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class TransData implements Parcelable {
    public byte ucACType;

    public byte ucCVM;
    
    /**
     * No length is imposed; the array is stored and sent exactly as the caller supplies it.
     */
    public byte[] auPAN;
    
    public byte ucPanSnFlag;
    
    public byte ucPanSn;
    
    public byte[] auExpiry;

    /**
     * Shared zero-length array. Because it is static, it is not part of the parcel.
     */
    public final static byte[] EMPTY_ARRAY = new byte[0];

    public byte ucFlowType;
    
    public byte ucECIACFlag;
    
    public byte[] auECIAC;
    
    public byte ucBalanceFlag;
    
    public byte[] auBalance;
    
    public byte ucCID;
    
    public byte[] auScriptResult;
    
    public byte[] auMSDT1Data;
    
    public byte[] auMSDT2Data;
	
	public byte[] auTLVData;

    @Override
    public int describeContents() {
        return 0;
    }

    public byte getACType() {
        return ucACType;
    }

    public byte[] getBalance() {
        return auBalance;
    }

    public byte getBalanceFlag() {
        return ucBalanceFlag;
    }

    public byte getCID() {
        return ucCID;
    }

    public byte getCVM() {
        return ucCVM;
    }

    public byte[] getECIAC() {
        return auECIAC;
    }

    public byte getECIACFlag() {
        return ucECIACFlag;
    }

    public byte[] getExpiry() {
        return auExpiry;
    }

    public byte getFlowType() {
        return ucFlowType;
    }

    public byte[] getMSDT1Data() {
        return auMSDT1Data;
    }

    public byte[] getMSDT2Data() {
        return auMSDT2Data;
    }

    /**
     * Returns the stored array itself, so changing its bytes changes this object and what a later
     * writeToParcel sends.
     */
    public byte[] getPAN() {
        return auPAN;
    }

    public byte getPanSn() {
        return ucPanSn;
    }

    public byte getPanSnFlag() {
        return ucPanSnFlag;
    }

    public byte[] getScriptResult() {
        return auScriptResult;
    }

    public byte[] getTLVData() {
		return auTLVData;
	}

    public void setACType(byte ucACType) {
        this.ucACType = ucACType;
    }

    public void setBalance(byte[] auBalance) {
        this.auBalance = auBalance;
    }

    public void setBalanceFlag(byte ucBalanceFlag) {
        this.ucBalanceFlag = ucBalanceFlag;
    }

    public void setCID(byte ucCID) {
        this.ucCID = ucCID;
    }

    public void setCVM(byte ucCVM) {
        this.ucCVM = ucCVM;
    }

    public void setECIAC(byte[] auECIAC) {
        this.auECIAC = auECIAC;
    }

    public void setECIACFlag(byte ucECIACFlag) {
        this.ucECIACFlag = ucECIACFlag;
    }

    public void setExpiry(byte[] auExpiry) {
        this.auExpiry = auExpiry;
    }

    public void setFlowType(byte ucFlowType) {
        this.ucFlowType = ucFlowType;
    }

    public void setMSDT1Data(byte[] auMSDT1Data) {
        this.auMSDT1Data = auMSDT1Data;
    }

    public void setMSDT2Data(byte[] auMSDT2Data) {
        this.auMSDT2Data = auMSDT2Data;
    }

    public void setPAN(byte[] auPAN) {
        this.auPAN = auPAN;
    }

    public void setPanSn(byte ucPanSn) {
        this.ucPanSn = ucPanSn;
    }

    public void setPanSnFlag(byte ucPanSnFlag) {
        this.ucPanSnFlag = ucPanSnFlag;
    }

    public void setScriptResult(byte[] auScriptResult) {
        this.auScriptResult = auScriptResult;
    }

    public void setTLVData(byte[] auTLVData) {
		this.auTLVData = auTLVData;
	}

	@Override
    public void writeToParcel(Parcel out, int flag) {
        // Layout: two leading bytes, the PAN array, the PAN sequence flag and byte, expiry, flow
        // type, the ECIAC flag and array, the balance flag and array, CID, then four arrays.
        // createFromParcel reads in this exact order, and a change here without the same change
        // there shifts every following field.
        out.writeByte(ucACType);
        out.writeByte(ucCVM);
        out.writeByteArray(auPAN);
        // Both bytes are always written whatever the flag's value, so the reader always consumes
        // two bytes at this point.
        out.writeByte(ucPanSnFlag);
        out.writeByte(ucPanSn);
        out.writeByteArray(auExpiry);
        out.writeByte(ucFlowType);
        out.writeByte(ucECIACFlag);
        out.writeByteArray(auECIAC);
        out.writeByte(ucBalanceFlag);
        out.writeByteArray(auBalance);
        out.writeByte(ucCID);
        // The last four arrays have no flag bytes. A null one is written as length -1 and comes
        // back as null.
        out.writeByteArray(auScriptResult);
        out.writeByteArray(auMSDT1Data);
        out.writeByteArray(auMSDT2Data);
        out.writeByteArray(auTLVData);
    }

    public static final Creator<TransData> CREATOR = new Creator<TransData>() {
        @Override
        public TransData createFromParcel(Parcel source) {
            // Each setter call consumes the next value from the parcel, so the order of these
            // calls is the parcel layout and must match writeToParcel.
            TransData transData = new TransData();
            transData.setACType(source.readByte());
            transData.setCVM(source.readByte());
            transData.setPAN(source.createByteArray());
            transData.setPanSnFlag(source.readByte());
            transData.setPanSn(source.readByte());
            transData.setExpiry(source.createByteArray());
            transData.setFlowType(source.readByte());
            transData.setECIACFlag(source.readByte());
            transData.setECIAC(source.createByteArray());
            transData.setBalanceFlag(source.readByte());
            transData.setBalance(source.createByteArray());
            transData.setCID(source.readByte());
            transData.setScriptResult(source.createByteArray());
            transData.setMSDT1Data(source.createByteArray());
            transData.setMSDT2Data(source.createByteArray());
			// The TLV block is the final value, and nothing is read after it.
			transData.setTLVData(source.createByteArray());
            return transData;
        }

        @Override
        public TransData[] newArray(int size) {
            return new TransData[size];
        }
    };

}
