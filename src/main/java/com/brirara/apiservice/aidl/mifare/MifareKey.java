package com.brirara.apiservice.aidl.mifare;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries key bytes plus three int settings (chaining mode, crypt mode, key version) across
 * Binder, and is the return type of the key manager calls. The int constants name values for
 * chainingMode and cryptMode. Neither the setters nor the Parcel constructor check them, so any
 * int is stored as given.
 */
public class MifareKey implements Parcelable {
    public static final int CHAINING_CBC_MODE = 0;
    public static final int CHAINING_DESFIRE_CBCMODE = 1;

    public static final int CRYPT_MODE_DESFIRE_3DES = 1;
    public static final int CRYPT_MODE_DESFIRE_3K3DES = 2;
    public static final int CRYPT_MODE_DESFIRE_AES = 3;
    public static final int CRYPT_MODE_DESFIRE_DES = 0;

    public static final Parcelable.Creator<MifareKey> CREATOR = new Parcelable.Creator<MifareKey>() {
        public MifareKey createFromParcel(Parcel source) {
            return new MifareKey(source);
        }

        public MifareKey[] newArray(int size) {
            return new MifareKey[size];
        }
    };
    private int chainingMode;
    private int cryptMode;
    private byte[] key;
    private int keyVersion;


    public MifareKey() {
    }

    /**
     * Reads the key bytes first and then the three ints, mirroring writeToParcel. A null key
     * written by writeByteArray comes back as null.
     */
    public MifareKey(Parcel in) {
        key = in.createByteArray();
        chainingMode = in.readInt();
        cryptMode = in.readInt();
        keyVersion = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(key);
        dest.writeInt(chainingMode);
        dest.writeInt(cryptMode);
        dest.writeInt(keyVersion);
    }

    public byte[] getKey() {
        return key;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show through getKey.
     */
    public void setKey(byte[] newKey) {
        key = newKey;
    }

    public int getChainingMode() {
        return chainingMode;
    }

    public void setChainingMode(int newChainingMode) {
        chainingMode = newChainingMode;
    }

    public int getCryptMode() {
        return cryptMode;
    }

    public void setCryptMode(int newCryptMode) {
        cryptMode = newCryptMode;
    }

    public int getKeyVersion() {
        return keyVersion;
    }

    public void setKeyVersion(int newKeyVersion) {
        keyVersion = newKeyVersion;
    }

}
