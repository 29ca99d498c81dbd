/*
 * Defines the callbacks that report a card search outcome: a swiped card with its track Bundle, an
 * inserted card, a passed card with its type, a timeout, or an error code with a message. It also
 * holds the Binder plumbing that carries them between processes. A caller holds a Proxy, which
 * writes the interface token and arguments into a Parcel and sends them under a fixed transaction
 * code. The receiving Stub checks the token, reads the arguments back in the same order and calls
 * its own implementation. Each call waits for a reply and rethrows any exception the receiver
 * reported, and Default offers empty callbacks usable as a fallback.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.IInterface;

public interface SearchCardListener extends IInterface
{
    /**
     * Base class for the receiving side: a listener extends it, implements the five callbacks and
     * is passed wherever an IBinder is expected.
     */
    public static abstract class Stub extends android.os.Binder implements com.brirara.apiservice.aidl.emv.SearchCardListener
    {
        /**
         * Sent as the interface token on every call and checked by enforceInterface, so both sides
         * must use this exact string.
         */
        private static final java.lang.String DESCRIPTOR = "com.brirara.apiservice.aidl.emv.SearchCardListener";
        public Stub()
        {
            // Registers this object under DESCRIPTOR, so queryLocalInterface finds it when
            // asInterface is called in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Returns null for a null binder and the local object itself when the binder lives in this
         * process. Otherwise it returns a Proxy that forwards each call over Binder.
         */
        public static com.brirara.apiservice.aidl.emv.SearchCardListener asInterface(android.os.IBinder obj)
        {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.brirara.apiservice.aidl.emv.SearchCardListener))) {
                return ((com.brirara.apiservice.aidl.emv.SearchCardListener) iin);
            }
            return new com.brirara.apiservice.aidl.emv.SearchCardListener.Stub.Proxy(obj);
        }
        @Override
        public android.os.IBinder asBinder()
        {
            return this;
        }
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws
                android.os.RemoteException
        {
            // Dispatches on the transaction code chosen by the Proxy. Codes not listed fall
            // through to Binder's own handling.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query without running any callback.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onCardSwiped: {
                    // Rejects parcels whose leading token is not DESCRIPTOR before any argument is
                    // read.
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0;
                    // A leading int marks whether a Bundle follows: 0 means the caller passed
                    // null, and any other value means a Bundle is written next.
                    if ((0 != data.readInt())) {
                        _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
                    }
                    else {
                        _arg0 = null;
                    }
                    this.onCardSwiped(_arg0);
                    // Writes the success marker that the Proxy's readException expects before it
                    // returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCardInsert: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onCardInsert();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCardPass: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onCardPass(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTimeout: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onTimeout();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    java.lang.String _arg1;
                    // Arguments are read in the order the Proxy wrote them: the error int first,
                    // then the message string.
                    _arg1 = data.readString();
                    this.onError(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }
        public static class Proxy implements com.brirara.apiservice.aidl.emv.SearchCardListener
        {
            /**
             * Process-wide fallback used by every Proxy when transact returns false. It can be set
             * at most once, through setDefaultImpl.
             */
            public static com.brirara.apiservice.aidl.emv.SearchCardListener sDefaultImpl;
            /**
             * Binder of the receiving listener; every call is sent through it.
             */
            private android.os.IBinder mRemote;
            public Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }
            @Override
            public android.os.IBinder asBinder()
            {
                return mRemote;
            }
            public java.lang.String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }
            @Override
            public void onCardSwiped(android.os.Bundle track) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token must come first, since the Stub's enforceInterface reads it before
                    // anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the 1/0 presence flag that the Stub reads before deciding whether to
                    // rebuild a Bundle.
                    if ((track != null)) {
                        _data.writeInt(1);
                        track.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes this a two-way call that waits for the reply parcel.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onCardSwiped, _data, _reply, 0);
                    // If transact returns false and a default implementation is registered, the
                    // call goes to it locally instead, and the reply is not read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onCardSwiped(track);
                        return;
                    }
                    // Throws here if the receiving side wrote an exception in place of the success
                    // marker.
                    _reply.readException();
                }
                finally {
                    // Both parcels come from the pool via obtain and are returned in finally,
                    // including when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void onCardInsert() throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onCardInsert, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onCardInsert();
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void onCardPass(int cardType) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The card type is passed through as a raw int with no range check.
                    _data.writeInt(cardType);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onCardPass, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onCardPass(cardType);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void onTimeout() throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onTimeout, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onTimeout();
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void onError(int error, java.lang.String message) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(error);
                    _data.writeString(message);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onError(error, message);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION. Proxy and Stub share these
         * constants, so a code that differs between two processes would route a call to the wrong
         * callback.
         */
        public static final int TRANSACTION_onCardSwiped = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_onCardInsert = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_onCardPass = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_onTimeout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        public static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        public static boolean setDefaultImpl(com.brirara.apiservice.aidl.emv.SearchCardListener impl)
        {
            // The first non-null implementation wins. Later calls and null arguments leave the
            // current one in place and return false.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        public static com.brirara.apiservice.aidl.emv.SearchCardListener getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }
    }
    public void onCardSwiped(android.os.Bundle track) throws android.os.RemoteException;
    public void onCardInsert() throws android.os.RemoteException;
    public void onCardPass(int cardType) throws android.os.RemoteException;
    public void onTimeout() throws android.os.RemoteException;
    public void onError(int error, java.lang.String message) throws android.os.RemoteException;
    /**
     * No-op listener in which every callback returns without doing anything.
     */
    public class Default implements com.brirara.apiservice.aidl.emv.SearchCardListener
    {
        @Override
        public void onCardSwiped(android.os.Bundle track)
        {
        }
        @Override
        public void onCardInsert()
        {
        }
        @Override
        public void onCardPass(int cardType)
        {
        }
        @Override
        public void onTimeout()
        {
        }
        @Override
        public void onError(int error, java.lang.String message)
        {
        }
        @Override
        public android.os.IBinder asBinder()
        {
            // Returns null because this object is not backed by any Binder.
            return null;
        }
    }
}
