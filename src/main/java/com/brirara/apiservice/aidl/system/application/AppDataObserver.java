/*
 * Defines a Binder IPC callback that reports whether data removal for one package succeeded. A
 * sender calls onRemoveCompleted on a Proxy, which writes the interface token, the package name
 * and the flag as an int into a Parcel and sends them with transaction code 1. On the receiving
 * side, Stub.onTransact reads them back in the same order and calls the receiver's own
 * onRemoveCompleted. asInterface picks between the local Stub and a new Proxy, and a single static
 * default implementation, held on Proxy, catches calls the remote side does not handle.
 */
package com.brirara.apiservice.aidl.system.application;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AppDataObserver extends IInterface {

    void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException;

    abstract class Stub extends Binder implements AppDataObserver {

        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.application.AppDataObserver";

        public static final int TRANSACTION_onRemoveCompleted = 1;


        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface return this
            // object to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static AppDataObserver asInterface(IBinder obj) {
            if (obj == null)
                return null;

            // A same-process binder yields the Stub itself, so calls skip parceling; a remote
            // binder yields null and gets wrapped in a Proxy.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof AppDataObserver)
                return (AppDataObserver) iInterface;

            return new Proxy(obj);
        }

        public static boolean setDefaultImpl(AppDataObserver impl) {
            // Only the first non-null implementation is kept; later calls return false and leave
            // it unchanged.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static AppDataObserver getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }


        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onRemoveCompleted: {
                    // Reads must follow the Proxy's write order: token, then string, then int.
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = data.readString();
                    // Any nonzero int reads as true, so the 1 written by the Proxy means
                    // succeeded.
                    boolean succeeded = data.readInt() != 0;
                    this.onRemoveCompleted(packageName, succeeded);
                    // Writing no exception lets the caller's readException return normally.
                    reply.writeNoException();
                    return true;
                }
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements AppDataObserver {
            private IBinder mRemote;

            public static AppDataObserver sDefaultImpl;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(succeeded ? 1 : 0);

                    // Flags 0 make a blocking call that waits for the reply; a false result falls
                    // back to the default implementation, if set, and skips readException.
                    boolean status = this.mRemote.transact(TRANSACTION_onRemoveCompleted, data, reply, 0);
                    if (!status && AppDataObserver.Stub.getDefaultImpl() != null) {
                        AppDataObserver.Stub.getDefaultImpl().onRemoveCompleted(packageName, succeeded);
                        return;
                    }

                    // Rethrows on this side any exception the remote Stub wrote into the reply.
                    reply.readException();

                } finally {
                    // Both pooled parcels go back in finally, also on the early return and on
                    // exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation whose null binder means it cannot be sent over IPC.
     */
    class Default implements AppDataObserver {

        @Override
        public void onRemoveCompleted(String packageName, boolean succeeded) {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
