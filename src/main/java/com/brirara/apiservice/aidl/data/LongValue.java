/*
 * Wraps one long as a Parcelable for Binder calls, written and read as a single Parcel long, so
 * the full 64-bit range survives; Long.MAX_VALUE comes back unchanged. Two LongValue objects are
 * equal when their longs match.
 */
package com.brirara.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LongValue implements Parcelable
{
    private long data;
    
    public static final Creator<LongValue> CREATOR = new Creator<LongValue>()
    {
        @Override
        public LongValue createFromParcel(Parcel source)
        {
            return new LongValue(source);
        }

        @Override
        public LongValue[] newArray(int size)
        {
            return new LongValue[size];
        }
    };
    
    public LongValue()
    {}

    public LongValue(long val)
    {
        setData(val);
    }

    public LongValue(Parcel in)
    {
        readFromParcel(in);
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        // Any other object, or null, goes to Object.equals, which compares identity and so returns
        // false for them.
        if (o != null && o instanceof LongValue)
        {
            return data == ((LongValue) o).getData();
        }
        else
        {
            return super.equals(o);
        }
    }

    public long getData()
    {
        return data;
    }

    public void readFromParcel(Parcel in)
    {
        data = in.readLong();
    }

    public void setData(long data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        // Decimal text, e.g. -42 gives "-42".
        return data + "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(data);
    }
}
