/*
 * Wraps one int as a Parcelable for Binder calls, written and read as a single Parcel int. Two
 * IntValue objects are equal when their ints match.
 */
package com.brirara.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class IntValue implements Parcelable
{
    private int data;
    
    public static final Creator<IntValue> CREATOR = new Creator<IntValue>()
    {
        @Override
        public IntValue createFromParcel(Parcel source)
        {
            return new IntValue(source);
        }

        @Override
        public IntValue[] newArray(int size)
        {
            return new IntValue[size];
        }
    };
    
    public IntValue()
    {}

    public IntValue(int val)
    {
        setData(val);
    }

    public IntValue(Parcel in)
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
        if (o != null && o instanceof IntValue)
        {
            return data == ((IntValue) o).getData();
        }
        else
        {
            return super.equals(o);
        }
    }

    public int getData()
    {
        return data;
    }

    public void readFromParcel(Parcel in)
    {
        data = in.readInt();
    }

    public void setData(int data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        // Concatenating with "" gives the decimal form, e.g. -5 becomes "-5".
        return data + "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(data);
    }
}
