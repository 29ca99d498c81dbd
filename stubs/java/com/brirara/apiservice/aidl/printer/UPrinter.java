package com.brirara.apiservice.aidl.printer;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the POS vendor SDK's built-in printer AIDL interface (not published on any
 * registry): the calls that app.printer.SdkUsbPrinter makes.
 */
public interface UPrinter extends IInterface {
    void clear() throws RemoteException;

    void setAscScale(int scale) throws RemoteException;

    void setAscSize(int size) throws RemoteException;

    void setHzScale(int scale) throws RemoteException;

    void setHzSize(int size) throws RemoteException;

    void setPrintFormat(int key, int value) throws RemoteException;

    void addText(int align, String text) throws RemoteException;

    void addQrCode(int align, int size, int level, String code) throws RemoteException;

    void startPrint(OnPrintListener listener) throws RemoteException;
}
