/*
 * Wraps a byte array as a Parcelable for Binder calls and can render it as uppercase hex. setData
 * and getData store and return the array reference itself. The array is written and read as one
 * Parcel byte array, so a null array round-trips as null.
 */
package com.brirara.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * Parcelable wrapper for a bytes array.
 */
public class BytesValue implements Parcelable
{
    public static final Creator<BytesValue> CREATOR = new Creator<BytesValue>()
    {
        @Override
        public BytesValue createFromParcel(Parcel source)
        {
            return new BytesValue(source);
        }

        @Override
        public BytesValue[] newArray(int size)
        {
            return new BytesValue[size];
        }
    };

    private byte[] mData;

    public BytesValue()
    {
    }

    public BytesValue(final Parcel in)
    {
        readFromParcel(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public byte[] getData()
    {
        return mData;
    }

    public void readFromParcel(Parcel in)
    {
        mData = in.createByteArray();
    }

    public void setData(byte[] data)
    {
        mData = data;
    }

    public String toHexString()
    {
        // A null array gives the empty string; an empty array also ends up as an empty string
        // through the loop.
        if (mData == null)
        {
            return "";
        }

        final StringBuilder sb = new StringBuilder();
        for (byte temp : mData)
        {
            // Masking with 0xFF drops sign extension, so byte -1 becomes 255 and prints "ff"
            // rather than "ffffffff". A value below 16, such as 0x0A, gives the single digit "a"
            // and gets a leading zero, so every byte takes exactly two characters: {10, -1}
            // becomes "0AFF" after upper-casing.
            String ret = Integer.toHexString(temp & 0xFF);
            if (ret.length() == 1)
            {
                sb.append('0');
            }
            sb.append(ret);
        }

        return sb.toString().toUpperCase(Locale.US);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeByteArray(mData);
    }
}
