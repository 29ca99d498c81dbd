/*
 * Carries an index byte and two byte arrays, RID and SN, across Binder as a Parcelable.
 * writeToParcel and CREATOR must agree on the order index, RID, SN.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

 public class RecoverCert implements Parcelable {

     public byte ucIndex;

     public byte[] auRID;

     public byte[] auSN;

     @Override
     public int describeContents() {
         return 0;
     }

     public byte getIndex() {
         return ucIndex;
     }

     public byte[] getRID() {
         return auRID;
     }

     public byte[] getSN() {
         return auSN;
     }

     public void setIndex(byte ucIndex) {
         this.ucIndex = ucIndex;
     }
     public void setRID(byte[] auRID) {
         this.auRID = auRID;
     }
     public void setSN(byte[] auSN) {
         this.auSN =auSN;
     }

     @Override
     public void writeToParcel(Parcel out, int flag) {
         // The order here is mirrored by createFromParcel. A null array is written as length -1
         // and read back as null.
         out.writeByte(ucIndex);
         out.writeByteArray(auRID);
         out.writeByteArray(auSN);
     }
     public static final Parcelable.Creator<RecoverCert> CREATOR = new Parcelable.Creator<RecoverCert>() {
         @Override
         public RecoverCert createFromParcel(Parcel source) {
        	 // Fields are filled through the setters in write order, so the index byte must be
        	 // read before either array.
        	 RecoverCert recoverCert = new RecoverCert();
             recoverCert.setIndex(source.readByte());
             recoverCert.setRID(source.createByteArray());
             recoverCert.setSN(source.createByteArray());
         	return recoverCert;
         }
         @Override
         public RecoverCert[] newArray(int size) {
             return new RecoverCert[size];
         }
     };
}
