/*
 * Wraps an Android ComponentName as a Parcelable so it can be passed through a Binder interface.
 * The name is written with writeParcelable and read back with readParcelable using ComponentName's
 * class loader.
 */
package com.brirara.apiservice.aidl.data;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

public class ComponentNameValue implements Parcelable
{
    private ComponentName componentName;

    public static final Creator<ComponentNameValue> CREATOR = new Creator<ComponentNameValue>()
    {
        @Override
        public ComponentNameValue createFromParcel(Parcel source)
        {
            return new ComponentNameValue(source);
        }

        @Override
        public ComponentNameValue[] newArray(int size)
        {
            return new ComponentNameValue[size];
        }
    };

    public ComponentNameValue()
    {}

    public ComponentNameValue(ComponentName cn)
    {
        setComponentName(cn);
    }

    public ComponentNameValue(Parcel in)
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
        // Value equality applies only when this wrapper holds a non-null name and the other object
        // is a ComponentNameValue. Otherwise it falls back to Object identity, so two wrappers
        // that both hold null are equal only if they are the same instance.
        if (componentName != null && o != null && o instanceof ComponentNameValue)
        {
            return componentName.equals(((ComponentNameValue) o).getComponentName());
        }
        else
        {
            return super.equals(o);
        }
    }

    public ComponentName getComponentName()
    {
        return componentName;
    }

    public void readFromParcel(Parcel in)
    {
        // The class loader lets readParcelable find ComponentName's CREATOR. A null name written
        // by writeParcelable reads back as null.
        componentName = in.readParcelable(ComponentName.class.getClassLoader());
    }

    public void setComponentName(ComponentName componentName)
    {
        this.componentName = componentName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(componentName, flags);
    }
}
