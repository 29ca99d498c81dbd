// Stand-in for the POS vendor SDK's print callback AIDL interface
// com.brirara.apiservice.aidl.printer.OnPrintListener (not public): the two callbacks and the Stub the app extends.
package com.brirara.apiservice.aidl.printer;

import android.os.RemoteException;

public interface OnPrintListener {
    void onFinish() throws RemoteException;

    void onError(int error) throws RemoteException;

    abstract class Stub implements OnPrintListener {
    }
}
