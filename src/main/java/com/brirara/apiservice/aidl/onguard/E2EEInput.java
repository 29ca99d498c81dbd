/*
 * Holds card input fields for an end-to-end encryption call and flattens them into an Android
 * Parcel so they can cross a Binder boundary. Six strings go first, then the int nbBin, then two
 * booleans, each packed as one byte. The Parcel constructor used by CREATOR reads the same
 * sequence back. The getters and setters only store and return values and perform no checks, so an
 * unset field stays null for strings, 0 for nbBin and false for the flags.
 */
package com.brirara.apiservice.aidl.onguard;

import android.os.Parcel;
import android.os.Parcelable;

public class E2EEInput implements Parcelable{

        /**
         * Comment for "Track 1 data"
         */
        private String track1;

        /**
         * Comment for "Track 2 data"
         */
        private String track2;

        /**
         * Comment for "Primary Account Number"
         */
        private String pan;

        private String expiryDate;

        private String cvv;

        /**
         * Comment for "Cardholder Name"
         */
        private String chn;

        private int nbBin;

        private boolean extensiveFlag;

        private boolean encPanEnd;

        /**
         * The no-argument form leaves every string null, nbBin 0 and both flags false. Callers
         * fill the fields through the setters.
         */
        public E2EEInput() {
        }

        public E2EEInput(String track1, String track2, String pan, String expiryDate,
                         String cvv, String chn, int nbBin, boolean extensiveFlag, boolean encPanEnd) {
            this.track1 = track1;
            this.track2 = track2;
            this.pan = pan;
            this.expiryDate = expiryDate;
            this.cvv = cvv;
            this.chn = chn;
            this.nbBin = nbBin;
            this.extensiveFlag = extensiveFlag;
            this.encPanEnd = encPanEnd;
        }

        /**
         * The field order here must match writeToParcel item for item, because a Parcel holds no
         * field names. For example, reading cvv before expiryDate would silently swap the two
         * values. Strings written as null read back as null.
         */
        public E2EEInput(Parcel in) {
            this.track1 = in.readString();
            this.track2 = in.readString();
            this.pan = in.readString();
            this.expiryDate = in.readString();
            this.cvv = in.readString();
            this.chn = in.readString();
            this.nbBin = in.readInt();
            // Any non-zero byte counts as true, matching the 1/0 encoding in writeToParcel.
            this.extensiveFlag = in.readByte() != 0;
            this.encPanEnd = in.readByte() != 0;
        }

        public String getChn() {
            return chn;
        }

        public String getCvv() {
            return cvv;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public int getNbBin() {
            return nbBin;
        }

        public String getPan() {
            return pan;
        }

        public String getTrack1() {
            return track1;
        }

        public String getTrack2() {
            return track2;
        }

        public boolean isEncPanEnd() {
            return encPanEnd;
        }

        public boolean isExtensiveFlag() {
            return extensiveFlag;
        }

        public void setChn(String chn) {
            this.chn = chn;
        }

        public void setCvv(String cvv) {
            this.cvv = cvv;
        }

        public void setEncPanEnd(boolean encPanEnd) {
            this.encPanEnd = encPanEnd;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setExtensiveFlag(boolean extensiveFlag) {
            this.extensiveFlag = extensiveFlag;
        }

        public void setNbBin(int nbBin) {
            this.nbBin = nbBin;
        }

        public void setPan(String pan) {
            this.pan = pan;
        }

        public void setTrack1(String track1) {
            this.track1 = track1;
        }

        public void setTrack2(String track2) {
            this.track2 = track2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.track1);
            dest.writeString(this.track2);
            dest.writeString(this.pan);
            dest.writeString(this.expiryDate);
            dest.writeString(this.cvv);
            dest.writeString(this.chn);
            // nbBin is written as a full int before the flag bytes, and the reader expects it at
            // this same position.
            dest.writeInt(this.nbBin);
            // Each flag is stored as byte 1 for true and 0 for false. The constructor decodes it
            // with a non-zero test.
            dest.writeByte(this.extensiveFlag ? (byte) 1 : (byte) 0);
            dest.writeByte(this.encPanEnd ? (byte) 1 : (byte) 0);
        }


        public static final Parcelable.Creator<E2EEInput> CREATOR = new Parcelable.Creator<E2EEInput>(){

            public E2EEInput createFromParcel(Parcel source) {
                return new E2EEInput(source);
            }

            public E2EEInput[] newArray(int size) {
                return new E2EEInput[size];
            }
        };

}
