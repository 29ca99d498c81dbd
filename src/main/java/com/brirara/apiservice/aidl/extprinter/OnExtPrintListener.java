/*
 * Defines a three-method print callback that a print service uses across processes to report
 * progress events, failure with a code and message, and success with a result Bundle. On the
 * callee side, Stub.onTransact checks the interface token, unpacks the arguments in the order
 * Proxy wrote them and dispatches to the implementer. On the caller side, Proxy packs the
 * arguments, runs a blocking two-way transaction and rethrows any remote exception found in the
 * reply. Bundles are sent behind a 1 or 0 presence flag so that null survives the trip, and
 * Default provides empty handlers.
 */
package com.brirara.apiservice.aidl.extprinter;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OnExtPrintListener extends IInterface {
    void onEvent(final int event, final Bundle paramBundle) throws RemoteException;

    void onFail(final int code, final String message) throws RemoteException;

    void onSuccess(final Bundle response) throws RemoteException;

    abstract class Stub extends Binder implements OnExtPrintListener {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.extprinter.OnExtPrintListener";
        /**
         * onEvent is 1, onSuccess is 2 and onFail is 3; Proxy uses these numbers as literals, so
         * any renumbering must change both places.
         */
        public static final int TRANSACTION_onEvent = 1;
        public static final int TRANSACTION_onFail = 3;
        public static final int TRANSACTION_onSuccess = 2;

        public static class Proxy implements OnExtPrintListener {
            /**
             * Process-wide fallback for unhandled transactions, set at most once through
             * Stub.setDefaultImpl.
             */
            public static OnExtPrintListener sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.brirara.apiservice.aidl.extprinter.OnExtPrintListener";
            }

            public void onEvent(int event, Bundle bundle) throws RemoteException {
                OnExtPrintListener onExtPrintListener;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.extprinter.OnExtPrintListener");
                    // The event int goes before the Bundle flag, and onTransact reads them back in
                    // that order; for example, event 5 with a Bundle is written as 5, then 1, then
                    // the Bundle contents.
                    data.writeInt(event);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // When transact returns false and a default exists, the default handles the
                    // event directly and receives the same Bundle object that was passed in.
                    if (!this.mRemote.transact(1, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            onExtPrintListener = Stub.getDefaultImpl();
                            onExtPrintListener.onEvent(event, bundle);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onFail(int code, String message) throws RemoteException {
                OnExtPrintListener onExtPrintListener;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.extprinter.OnExtPrintListener");
                    data.writeInt(code);
                    // A null message is allowed here and comes back as null from readString on the
                    // receiving side.
                    data.writeString(message);
                    if (!this.mRemote.transact(3, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            onExtPrintListener = Stub.getDefaultImpl();
                            onExtPrintListener.onFail(code, message);
                            return;
                        }
                    }
                    // Propagates an exception reported by the listener's process; both parcels are
                    // recycled in finally whether this throws or returns.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onSuccess(Bundle bundle) throws RemoteException {
                OnExtPrintListener onExtPrintListener;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.extprinter.OnExtPrintListener");
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(2, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            onExtPrintListener = Stub.getDefaultImpl();
                            onExtPrintListener.onSuccess(bundle);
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
            attachInterface(this, DESCRIPTOR);
        }

        public static OnExtPrintListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            // Same-process listeners are returned directly and skip parceling; any other binder
            // becomes a Proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof OnExtPrintListener)) ? new Proxy(binder) : (OnExtPrintListener) queryLocalInterface;
        }

        public static OnExtPrintListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(OnExtPrintListener onExtPrintListener) {
            // Keeps only the first non-null default; returns false for a null argument or when a
            // default is already set.
            if (Proxy.sDefaultImpl != null || onExtPrintListener == null) {
                return false;
            }
            Proxy.sDefaultImpl = onExtPrintListener;
            return true;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        // Answers the interface-name query with DESCRIPTOR; other unknown codes
                        // fall back to Binder's handling.
                        if (code != 1598968902) {
                            return super.onTransact(code, data, reply, flags);
                        }
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    data.enforceInterface(DESCRIPTOR);
                    onFail(data.readInt(), data.readString());
                } else {
                    data.enforceInterface(DESCRIPTOR);
                    onSuccess(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so the event int is read before the
                // Bundle presence flag, which matches the order Proxy wrote them.
                onEvent(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            }
            // Shared by all three callback codes; each Proxy reads this marker with readException.
            reply.writeNoException();
            return true;
        }
    }

    /**
     * Empty handlers with a null binder, usable where a listener object is required but no
     * reaction is wanted.
     */
    class Default implements OnExtPrintListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onEvent(final int event, final Bundle result) {}

        @Override
        public void onFail(final int code, final String message) {}

        @Override
        public void onSuccess(final Bundle response) {}
    }
}
