package com.brirara.apiservice.aidl.dock.ethernet;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the POS vendor SDK's AIDL callback SetEthernetInfoListener (not published on any registry): only the Stub
 * that the app's AIDL interfaces call. A binder from another process gives null, as there is no
 * vendor service here.
 */
public interface SetEthernetInfoListener extends IInterface {
    abstract class Stub extends Binder implements SetEthernetInfoListener {
        public static final String DESCRIPTOR = "com.brirara.apiservice.aidl.dock.ethernet.SetEthernetInfoListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SetEthernetInfoListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof SetEthernetInfoListener ? (SetEthernetInfoListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
