package com.brirara.apiservice.aidl.rfreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the POS vendor SDK's AIDL callback OnPassAndActiveListener (not published on any registry): only the Stub
 * that the app's AIDL interfaces call. A binder from another process gives null, as there is no
 * vendor service here.
 */
public interface OnPassAndActiveListener extends IInterface {
    abstract class Stub extends Binder implements OnPassAndActiveListener {
        public static final String DESCRIPTOR = "com.brirara.apiservice.aidl.rfreader.OnPassAndActiveListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static OnPassAndActiveListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof OnPassAndActiveListener ? (OnPassAndActiveListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
