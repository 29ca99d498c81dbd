/*
 * Defines a callback contract over Binder that reports how a pairing ended: a receiver either gets
 * onPaired for success or onError with an int code for failure. The receiving side subclasses
 * Stub, whose onTransact unpacks each incoming parcel and calls the matching method. A caller
 * holding a remote binder gets a Proxy, which packs each call into a parcel, sends it with
 * transact and waits for the reply. If the remote side does not handle the code, Proxy instead
 * calls a process-wide default implementation, when one has been set.
 */
package com.brirara.apiservice.aidl.dock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PairResultListener extends IInterface {
    void onError(int errorCode) throws RemoteException;

    void onPaired() throws RemoteException;

    public abstract static class Stub extends Binder implements PairResultListener {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.dock.PairResultListener";
        /**
         * These codes are the wire contract: Stub.onTransact and Proxy both hard-code 1 for
         * onPaired and 2 for onError, so both sides must change together.
         */
        public static final int TRANSACTION_onError = 2;
        public static final int TRANSACTION_onPaired = 1;

        public Stub() {
            // Registering this object under the descriptor is what lets queryLocalInterface in
            // asInterface find it when caller and receiver share a process.
            this.attachInterface(this, "com.brirara.apiservice.aidl.dock.PairResultListener");
        }

        /**
         * A null binder gives null. A binder owned by this process gives back the Stub itself, so
         * calls are direct with no parcels. Any other binder is wrapped in a new Proxy on each
         * call.
         */
        public static PairResultListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.brirara.apiservice.aidl.dock.PairResultListener");
                return localInterface != null && localInterface instanceof PairResultListener ? (PairResultListener)localInterface : new Proxy(binder);
            }
        }

        public static PairResultListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The default can be set only once: the first non-null impl is stored and true is
         * returned, while null or any later impl gives false and leaves the stored one unchanged.
         */
        public static boolean setDefaultImpl(PairResultListener impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the interface token before reading arguments, so a parcel written for
         * another interface is rejected. writeNoException is written only after the callback
         * returns, and Proxy's readException consumes it.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    data.enforceInterface("com.brirara.apiservice.aidl.dock.PairResultListener");
                    this.onPaired();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.brirara.apiservice.aidl.dock.PairResultListener");
                    this.onError(data.readInt());
                    reply.writeNoException();
                    return true;
                // This code is answered with the descriptor alone, without checking a token or
                // calling either method.
                case 1598968902:
                    reply.writeString("com.brirara.apiservice.aidl.dock.PairResultListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements PairResultListener {
            /**
             * One static slot is shared by every Proxy. It is read through Stub.getDefaultImpl and
             * written only through setDefaultImpl.
             */
            public static PairResultListener sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.brirara.apiservice.aidl.dock.PairResultListener";
            }

            public void onError(int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.dock.PairResultListener");
                    data.writeInt(errorCode);
                    // Flags 0 make the call synchronous, so the caller waits until the remote
                    // onError returns. A false result with a default set replays the call locally;
                    // otherwise readException rethrows whatever the remote side reported.
                    boolean handled = this.mRemote.transact(2, data, reply, 0);
                    if (!handled && PairResultListener.Stub.getDefaultImpl() != null) {
                        PairResultListener.Stub.getDefaultImpl().onError(errorCode);
                    } else {
                        reply.readException();
                    }
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            public void onPaired() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.dock.PairResultListener");
                    boolean handled = this.mRemote.transact(1, data, reply, 0);
                    if (!handled && PairResultListener.Stub.getDefaultImpl() != null) {
                        PairResultListener.Stub.getDefaultImpl().onPaired();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    /**
     * No-op implementation whose asBinder is null, so it has no binder of its own; it is a
     * candidate argument for setDefaultImpl.
     */
    public static class Default implements PairResultListener {
        public Default() {
        }

        public IBinder asBinder() {
            return null;
        }

        public void onError(int errorCode) {
        }

        public void onPaired() {
        }
    }
}
