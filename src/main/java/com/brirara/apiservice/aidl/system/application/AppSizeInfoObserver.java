/*
 * Defines a Binder IPC callback that hands back computed storage size info for an app together
 * with a success flag. Proxy.onCompleted writes the interface token, then a presence marker and
 * the AppSizeInfo fields, then the flag, and sends them with transaction code 1. Stub.onTransact
 * reads the same sequence, rebuilds the object through AppSizeInfo.CREATOR and calls the
 * receiver's onCompleted. asInterface returns the local Stub in the same process and a Proxy
 * otherwise. A static default implementation, set at most once, takes calls the remote side
 * reports as not handled.
 */
package com.brirara.apiservice.aidl.system.application;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 通过此回调，对计算出的APP空间信息进行获取
 */
public interface AppSizeInfoObserver extends IInterface{

    /**
     * 获得APP空间信息后回调
     */
    void onCompleted(AppSizeInfo appSizeInfo, boolean succeeded) throws RemoteException;

    /**
     * Receivers extend this class and implement onCompleted; the object itself is the binder
     * handed to the sender.
     */
    abstract class Stub extends Binder implements AppSizeInfoObserver {

        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.application.AppSizeInfoObserver";

        public static final int TRANSACTION_onCompleted = 1;


        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static AppSizeInfoObserver asInterface(IBinder obj) {
            if (obj == null)
                return null;

            // A non-null local interface means the caller shares this process, so calls run
            // directly without parceling.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof AppSizeInfoObserver)
                return (AppSizeInfoObserver) iInterface;

            return new Proxy(obj);
        }

        public static boolean setDefaultImpl(AppSizeInfoObserver impl) {
            // Only the first non-null implementation is stored; later attempts return false.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static AppSizeInfoObserver getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }


        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    AppSizeInfo appSizeInfo = null;
                    // A leading 1 marks a parceled AppSizeInfo and 0 marks null, so the callback
                    // can receive null info.
                    if (data.readInt() != 0) {
                        appSizeInfo = AppSizeInfo.CREATOR.createFromParcel(data);
                    }
                    // The flag is read only after the object's fields, matching the Proxy's write
                    // order.
                    boolean succeeded = data.readInt() != 0;

                    this.onCompleted(appSizeInfo, succeeded);
                    // Marks a normal return so the Proxy's readException does not throw.
                    reply.writeNoException();
                    return true;
                }
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes other than the two handled here go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements AppSizeInfoObserver {
            private IBinder mRemote;

            public static AppSizeInfoObserver sDefaultImpl;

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
            public void onCompleted(AppSizeInfo appSizeInfo, boolean succeeded) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // For example, a null argument sends 0 then the flag, with no object fields in
                    // between.
                    if (appSizeInfo != null) {
                        data.writeInt(1);
                        appSizeInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(succeeded ? 1 : 0);

                    // transact blocks with flags 0; a false result hands the call to the default
                    // implementation instead of reading the reply.
                    boolean status = this.mRemote.transact(TRANSACTION_onCompleted, data, reply, 0);
                    if (!status && AppSizeInfoObserver.Stub.getDefaultImpl() != null) {
                        AppSizeInfoObserver.Stub.getDefaultImpl().onCompleted(appSizeInfo, succeeded);
                        return;
                    }

                    // Rethrows any exception the remote Stub recorded in the reply.
                    reply.readException();

                } finally {
                    // The pooled parcels are recycled on every path, including the early return.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Empty callback and null binder, so this object works only in-process.
     */
    class Default implements AppSizeInfoObserver {

        @Override
        public void onCompleted(AppSizeInfo appSizeInfo, boolean succeeded) {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
