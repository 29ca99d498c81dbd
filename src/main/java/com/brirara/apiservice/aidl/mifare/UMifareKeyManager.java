/*
 * Defines a Binder interface with two calls that each return a MifareKey, plus the Stub/Proxy pair
 * that marshals them. A caller passes the service IBinder to Stub.asInterface, which returns the
 * local object when it is in the same process and a Proxy otherwise. The Proxy writes the
 * interface token and arguments, transacts with a numeric code, and reads back an exception slot,
 * a presence int and the key. On the service side, Stub.onTransact checks the token, calls the
 * concrete implementation and writes the reply in that same order. Default is a placeholder whose
 * methods all return null.
 */
package com.brirara.apiservice.aidl.mifare;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UMifareKeyManager extends IInterface {

    MifareKey generateAesKey(byte[] data) throws RemoteException;

    MifareKey generateDesKey(byte[] data, int encryptMode) throws RemoteException;

    abstract class Stub extends Binder implements UMifareKeyManager {
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.mifare.UMifareKeyManager";
        /**
         * These codes are part of the wire contract between client and service, so they must not
         * change on one side only. DES is 1 and AES is 2, whatever the declaration order.
         */
        public static final int TRANSACTION_generateAesKey = 2;
        public static final int TRANSACTION_generateDesKey = 1;

        public static UMifareKeyManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // If a local interface is registered under this descriptor but is not a
            // UMifareKeyManager, calls still go through a Proxy.
            if (localInterface == null || !(localInterface instanceof UMifareKeyManager)) {
                return new Proxy(binder);
            }
            return (UMifareKeyManager) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            MifareKey key;
            switch (code) {
                case TRANSACTION_generateDesKey:
                    // enforceInterface throws SecurityException if the caller's token differs from
                    // DESCRIPTOR, before any arguments are read.
                    data.enforceInterface(DESCRIPTOR);
                    key = generateDesKey(data.createByteArray(), data.readInt());
                    // The reply layout is an exception slot, then either 1 followed by the key
                    // fields or 0 for null; the Proxy reads exactly this sequence. Flag 1 is
                    // Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which MifareKey ignores.
                    reply.writeNoException();
                    if (key != null) {
                        reply.writeInt(1);
                        key.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_generateAesKey:
                    data.enforceInterface(DESCRIPTOR);
                    key = generateAesKey(data.createByteArray());
                    reply.writeNoException();
                    if (key != null) {
                        reply.writeInt(1);
                        key.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Answers the framework's descriptor query so that getInterfaceDescriptor on the
                // binder returns this interface name.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it for in-process callers.
            attachInterface(this, DESCRIPTOR);
        }

        public static class Proxy implements UMifareKeyManager {
            /**
             * This is a shared fallback used when transact returns false. It is set once through
             * Stub.setDefaultImpl.
             */
            public static UMifareKeyManager sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public MifareKey generateDesKey(byte[] desKeyData, int encryptMode) throws RemoteException {
                MifareKey key = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(desKeyData);
                    data.writeInt(encryptMode);
                    boolean transact = this.mRemote.transact(Stub.TRANSACTION_generateDesKey, data, reply, 0);
                    // transact returns false when the remote side did not handle the code. The
                    // call is then redirected to the default implementation if one is set;
                    // otherwise parsing of the reply continues.
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().generateDesKey(desKeyData, encryptMode);
                    }
                    // readException rethrows any exception the service wrote, before the presence
                    // flag is read.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        key = (MifareKey) MifareKey.CREATOR.createFromParcel(reply);
                    }
                    return key;
                } finally {
                    // Both parcels come from the pool and are returned in finally, including on
                    // the early return or on an exception. The key has already been copied out of
                    // reply by this point.
                    reply.recycle();
                    data.recycle();
                }
            }

            public MifareKey generateAesKey(byte[] aesKeyData) throws RemoteException {
                MifareKey key = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(aesKeyData);
                    boolean transact = this.mRemote.transact(Stub.TRANSACTION_generateAesKey, data, reply, 0);
                    // This uses the same fallback as generateDesKey: it applies only when transact
                    // returns false and a default implementation exists.
                    if (!transact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().generateAesKey(aesKeyData);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        key = (MifareKey) MifareKey.CREATOR.createFromParcel(reply);
                    }
                    return key;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }

        public static boolean setDefaultImpl(UMifareKeyManager impl) {
            // Only the first non-null implementation is accepted. Later calls return false and
            // leave it unchanged.
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        public static UMifareKeyManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Every method here returns null. If this object serves onTransact, a null key is sent as
     * presence flag 0 and the Proxy returns null.
     */
    class Default implements UMifareKeyManager {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public MifareKey generateAesKey(byte[] data) {
            return null;
        }

        @Override
        public MifareKey generateDesKey(byte[] data, int encryptMode) {
            return null;
        }
    }
}
