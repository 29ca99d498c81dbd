// Stand-in for the POS vendor SDK's printer AIDL interface com.brirara.apiservice.aidl.printer.UPrinter
// (not public): only the calls the app makes.
package com.brirara.apiservice.aidl.printer;

import android.os.RemoteException;

public interface UPrinter {
    void clear() throws RemoteException;

    void setAscScale(int scale) throws RemoteException;

    void setAscSize(int size) throws RemoteException;

    void setHzScale(int scale) throws RemoteException;

    void setHzSize(int size) throws RemoteException;

    void setPrintFormat(int key, int value) throws RemoteException;

    void addText(int align, String text) throws RemoteException;

    void addQrCode(int offset, int height, int level, String qrCode) throws RemoteException;

    void startPrint(OnPrintListener listener) throws RemoteException;
}
