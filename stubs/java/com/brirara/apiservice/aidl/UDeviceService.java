package com.brirara.apiservice.aidl;

import android.os.IInterface;

/**
 * Stand-in for the POS vendor SDK's UDeviceService AIDL interface (not published on any registry).
 * The app only holds a reference to it, so it declares no calls.
 */
public interface UDeviceService extends IInterface {
}
