/*
 * Pairs a key variant with its key data, both raw byte arrays, and carries them across processes
 * as two length-prefixed arrays. getBytes builds a separate 16-byte summary from the arrays'
 * lengths and hashCode values rather than from their contents, using the little-endian int encoder
 * and the concatenation helper below.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RemoteKeyData implements Parcelable {
    /** 密钥变体 */
    private byte[] variant;
    /** 密钥信息 */
    private byte[] keyData;

    public RemoteKeyData() {

    }

    public RemoteKeyData(Parcel in) {
        variant = in.createByteArray();
        keyData = in.createByteArray();
    }

    public static final Creator<RemoteKeyData> CREATOR = new Creator<RemoteKeyData>() {
        @Override
        public RemoteKeyData createFromParcel(Parcel in) {
            return new RemoteKeyData(in);
        }

        @Override
        public RemoteKeyData[] newArray(int size) {
            return new RemoteKeyData[size];
        }
    };

    public RemoteKeyData(byte[] variant, byte[] keyData) {
        this.variant = variant;
        this.keyData = keyData;
    }

    public byte[] getKeyData() {
        return keyData;
    }

    public byte[] getVariant() {
        return variant;
    }

    public void setKeyData(byte[] keyData) {
        this.keyData = keyData;
    }

    public void setVariant(byte[] variant) {
        this.variant = variant;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** 将int按小端序转为4字节 */
    private static byte[] getBytes(int s) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte)(s & 0xff);
        bytes[1] = (byte)((s & 0xff00) >> 8);
        bytes[2] = (byte)((s & 0xff0000) >> 16);
        // The arithmetic shift can carry the sign bit down, but the byte cast keeps only the low 8
        // bits, so 0x01020304 still becomes {0x04, 0x03, 0x02, 0x01} and -1 becomes four 0xFF
        // bytes.
        bytes[3] = (byte)((s & 0xff000000) >> 24);
        return bytes;
    }

    /**
     * Sums the lengths first to size the output once, then copies each array in list order; an
     * empty list gives an empty array, and a null element throws NullPointerException.
     */
    private static byte[] sysCopy(List<byte[]> srcArrays) {
        int totalCount = 0;
        for (byte[] srcArray : srcArrays) {
            totalCount += srcArray.length;
        }

        byte[] destArray = new byte[totalCount];
        int posCount = 0;
        for (byte[] srcArray: srcArrays) {
            System.arraycopy(srcArray, 0, destArray, posCount, srcArray.length);
            posCount += srcArray.length;
        }
        return destArray;
    }

    /**
     * Layout is variant length, variant hashCode(), keyData length, keyData hashCode(), each as 4
     * little-endian bytes, so the result is always 16 bytes; a null array contributes zero for
     * both its length and its hash.
     */
    public byte[] getBytes() {
        List<byte[]> datas = new ArrayList<byte[]>();
        int variantLen = 0;
        int variantHash = 0;
        if (variant != null) {
            variantLen = variant.length;
            variantHash = variant.hashCode();
        }
        datas.add(getBytes(variantLen));
        datas.add(getBytes(variantHash));
        int keyDataLen = 0;
        int keyDataHash = 0;
        if (keyData != null) {
            keyDataLen = keyData.length;
            keyDataHash = keyData.hashCode();
        }
        datas.add(getBytes(keyDataLen));
        datas.add(getBytes(keyDataHash));
        return sysCopy(datas);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(variant);
        dest.writeByteArray(keyData);
    }
}
