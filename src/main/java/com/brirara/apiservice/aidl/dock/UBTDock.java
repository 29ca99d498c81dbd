/*
 * Exposes a dock service over Binder with three calls: looking up a port binder by name, reading a
 * status into an IntValue holder, and reading a version for a target and key into a StringValue
 * holder. The two holder calls return an int and also fill an out-parameter. The Stub creates a
 * fresh holder, lets the implementation fill it, then writes the int, a presence flag and the
 * holder into the reply; Proxy reads them back in that order into the caller's holder. As in the
 * pairing listener, Proxy falls back to a set-once static default when transact reports a code
 * unhandled.
 */
package com.brirara.apiservice.aidl.dock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.IntValue;
import com.brirara.apiservice.aidl.data.StringValue;

public interface UBTDock extends IInterface {
    IBinder getDockPort(String portName) throws RemoteException;

    int getDockStatus(IntValue status) throws RemoteException;

    int getVersion(String target, String key, StringValue version) throws RemoteException;

    public abstract static class Stub extends Binder implements UBTDock {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.dock.UBTDock";
        /**
         * Fixed wire codes shared with Proxy: status is 1, port is 2, version is 3. Renumbering
         * one side alone sends calls to the wrong method.
         */
        public static final int TRANSACTION_getDockPort = 2;
        public static final int TRANSACTION_getDockStatus = 1;
        public static final int TRANSACTION_getVersion = 3;

        public Stub() {
            this.attachInterface(this, "com.brirara.apiservice.aidl.dock.UBTDock");
        }

        /**
         * Null gives null, a binder from this process gives the Stub itself, and any other binder
         * is wrapped in a new Proxy.
         */
        public static UBTDock asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.brirara.apiservice.aidl.dock.UBTDock");
                return localInterface != null && localInterface instanceof UBTDock ? (UBTDock)localInterface : new Proxy(binder);
            }
        }

        public static UBTDock getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null impl is accepted; later calls and null return false without
         * replacing it.
         */
        public static boolean setDefaultImpl(UBTDock impl) {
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
         * Reply layout per case is fixed and must match Proxy's reads: the exception header, then
         * any return value, then any out-holder.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    data.enforceInterface("com.brirara.apiservice.aidl.dock.UBTDock");
                    // The holder is always new here because the caller's holder contents are never
                    // sent; status is an out-only parameter.
                    IntValue status = new IntValue();
                    int statusResult = this.getDockStatus(status);
                    reply.writeNoException();
                    reply.writeInt(statusResult);
                    // The presence flag is always 1 on this side, so Proxy always reads a holder
                    // back. Write flag 1 marks the holder as a return value.
                    reply.writeInt(1);
                    status.writeToParcel(reply, 1);

                    return true;
                case 2:
                    data.enforceInterface("com.brirara.apiservice.aidl.dock.UBTDock");
                    // Whatever binder the implementation returns, null included, is written back
                    // as is and read by Proxy with readStrongBinder.
                    IBinder dockPort = this.getDockPort(data.readString());
                    reply.writeNoException();
                    reply.writeStrongBinder(dockPort);
                    return true;
                case 3:
                    data.enforceInterface("com.brirara.apiservice.aidl.dock.UBTDock");
                    // Target is read before key, matching the order in which Proxy.getVersion
                    // writes them.
                    String target = data.readString();
                    String key = data.readString();
                    StringValue version = new StringValue();
                    int versionResult = this.getVersion(target, key, version);
                    reply.writeNoException();
                    reply.writeInt(versionResult);
                    reply.writeInt(1);
                    version.writeToParcel(reply, 1);

                    return true;
                case 1598968902:
                    reply.writeString("com.brirara.apiservice.aidl.dock.UBTDock");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements UBTDock {
            /**
             * One static fallback shared by every Proxy instance, read through
             * Stub.getDefaultImpl.
             */
            public static UBTDock sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public IBinder getDockPort(String portName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                IBinder result;
                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.dock.UBTDock");
                    data.writeString(portName);
                    boolean handled = this.mRemote.transact(2, data, reply, 0);
                    // Returning from inside try still runs the finally block, so both parcels are
                    // recycled on the fallback path as well.
                    if (!handled && UBTDock.Stub.getDefaultImpl() != null) {
                        IBinder defaultResult = UBTDock.Stub.getDefaultImpl().getDockPort(portName);
                        return defaultResult;
                    }

                    // readException comes first so that an exception raised remotely is rethrown
                    // here instead of its bytes being read as the result binder.
                    reply.readException();
                    result = reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * status must not be null when the remote answers, because the Stub always sets the
             * presence flag and readFromParcel is then called on it.
             */
            public int getDockStatus(IntValue status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.dock.UBTDock");
                    boolean handled = this.mRemote.transact(1, data, reply, 0);
                    if (!handled && UBTDock.Stub.getDefaultImpl() != null) {
                        int defaultResult = UBTDock.Stub.getDefaultImpl().getDockStatus(status);
                        return defaultResult;
                    }

                    reply.readException();
                    int result = reply.readInt();
                    // A zero flag leaves the caller's holder exactly as it was; only a non-zero
                    // flag overwrites it from the reply.
                    if (reply.readInt() != 0) {
                        status.readFromParcel(reply);
                    }

                    // The int result is returned separately from the holder. For example, a result
                    // of 0 with a holder filled from the reply gives the caller both values.
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return "com.brirara.apiservice.aidl.dock.UBTDock";
            }

            public int getVersion(String target, String key, StringValue version) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.brirara.apiservice.aidl.dock.UBTDock");
                    data.writeString(target);
                    data.writeString(key);
                    // Target and key were written in the order the Stub reads them. A false
                    // transact with a default set sends the caller's own holder to the default, so
                    // the default fills it directly.
                    boolean handled = this.mRemote.transact(3, data, reply, 0);
                    if (!handled && UBTDock.Stub.getDefaultImpl() != null) {
                        int defaultResult = UBTDock.Stub.getDefaultImpl().getVersion(target, key, version);
                        return defaultResult;
                    }

                    reply.readException();
                    int result = reply.readInt();
                    // As in getDockStatus, the holder is updated only when the flag is non-zero,
                    // and version must be non-null for that read.
                    if (reply.readInt() != 0) {
                        version.readFromParcel(reply);
                    }

                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Fallback implementation: it returns null for the port and 0 for both counts, and never
     * touches the holders passed in.
     */
    public static class Default implements UBTDock {
        public Default() {
        }

        public IBinder asBinder() {
            return null;
        }

        public IBinder getDockPort(String portName) {
            return null;
        }

        public int getDockStatus(IntValue status) {
            return 0;
        }

        public int getVersion(String target, String key, StringValue version) {
            return 0;
        }
    }
}
