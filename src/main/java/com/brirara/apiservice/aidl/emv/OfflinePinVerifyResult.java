/*
 * Holds the outcome of an offline PIN check, a result code and a status word, and moves it across
 * Binder as two ints in that order.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class OfflinePinVerifyResult implements Parcelable {

    public int result;

    public int sw;

    public int getResult() {
        return result;
    }

    public int getSW() {
        return sw;
    }

    /**
     * Assigns both ints directly, while CREATOR passes result through setResult and so keeps only
     * its low byte.
     */
    public void readFromParcel(Parcel reply){
        result = reply.readInt();
        sw = reply.readInt();
    }
    public void setResult(int result) {
        // Keeps only the low 8 bits, so 0x1234 is stored as 0x34 and -1 as 255.
        this.result = (result & 0xFF);
    }

    public void setSW(int sw) {
        this.sw = sw;
    }

    public void setSW(int sw1, int sw2) {
        // Packs two status bytes into one value, high byte first: sw1 0x90 and sw2 0x00 give
        // 0x9000. Each argument is masked to 8 bits before shifting.
        this.sw = (((sw1 & 0xFF) << 8) | (sw2 & 0xFF));
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel out, int flag) {
        out.writeInt(result);
        out.writeInt(sw);
    }
    public static final Parcelable.Creator<OfflinePinVerifyResult> CREATOR = new Parcelable.Creator<OfflinePinVerifyResult>() {
        @Override
        public OfflinePinVerifyResult createFromParcel(Parcel source) {
            OfflinePinVerifyResult pinVerifyResult = new OfflinePinVerifyResult();
            pinVerifyResult.setResult(source.readInt());
            pinVerifyResult.setSW(source.readInt());
            return pinVerifyResult;
        }
        @Override
        public OfflinePinVerifyResult[] newArray(int size) {
            return new OfflinePinVerifyResult[size];
        }
    };
}
