package com.brirara.apiservice.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the POS vendor SDK's print callback AIDL interface (not published on any registry):
 * the two callbacks and the Stub that app.printer.SdkUsbPrinter extends.
 */
public interface OnPrintListener extends IInterface {
    void onFinish() throws RemoteException;

    void onError(int error) throws RemoteException;

    abstract class Stub extends Binder implements OnPrintListener {
        public static final String DESCRIPTOR = "com.brirara.apiservice.aidl.printer.OnPrintListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
