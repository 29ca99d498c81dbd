/*
 * Wraps a single boolean so it can be passed through a Binder interface as a Parcelable. The flag
 * travels as an int: writeToParcel writes 1 for true and 0 for false, and readFromParcel turns the
 * int back into a boolean.
 */
package com.brirara.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The boolean redefine class.
 */
public class BooleanValue implements Parcelable
{
    public static final Creator<BooleanValue> CREATOR = new Creator<BooleanValue>()
    {
        @Override
        public BooleanValue createFromParcel(Parcel source)
        {
            return new BooleanValue(source);
        }

        @Override
        public BooleanValue[] newArray(int size)
        {
            return new BooleanValue[size];
        }
    };

    private boolean value;

    public BooleanValue()
    {

    }

    public BooleanValue(Parcel in)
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
        // Equal only to another BooleanValue holding the same flag. Null and other types fail the
        // instanceof test and give false.
        return o instanceof BooleanValue && this.value == ((BooleanValue) o).isTrue();
    }

    public boolean isTrue()
    {
        return value;
    }

    public void readFromParcel(Parcel in)
    {
        // Only the int 1 decodes as true; any other value, such as 0 or 2, reads as false.
        value = in.readInt() == 1;
    }

    public void setValue(boolean value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        if (value)
        {
            return "true";
        }
        else
        {
            return "false";
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        int ret = 0;
        if (value)
        {
            ret = 1;
        }
        dest.writeInt(ret);
    }
}
