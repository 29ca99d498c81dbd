/*
 * Defines a two-method callback for scan results that can cross process boundaries through Binder.
 * A caller holding a remote binder gets a Proxy from asInterface. Each Proxy call packs the
 * interface token, a numeric code and the arguments into a Parcel. On the receiving side
 * Stub.onTransact checks the token, unpacks the same fields in the same order and calls the
 * implementer's onError or onSuccess. Default gives a do-nothing implementation, and a
 * process-wide default may stand in when a transaction is not handled.
 */
package com.brirara.apiservice.aidl.exscanner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OnExScanListener extends IInterface {
    void onError(final int errorCode) throws RemoteException;

    void onSuccess(final String scanData) throws RemoteException;

    abstract class Stub extends Binder implements OnExScanListener {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.exscanner.OnExScanListener";
        /**
         * These codes must match the literals used in Proxy and the cases in onTransact; onSuccess
         * is 1 and onError is 2, which is not their declaration order.
         */
        public static final int TRANSACTION_onError = 2;
        public static final int TRANSACTION_onSuccess = 1;

        public static class Proxy implements OnExScanListener {
            /**
             * Shared by all proxies of this interface; it is set once through Stub.setDefaultImpl
             * and used only when transact reports the code as unhandled.
             */
            public static OnExScanListener sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.brirara.apiservice.aidl.exscanner.OnExScanListener";
            }

            public void onError(int errorCode) throws RemoteException {
                OnExScanListener onExScanListener;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.exscanner.OnExScanListener");
                    data.writeInt(errorCode);
                    // Flags 0 makes a blocking two-way call. If the remote side returns false and
                    // a default exists, the call goes to the default instead, and the finally
                    // block still recycles both parcels.
                    if (!this.mRemote.transact(2, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            onExScanListener = Stub.getDefaultImpl();
                            onExScanListener.onError(errorCode);
                            return;
                        }
                    }
                    // Rethrows an exception the remote side wrote into the reply; on success the
                    // reply holds only the no-exception marker written by onTransact.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onSuccess(String scanData) throws RemoteException {
                OnExScanListener onExScanListener;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.exscanner.OnExScanListener");
                    data.writeString(scanData);
                    if (!this.mRemote.transact(1, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            onExScanListener = Stub.getDefaultImpl();
                            onExScanListener.onSuccess(scanData);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so that asInterface in the same process gets
            // it back directly instead of wrapping it in a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static OnExScanListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local object implementing this interface is returned as is, so calls skip
            // parceling; any other binder, including one from another process, is wrapped in a
            // Proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof OnExScanListener)) ? new Proxy(binder) : (OnExScanListener) queryLocalInterface;
        }

        public static OnExScanListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(OnExScanListener onExScanListener) {
            // Only the first non-null implementation is kept; later calls and a null argument
            // return false and change nothing.
            if (Proxy.sDefaultImpl != null || onExScanListener == null) {
                return false;
            }
            Proxy.sDefaultImpl = onExScanListener;
            return true;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    // This code asks for the interface name, which is answered with DESCRIPTOR and
                    // no exception header; other unknown codes go to Binder's own handling.
                    if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Checks that the parcel carries this interface's token, then reads the fields in
                // the order Proxy wrote them.
                data.enforceInterface(DESCRIPTOR);
                onError(data.readInt());
            } else {
                data.enforceInterface(DESCRIPTOR);
                onSuccess(data.readString());
            }
            reply.writeNoException();
            return true;
        }
    }

    class Default implements OnExScanListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onError(final int errorCode) {}

        @Override
        public void onSuccess(final String scanData) {}
    }
}
