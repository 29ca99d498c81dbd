/*
 * Pairs an encryption model with a key identifier as a Parcelable. It has the same two fields and
 * the same model-then-key-id wire order as E2EEConfig. The Parcel constructor, reached through
 * CREATOR, reads the nested objects back using each type's class loader.
 */
package com.brirara.apiservice.aidl.onguard;

import android.os.Parcel;
import android.os.Parcelable;

public class KSNConfig implements Parcelable {


    private EncryptionModel encryptionModel;

    private KeyId keyId;

    public KSNConfig() {
    }

    public KSNConfig(EncryptionModel encryptionModel, KeyId keyId) {
        this.encryptionModel = encryptionModel;
        this.keyId = keyId;
    }

    /**
     * Each nested object is rebuilt by its own CREATOR. A field that was null when written reads
     * back as null.
     */
    public KSNConfig(Parcel in) {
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
        dest.writeParcelable(encryptionModel,flags);
        dest.writeParcelable(keyId,flags);
    }

    public static final Parcelable.Creator<KSNConfig> CREATOR = new Parcelable.Creator<KSNConfig>(){
        @Override
        public KSNConfig createFromParcel(Parcel source) {
            return new KSNConfig(source);
        }

        @Override
        public KSNConfig[] newArray(int size) {
            return new KSNConfig[size];
        }
    };

}
