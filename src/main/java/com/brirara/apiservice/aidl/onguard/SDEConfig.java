/*
 * Gathers key and cipher settings into one Parcelable: a key id, model, algorithm, padding mode,
 * block mode, key type and a separator string. writeToParcel writes the six nested Parcelable
 * values in declaration order, then the separator as a plain string. The Parcel constructor used
 * by CREATOR reads the same seven entries in the same order. Unlike the two-field configs in this
 * package, keyId comes before encryptionModel here.
 */
package com.brirara.apiservice.aidl.onguard;

import android.os.Parcel;
import android.os.Parcelable;

public class SDEConfig implements Parcelable {

    /**
     * Leaves all seven fields null. The setters fill them one by one, and none of them checks its
     * value.
     */
    public SDEConfig() {
    }

    private KeyId keyId;

    private EncryptionModel encryptionModel;

    private EncryptionAlgorithm encryptionAlgorithm;

    private PaddingMode paddingMode;

    private BlockMode blockMode;

    private KeyType keyType;

    /**
     * Stored and sent as given, and a null value round-trips as null.
     */
    private String separator;

    public SDEConfig(KeyId keyId, EncryptionModel encryptionModel, EncryptionAlgorithm encryptionAlgorithm,
                     PaddingMode paddingMode, BlockMode blockMode, KeyType keyType, String separator) {
        this.keyId = keyId;
        this.encryptionModel = encryptionModel;
        this.encryptionAlgorithm = encryptionAlgorithm;
        this.paddingMode = paddingMode;
        this.blockMode = blockMode;
        this.keyType = keyType;
        this.separator = separator;
    }

    /**
     * Each readParcelable call looks up the written class name with the given loader and rebuilds
     * the value through that class's CREATOR. For PaddingMode this means valueOf on the stored
     * constant name, which throws if the enum has no constant of that name.
     */
    public SDEConfig(Parcel in) {
        this.keyId = in.readParcelable(KeyId.class.getClassLoader());
        this.encryptionModel = in.readParcelable(EncryptionModel.class.getClassLoader());
        this.encryptionAlgorithm = in.readParcelable(EncryptionAlgorithm.class.getClassLoader());
        this.paddingMode = in.readParcelable(PaddingMode.class.getClassLoader());
        this.blockMode = in.readParcelable(BlockMode.class.getClassLoader());
        this.keyType = in.readParcelable(KeyType.class.getClassLoader());
        this.separator = in.readString();
    }

    public BlockMode getBlockMode() {
        return blockMode;
    }

    public EncryptionAlgorithm getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    public EncryptionModel getEncryptionModel() {
        return encryptionModel;
    }

    public KeyId getKeyId() {
        return keyId;
    }

    public KeyType getKeyType() {
        return keyType;
    }

    public PaddingMode getPaddingMode() {
        return paddingMode;
    }

    public String getSeparator() {
        return separator;
    }

    public void setBlockMode(BlockMode blockMode) {
        this.blockMode = blockMode;
    }

    public void setEncryptionAlgorithm(EncryptionAlgorithm encryptionAlgorithm) {
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public void setEncryptionModel(EncryptionModel encryptionModel) {
        this.encryptionModel = encryptionModel;
    }

    public void setKeyId(KeyId keyId) {
        this.keyId = keyId;
    }

    public void setKeyType(KeyType keyType) {
        this.keyType = keyType;
    }

    public void setPaddingMode(PaddingMode paddingMode) {
        this.paddingMode = paddingMode;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. Adding a field means adding a write here
        // and a matching read in the Parcel constructor at the same position.
        dest.writeParcelable(keyId,flags);
        dest.writeParcelable(encryptionModel,flags);
        dest.writeParcelable(encryptionAlgorithm,flags);
        dest.writeParcelable(paddingMode,flags);
        dest.writeParcelable(blockMode,flags);
        dest.writeParcelable(keyType,flags);
        dest.writeString(separator);
    }

    public static final Parcelable.Creator<SDEConfig> CREATOR = new Parcelable.Creator<SDEConfig>(){
        @Override
        public SDEConfig createFromParcel(Parcel source) {
            return new SDEConfig(source);
        }

        @Override
        public SDEConfig[] newArray(int size) {
            return new SDEConfig[size];
        }
    };
}
