/*
 * Carries an encryption model and a key identifier across a process boundary as one Parcelable
 * value. writeToParcel writes the two nested objects, model first and then key id. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.brirara.apiservice.aidl.onguard;

import android.os.Parcel;
import android.os.Parcelable;

public class E2EEConfig implements Parcelable {

    private EncryptionModel encryptionModel;

    private KeyId keyId;

    public E2EEConfig() {
    }

    public E2EEConfig(EncryptionModel encryptionModel, KeyId keyId) {
        this.encryptionModel = encryptionModel;
        this.keyId = keyId;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A field that was null when written by
     * writeParcelable comes back as null here.
     */
    public E2EEConfig(Parcel in) {
        this.encryptionModel = in.readParcelable(EncryptionModel.class.getClassLoader());
        this.keyId = in.readParcelable(KeyId.class.getClassLoader());
    }

    public EncryptionModel getEncryptionModel() {
        return encryptionModel;
    }

    public KeyId getKeyId() {
        return keyId;
    }

    public void setEncryptionModel(EncryptionModel encryptionModel) {
        this.encryptionModel = encryptionModel;
    }

    public void setKeyId(KeyId keyId) {
        this.keyId = keyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without also swapping the reads in the constructor would
        // misalign the stream.
        dest.writeParcelable(encryptionModel,flags);
        dest.writeParcelable(keyId,flags);
    }

    public static final Parcelable.Creator<E2EEConfig> CREATOR = new Parcelable.Creator<E2EEConfig>(){
        @Override
        public E2EEConfig createFromParcel(Parcel source) {
            return new E2EEConfig(source);
        }

        @Override
        public E2EEConfig[] newArray(int size) {
            return new E2EEConfig[size];
        }
    };

}
