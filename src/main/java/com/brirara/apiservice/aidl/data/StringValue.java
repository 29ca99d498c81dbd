/*
 * Wraps a String, possibly null, as a Parcelable for Binder calls. It is written with writeString
 * and read with readString, so null round-trips as null.
 */
package com.brirara.apiservice.aidl.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StringValue implements Parcelable
{
    private String data;

    public static final Creator<StringValue> CREATOR = new Creator<StringValue>()
    {
        @Override
        public StringValue createFromParcel(Parcel source)
        {
            return new StringValue(source);
        }

        @Override
        public StringValue[] newArray(int size)
        {
            return new StringValue[size];
        }
    };

    public StringValue()
    {}

    public StringValue(Parcel in)
    {
        readFromParcel(in);
    }

    public StringValue(String src)
    {
        setData(src);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        // Content comparison applies only when this wrapper holds a non-null string and the other
        // object is a StringValue. A null string here falls back to Object identity.
        if (data != null && o != null && o instanceof StringValue)
        {
            return data.equals(((StringValue) o).getData());
        }
        else
        {
            return super.equals(o);
        }
    }

    public String getData()
    {
        return data;
    }

    public void readFromParcel(Parcel in)
    {
        data = in.readString();
    }

    public void setData(String data)
    {
        this.data = data;
    }

    @Override
    public String toString()
    {
        // Returns the held string itself, so a wrapper with no data yields null rather than the
        // text "null".
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(data);
    }
}
