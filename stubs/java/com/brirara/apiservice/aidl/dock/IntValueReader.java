package com.brirara.apiservice.aidl.dock;

import android.os.Parcel;

import com.brirara.apiservice.aidl.data.IntValue;

/**
 * Stand-in for the POS vendor SDK's IntValueReader (not published on any registry): the helper that
 * the setting interfaces call to check the interface token and make the out-parameter.
 */
public final class IntValueReader {
    private IntValueReader() {
    }

    public static IntValue newIntValue(Parcel data, String descriptor) {
        data.enforceInterface(descriptor);
        return new IntValue();
    }
}
