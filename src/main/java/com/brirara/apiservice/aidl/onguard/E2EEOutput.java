/*
 * Holds the result fields of an end-to-end encryption call: the same six card strings as the input
 * side plus ksn, as a Parcelable. All seven values are strings, written and read in one fixed
 * order: track1, track2, pan, expiryDate, cvv, chn, ksn. The Parcel constructor behind CREATOR and
 * readFromParcel both decode that order. The first builds a new object and the second overwrites
 * this one.
 */
package com.brirara.apiservice.aidl.onguard;

import android.os.Parcel;
import android.os.Parcelable;

public class E2EEOutput implements Parcelable{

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

        /**
         * Comment for "ksn Of the data"
         */
        private String ksn;

        /**
         * Leaves all seven fields null until they are set.
         */
        public E2EEOutput() {
        }

        public E2EEOutput(String track1, String track2, String pan, String expiryDate,
                         String cvv, String chn, String ksn) {
            this.track1 = track1;
            this.track2 = track2;
            this.pan = pan;
            this.expiryDate = expiryDate;
            this.cvv = cvv;
            this.chn = chn;
            this.ksn = ksn;
        }

        /**
         * Must stay in step with writeToParcel and with readFromParcel below. Changing one of the
         * three without the others shifts every later field; for example, moving ksn first would
         * load track1 data into ksn.
         */
        public E2EEOutput(Parcel in) {
            this.track1 = in.readString();
            this.track2 = in.readString();
            this.pan = in.readString();
            this.expiryDate = in.readString();
            this.cvv = in.readString();
            this.chn = in.readString();
            this.ksn = in.readString();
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

        public String getKsn() {
            return ksn;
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

        /**
         * Refills an existing instance in place, the form that AIDL-generated code calls for out
         * and inout parameters. It repeats the constructor's read sequence, so both must change
         * together.
         */
        public void readFromParcel(Parcel in) {
            this.track1 = in.readString();
            this.track2 = in.readString();
            this.pan = in.readString();
            this.expiryDate = in.readString();
            this.cvv = in.readString();
            this.chn = in.readString();
            this.ksn = in.readString();
        }

        public void setChn(String chn) {
            this.chn = chn;
        }

        public void setCvv(String cvv) {
            this.cvv = cvv;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setKsn(String ksn) {
            this.ksn = ksn;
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
            // Null strings are written as a null marker and come back as null on the reading side,
            // so unset fields survive the round trip.
            dest.writeString(this.track1);
            dest.writeString(this.track2);
            dest.writeString(this.pan);
            dest.writeString(this.expiryDate);
            dest.writeString(this.cvv);
            dest.writeString(this.chn);
            dest.writeString(this.ksn);
        }


        public static final Parcelable.Creator<E2EEOutput> CREATOR = new Parcelable.Creator<E2EEOutput>(){

            public E2EEOutput createFromParcel(Parcel source) {
                return new E2EEOutput(source);
            }

            public E2EEOutput[] newArray(int size) {
                return new E2EEOutput[size];
            }
        };

}
