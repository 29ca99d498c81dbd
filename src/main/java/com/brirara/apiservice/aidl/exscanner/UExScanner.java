/*
 * Defines a scanner control service that a client drives across processes through Binder:
 * initChannel takes an int, startScan takes an optional Bundle of parameters plus an
 * OnExScanListener that receives results, and stopScan returns a boolean. Clients call asInterface
 * on the service binder to get either the local object or a Proxy. The Proxy writes the token, a
 * transaction code and the arguments into a Parcel, and Stub.onTransact on the service side reads
 * them back in the same order and calls the implementation. The listener travels as a binder, so
 * results flow back to the client through OnExScanListener's own Proxy and Stub.
 */
package com.brirara.apiservice.aidl.exscanner;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UExScanner extends IInterface {
    void initChannel(final int channel) throws RemoteException;

    void startScan(final Bundle param, final OnExScanListener listener) throws RemoteException;

    boolean stopScan() throws RemoteException;

    abstract class Stub extends Binder implements UExScanner {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.exscanner.UExScanner";
        /**
         * These codes are shared by the Proxy literals and the onTransact cases; changing one side
         * alone routes calls to the wrong method.
         */
        public static final int TRANSACTION_initChannel = 3;
        public static final int TRANSACTION_startScan = 1;
        public static final int TRANSACTION_stopScan = 2;

        public static class Proxy implements UExScanner {
            /**
             * One fallback per process for all UExScanner proxies, used only when transact returns
             * false.
             */
            public static UExScanner sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.brirara.apiservice.aidl.exscanner.UExScanner";
            }

            public void initChannel(int channel) throws RemoteException {
                UExScanner uExScanner;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.exscanner.UExScanner");
                    data.writeInt(channel);
                    if (!this.mRemote.transact(3, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            uExScanner = Stub.getDefaultImpl();
                            uExScanner.initChannel(channel);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void startScan(Bundle bundle, OnExScanListener onExScanListener) throws RemoteException {
                UExScanner uExScanner;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.exscanner.UExScanner");
                    // A leading flag of 1 or 0 tells the receiver whether a Bundle follows;
                    // onTransact reads this flag before deciding to call Bundle.CREATOR, so a null
                    // Bundle arrives as null.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Only the listener's binder crosses over; a null listener writes a null
                    // binder, which asInterface on the receiving side turns back into null.
                    data.writeStrongBinder(onExScanListener != null ? onExScanListener.asBinder() : null);
                    if (!this.mRemote.transact(1, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            uExScanner = Stub.getDefaultImpl();
                            uExScanner.startScan(bundle, onExScanListener);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean stopScan() throws RemoteException {
                UExScanner uExScanner;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Stays false unless the reply carries a non-zero int or the default
                // implementation returns true.
                boolean result = false;
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.exscanner.UExScanner");
                    if (!this.mRemote.transact(2, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            uExScanner = Stub.getDefaultImpl();
                            result = uExScanner.stopScan();
                            return result;
                        }
                    }
                    // The reply holds the exception header first and then the int written by
                    // onTransact, so the two reads must keep this order; for example, a reply of
                    // no exception followed by 1 yields true.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UExScanner asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof UExScanner)) ? new Proxy(binder) : (UExScanner) queryLocalInterface;
        }

        public static UExScanner getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(UExScanner uExScanner) {
            if (Proxy.sDefaultImpl != null || uExScanner == null) {
                return false;
            }
            Proxy.sDefaultImpl = uExScanner;
            return true;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                // If the caller runs in another process, asInterface wraps the listener binder in
                // an OnExScanListener.Proxy, so the implementation's callbacks go back across
                // Binder to the client; in the same process the implementation gets the caller's
                // own listener object.
                startScan(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null, OnExScanListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            } else if (code == 2) {
                data.enforceInterface(DESCRIPTOR);
                boolean stopScan = stopScan();
                reply.writeNoException();
                // Written after the no-exception marker, matching the Proxy's readException
                // followed by readInt.
                reply.writeInt(stopScan ? 1 : 0);
                return true;
            } else if (code == 3) {
                data.enforceInterface(DESCRIPTOR);
                initChannel(data.readInt());
                reply.writeNoException();
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }
    }

    /**
     * A no-op implementation whose asBinder returns null; stopScan reports false.
     */
    class Default implements UExScanner {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void initChannel(final int serialPort) {}

        @Override
        public void startScan(final Bundle param, final OnExScanListener listener) {}

        @Override
        public boolean stopScan() {
            return false;
        }
    }
}
