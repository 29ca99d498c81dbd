/*
 * Carries calls on a dock ethernet device across Binder. A caller gets a UDockEthernet from
 * Stub.asInterface, which returns the service object itself when it lives in the same process, or
 * otherwise wraps the IBinder in a Proxy. Each Proxy method writes the interface token and its
 * arguments into a Parcel under a numbered transaction code. Stub.onTransact reads the same fields
 * in the same order, calls the service's implementation, and writes back an exception header plus,
 * for open, close and setConfig, an int result; the info and config calls return nothing directly
 * and hand a listener binder to the service instead. When the remote side does not handle a code,
 * a process-wide default implementation registered through setDefaultImpl, such as Default,
 * answers in its place.
 */
package com.brirara.apiservice.aidl.dock.ethernet;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * The dock station ethernet device interface
 */
public interface UDockEthernet extends IInterface {
    /**
     * Service-side base class: a concrete subclass supplies the seven interface methods and is
     * published as a Binder, and onTransact turns each incoming Parcel back into a call on those
     * methods.
     */
    abstract class Stub extends Binder implements UDockEthernet {
        /**
         * Token that every Proxy call writes first and that enforceInterface checks on the service
         * side, so both processes must use the same string; attachInterface and
         * queryLocalInterface also use it as the key for finding a local object.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.dock.ethernet.UDockEthernet";

        /**
         * Each code names one method on the wire; Proxy and Stub must agree on every number, so
         * renumbering or reordering these breaks callers built against the old values.
         */
        public static final int TRANSACTION_open = 1;

        public static final int TRANSACTION_close = 2;

        public static final int TRANSACTION_setEthernetInfo = 3;

        public static final int TRANSACTION_getEthernetInfo = 4;

        public static final int TRANSACTION_setConfig = 5;

        public static final int TRANSACTION_applyConfig = 6;

        public static final int TRANSACTION_getConfig = 7;

        /**
         * Registering this object under DESCRIPTOR lets asInterface, given this same Binder in its
         * own process, return it directly instead of building a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Three outcomes: null for a null binder; the local implementation when
         * queryLocalInterface finds one, so calls run as plain method calls with no Parcel;
         * otherwise a new Proxy on each call that forwards everything over the binder.
         */
        public static UDockEthernet asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof UDockEthernet) {
                return (UDockEthernet) iInterface;
            }
            // Reached for a binder owned by another process, or one whose local interface is not a
            // UDockEthernet.
            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, which is what the service hands out to clients.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query; this case runs before any
                // enforceInterface because such a request carries no token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_open: {
                    // Reads the token the Proxy wrote first and throws if it differs from
                    // DESCRIPTOR; reading it also moves the position past it so the argument reads
                    // below line up.
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.open();
                    // The no-exception header must come before the result, because Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_close: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.close();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setEthernetInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    EthernetInfo in;
                    // A leading int marks whether an EthernetInfo follows: Proxy writes 1 and then
                    // the object, or just 0 for null, so the object is parsed only when the flag
                    // is non-zero.
                    if (0 != data.readInt()) {
                        in = EthernetInfo.CREATOR.createFromParcel(data);
                    } else {
                        in = null;
                    }
                    // The listener arrives as a binder. The service reports its outcome through
                    // it, so this reply carries only the exception header.
                    SetEthernetInfoListener listener = SetEthernetInfoListener.Stub.asInterface(data.readStrongBinder());
                    this.setEthernetInfo(in, listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getEthernetInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // Information is returned through the listener, not the reply.
                    GetEthernetInfoListener listener = GetEthernetInfoListener.Stub.asInterface(data.readStrongBinder());
                    this.getEthernetInfo(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    // Key first, then value, the same order Proxy.setConfig writes them.
                    String key = data.readString();
                    String value = data.readString();
                    int result = this.setConfig(key, value);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_applyConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    // Whether the configuration took effect is reported through the listener; the
                    // int status that setConfig has is not returned here.
                    ApplyEthernetConfigListener listener = ApplyEthernetConfigListener.Stub.asInterface(data.readStrongBinder());
                    this.applyConfig(listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    // The key list is read before the listener binder because Proxy writes them in
                    // that order.
                    List<String> keys = data.createStringArrayList();
                    GetEthernetConfigListener listener = GetEthernetConfigListener.Stub.asInterface(data.readStrongBinder());
                    this.getConfig(keys, listener);
                    reply.writeNoException();
                    return true;
                }
            }
            // Binder's default handling returns false for codes it does not know. Proxy then sees
            // a false status and may route the call to the default implementation.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Only the first non-null impl is kept. With none set, setDefaultImpl(a) returns true; a
         * later setDefaultImpl(b) returns false and a stays; passing null returns false and never
         * clears the field.
         */
        public static boolean setDefaultImpl(UDockEthernet impl) {
            // Only one user of this interface can use this function
            // at a time. This is a heuristic to detect if two different
            // users in the same process use this function.
            if (Proxy.sDefaultImpl != null) {
                return false;
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static UDockEthernet getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Client side. Each method obtains two Parcels, writes the token and its arguments, and
         * makes a blocking transact with flags 0, then reads the reply. The finally block recycles
         * both Parcels on every path, including the early returns through the default
         * implementation.
         */
        public static class Proxy implements UDockEthernet {
            private IBinder mRemote;

            /**
             * Shared by every Proxy in the process and set only through Stub.setDefaultImpl.
             */
            public static UDockEthernet sDefaultImpl;

            public Proxy(IBinder binder) {
                mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, so passing this Proxy on to another call sends the
                // original service reference.
                return mRemote;
            }

            /**
             * Not part of UDockEthernet; it reports the same token written at the start of every
             * call.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int open() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = mRemote.transact(Stub.TRANSACTION_open, data, reply, 0);
                    // status is false when the service did not handle the code. If a default
                    // implementation is set, it answers the call locally and the reply is never
                    // read.
                    if (!status && null != Stub.getDefaultImpl()) {
                        return Stub.getDefaultImpl().open();
                    }
                    // Throws the exception the service wrote into the reply, if there is one;
                    // otherwise it consumes the header so that readInt gets the result.
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int close() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = mRemote.transact(Stub.TRANSACTION_close, data, reply, 0);
                    if (!status && null != Stub.getDefaultImpl()) {
                        return Stub.getDefaultImpl().close();
                    }
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void setEthernetInfo(EthernetInfo ethernetInfo, SetEthernetInfoListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Null-flag encoding that Stub expects: 1 followed by the object's fields, or
                    // only 0 when the info is null.
                    if (null != ethernetInfo) {
                        data.writeInt(1);
                        // Flag 0 because the object travels as an argument, not as a return value.
                        ethernetInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null listener is sent as a null binder.
                    data.writeStrongBinder(null != listener ? listener.asBinder() : null);
                    boolean status = mRemote.transact(Stub.TRANSACTION_setEthernetInfo, data, reply, 0);
                    if (!status && null != Stub.getDefaultImpl()) {
                        Stub.getDefaultImpl().setEthernetInfo(ethernetInfo, listener);
                        return;
                    }
                    // Only the exception header comes back; the result of setting the info reaches
                    // the caller later through the listener.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getEthernetInfo(GetEthernetInfoListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The listener binder is the only payload after the token.
                    data.writeStrongBinder(null != listener ? listener.asBinder() : null);
                    boolean status = mRemote.transact(Stub.TRANSACTION_getEthernetInfo, data, reply, 0);
                    if (!status && null != Stub.getDefaultImpl()) {
                        Stub.getDefaultImpl().getEthernetInfo(listener);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int setConfig(String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written in the order key then value, which is the order Stub reads them.
                    data.writeString(key);
                    data.writeString(value);
                    boolean status = mRemote.transact(Stub.TRANSACTION_setConfig, data, reply, 0);
                    if (!status && null != Stub.getDefaultImpl()) {
                        return Stub.getDefaultImpl().setConfig(key, value);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void applyConfig(ApplyEthernetConfigListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(null != listener ? listener.asBinder() : null);
                    // Same rule as the other methods, written as if/else: when the default
                    // implementation answers, the reply is not read.
                    boolean status = mRemote.transact(Stub.TRANSACTION_applyConfig, data, reply, 0);
                    if (!status && null != Stub.getDefaultImpl()) {
                        Stub.getDefaultImpl().applyConfig(listener);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getConfig(List<String> keys, GetEthernetConfigListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Keys go before the listener so they match the read order in Stub.
                    data.writeStringList(keys);
                    data.writeStrongBinder(null != listener ? listener.asBinder() : null);
                    boolean status = mRemote.transact(Stub.TRANSACTION_getConfig, data, reply, 0);
                    if (!status && null != Stub.getDefaultImpl()) {
                        Stub.getDefaultImpl().getConfig(keys, listener);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Does nothing. open, close and setConfig return 0, the listener methods return without
     * calling their listener, and asBinder returns null. It can be passed to Stub.setDefaultImpl
     * so that calls the service does not handle still return.
     */
    class Default implements UDockEthernet {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public int open() {
            return 0;
        }

        @Override
        public int close() {
            return 0;
        }

        @Override
        public void setEthernetInfo(EthernetInfo ethernetInfo, SetEthernetInfoListener listener) {
        }

        @Override
        public void getEthernetInfo(GetEthernetInfoListener listener) {
        }

        @Override
        public int setConfig(String key, String value) {
            return 0;
        }

        @Override
        public void applyConfig(ApplyEthernetConfigListener listener) {
        }

        @Override
        public void getConfig(List<String> keys, GetEthernetConfigListener listener) {
        }
    }

    /**
     * open ethernet device
     *
     * @return result code
     * @throws RemoteException if the remote call fails
     */
    int open() throws RemoteException;

    /**
     * close ethernet device
     *
     * @return result code
     * @throws RemoteException if the remote call fails
     */
    int close() throws RemoteException;

    /**
     * set the ethernet information
     *
     * @param ethernetInfo ethernet information
     * @param listener     listener
     * @throws RemoteException if the remote call fails
     */
    void setEthernetInfo(EthernetInfo ethernetInfo, SetEthernetInfoListener listener) throws RemoteException;

    /**
     * get the ethernet information
     *
     * @param listener listener
     * @throws RemoteException if the remote call fails
     */
    void getEthernetInfo(GetEthernetInfoListener listener) throws RemoteException;

    /**
     * set the ethernet property value
     *
     * @param key   property key
     * @param value property value
     * @return result code
     * @throws RemoteException if the remote call fails
     */
    int setConfig(String key, String value) throws RemoteException;

    /**
     * apply ethernet configuration
     *
     * @param listener listener
     * @throws RemoteException if the remote call fails
     */
    void applyConfig(ApplyEthernetConfigListener listener) throws RemoteException;

    /**
     * get the ethernet property values
     *
     * @param keys     key list
     * @param listener listener
     * @throws RemoteException if the remote call fails
     */
    void getConfig(List<String> keys, GetEthernetConfigListener listener) throws RemoteException;
}
