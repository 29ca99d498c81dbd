/*
 * Carries one public key's fields between processes as an Android Parcelable: an index byte, RID,
 * modulus, exponent, expiry, hash and a has-hash flag. Values are stored as given, with no length
 * check against the size constants, so callers must fit arrays to those limits themselves.
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order (a byte,
 * five byte arrays, then a byte), because moving or adding a field on one side only shifts every
 * later read.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 公钥信息
 */
public class PinPublicKey implements Parcelable {

    /**
     * RID字段长度
     */
    public static final int PEUK_RID_BYTE_LEN = 5;
    /**
     * 最小模长对应的bit位长度
     */
    public static final int PEUK_MOD_MIN_BIT_LEN = 508;
    /**
     * 最大模长对应的bit位长度, RSA主模
     */
    public static final int PEUK_MOD_MAX_BIT_LEN = 2048;
    /**
     * RSA主模长度
     */
    public static final int PEUK_MOD_BYTE_LEN = PEUK_MOD_MAX_BIT_LEN >> 3;
    /**
     * RSA幂最大bit位长度
     */
    public static final int PEUK_EXP_MAX_BIT_LEN = 1024;
    /**
     * RSA幂字段长度
     */
    public static final int PEUK_EXP_BYTE_LEN = PEUK_EXP_MAX_BIT_LEN >> 3;
    /**
     * RSA有效期字段长度
     */
    public static final int PEUK_EXPIRED_DATA_LEN = 4;
    /**
     * RSA哈希字段长度
     */
    public static final int PEUK_HASH_BYTE_LEN = 20;

    /**id*/
    @Deprecated
    public byte mIndex;
    /**RID*/
    @Deprecated
    public byte[] mRid;
    /**模*/
    @Deprecated
    public byte[] mMod;
    /**幂*/
    @Deprecated
    public byte[] mExp;
    /**过期时间*/
    @Deprecated
    public byte[] mExpiredDate;
    /**哈希*/
    @Deprecated
    public byte[] mHash;
    /**是否有哈希*/
    @Deprecated
    public byte mHasHash;

    /**
     * Leaves every array null and both bytes 0, so the setters must fill the fields before the key
     * is useful.
     */
    public PinPublicKey() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; an array that was written as null comes
     * back as null from createByteArray.
     */
    public PinPublicKey(Parcel in) {
        mIndex = in.readByte();
        mRid = in.createByteArray();
        mMod = in.createByteArray();
        mExp = in.createByteArray();
        mExpiredDate = in.createByteArray();
        mHash = in.createByteArray();
        mHasHash = in.readByte();
    }

    public static final Creator<PinPublicKey> CREATOR = new Creator<PinPublicKey>() {
        @Override
        public PinPublicKey createFromParcel(Parcel in) {
            return new PinPublicKey(in);
        }

        @Override
        public PinPublicKey[] newArray(int size) {
            return new PinPublicKey[size];
        }
    };

    /**
     * Getters return the stored array itself, not a copy, so changes made through it alter this
     * key.
     */
    public byte[] getExp() {
        return mExp;
    }

    public byte[] getExpiredDate() {
        return mExpiredDate;
    }

    public byte getHasHash() {
        return mHasHash;
    }

    public byte[] getHash() {
        return mHash;
    }

    public byte getIndex() {
        return mIndex;
    }

    public byte[] getMod() {
        return mMod;
    }

    public byte[] getRid() {
        return mRid;
    }

    /**
     * Setters keep the caller's array by reference, so later changes to that array show up when
     * the object is parcelled.
     */
    public void setExp(byte[] exp) {
        mExp = exp;
    }

    public void setExpiredDate(byte[] expiredDate) {
        mExpiredDate = expiredDate;
    }

    public void setHasHash(byte hasHash) {
        mHasHash = hasHash;
    }

    public void setHash(byte[] hash) {
        mHash = hash;
    }

    public void setIndex(byte index) {
        mIndex = index;
    }

    public void setMod(byte[] mod) {
        mMod = mod;
    }

    public void setRid(byte[] rid) {
        mRid = rid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeByteArray stores each array's length with it, so arrays of any size, or null, read back
     * without a separate length field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(mIndex);
        dest.writeByteArray(mRid);
        dest.writeByteArray(mMod);
        dest.writeByteArray(mExp);
        dest.writeByteArray(mExpiredDate);
        dest.writeByteArray(mHash);
        dest.writeByte(mHasHash);
    }
}
