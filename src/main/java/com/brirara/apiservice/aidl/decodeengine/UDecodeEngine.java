/*
 * Defines a cross-process interface for a decoding service together with the Binder code that
 * carries it. Callers obtain an implementation through Stub.asInterface, which returns the local
 * object when it is in the same process and otherwise wraps the remote IBinder in a Proxy. Each
 * Proxy method writes the interface token and its arguments into a Parcel, calls transact with a
 * fixed code, and reads an exception marker and the result from the reply. On the service side,
 * Stub.onTransact checks the token, reads the arguments in the same order, calls the concrete
 * method and writes back the result.
 */
package com.brirara.apiservice.aidl.decodeengine;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UDecodeEngine extends IInterface
{
    /**
     * The full array is transferred whatever offset and length are; how to apply them is left to
     * the implementing side. The reply is read as a string.
     */
    String decode(byte[] msg, int offset, int length) throws RemoteException;

    /**
     * Takes the same arguments as decode, but the reply is read as a byte array instead of a
     * string.
     */
    byte[] decode2(byte[] msg, int offset, int length) throws RemoteException;

    void exit() throws RemoteException;

    /**
     * The Bundle may be null. Proxy then sends a 0 flag, and Stub passes null on to the
     * implementation.
     */
    int init(Bundle config) throws RemoteException;

    int setDecodeProperty(int engineId, String product, int printer) throws RemoteException;

    static abstract class Stub extends Binder implements UDecodeEngine
    {
        /**
         * Interface token written first into every request and checked by enforceInterface on
         * receipt. Both sides must use the identical string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.decodeengine.UDecodeEngine";
        
        /**
         * Proxy and onTransact must use the same code for each method, as must any peer in another
         * process. Each code must be distinct for the switch in onTransact to route correctly.
         */
        public static final int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_decode = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_exit = IBinder.FIRST_CALL_TRANSACTION + 2;
        public static final int TRANSACTION_setDecodeProperty = IBinder.FIRST_CALL_TRANSACTION + 3;
        public static final int TRANSACTION_decode2 = IBinder.FIRST_CALL_TRANSACTION + 4;
        
        public Stub()
        {
            // Registers this object under the descriptor so that queryLocalInterface in
            // asInterface can find it when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an UDecodeEngine interface, generating a proxy if needed.
         */
        public static UDecodeEngine asInterface(IBinder obj)
        {
            if ((obj == null))
            {
                return null;
            }

            // A non-null result means the Binder lives in this process, so calls go straight to
            // the object with no parceling. Otherwise a Proxy forwards every call through
            // transact.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof UDecodeEngine)))
            {
                return ((UDecodeEngine) iin);
            }
            return new Proxy(obj);
        }

        public static UDecodeEngine getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }
        
        /**
         * Sets the fallback only once. The first non-null impl is stored and true is returned; a
         * later call, or a null impl, leaves it unchanged and returns false.
         */
        public static boolean setDefaultImpl(UDecodeEngine impl)
        {
            if (Proxy.sDefaultImpl == null && impl != null)
            {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }
        
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            switch (code)
            {
                // INTERFACE_TRANSACTION is the framework's query for the descriptor, so no token
                // check is done.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_init:
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _arg0;
                    // A leading int marks whether a Bundle follows: non-zero means the Bundle's
                    // contents come next, and 0 means null. This matches the flag written by
                    // Proxy.init.
                    if ((0 != data.readInt()))
                    {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    }
                    else
                    {
                        _arg0 = null;
                    }
                    int _result = this.init(_arg0);
                    // writeNoException must come before the result, because the proxy calls
                    // readException before reading the value.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_decode:
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg00;
                    // Arguments are read in the order Proxy.decode writes them: array, offset,
                    // length.
                    _arg00 = data.createByteArray();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _arg2;
                    _arg2 = data.readInt();
                    String _result2 = this.decode(_arg00, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeString(_result2);
                    return true;
                case TRANSACTION_exit:
                    data.enforceInterface(DESCRIPTOR);
                    this.exit();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setDecodeProperty:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg01;
                    // The order is engine id, product string, printer int, mirroring
                    // Proxy.setDecodeProperty.
                    _arg01 = data.readInt();
                    String _arg11;
                    _arg11 = data.readString();
                    int _arg21;
                    _arg21 = data.readInt();
                    int _result1 = this.setDecodeProperty(_arg01, _arg11, _arg21);
                    reply.writeNoException();
                    reply.writeInt(_result1);
                    return true;
                case TRANSACTION_decode2:
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg02;
                    // Array, offset and length are read in the order Proxy.decode2 writes them.
                    _arg02 = data.createByteArray();
                    int _arg12;
                    _arg12 = data.readInt();
                    int _arg22;
                    _arg22 = data.readInt();
                    byte[] _result3 = this.decode2(_arg02, _arg12, _arg22);
                    reply.writeNoException();
                    reply.writeByteArray(_result3);
                    return true;
                    
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        
        public static class Proxy implements UDecodeEngine
        {
            /**
             * Remote Binder that every call is sent through; asBinder returns it.
             */
            private IBinder mRemote;
            
            /**
             * Shared across all Proxy instances and used only when transact returns false. It
             * stays null unless setDefaultImpl stores one.
             */
            public static UDecodeEngine sDefaultImpl;

            public Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public int init(Bundle config) throws RemoteException
            {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int result;
                try
                {
                    // The token goes first, then the null flag and the Bundle, matching the read
                    // order in onTransact.
                    data.writeInterfaceToken(DESCRIPTOR);
                    if ((config != null))
                    {
                        data.writeInt(1);
                        config.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }
                    // A false return means the remote side did not handle the code. The call is
                    // then redirected to the default impl if one is set; otherwise the reply is
                    // read as usual.
                    boolean mStatus = mRemote.transact(Stub.TRANSACTION_init, data, reply, 0);
                    if (!mStatus && getDefaultImpl() != null)
                    {
                        return getDefaultImpl().init(config);
                    }
                    // readException rethrows any exception the service reported, before the int
                    // result is read.
                    reply.readException();
                    result = reply.readInt();
                }
                finally
                {
                    // Both Parcels are returned to the pool in finally, including on the early
                    // return and when an exception is thrown.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String decode(byte[] msg, int offset, int length) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Array, offset and length are written in the order that onTransact's decode
                    // case reads them.
                    _data.writeByteArray(msg);
                    _data.writeInt(offset);
                    _data.writeInt(length);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_decode, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null)
                    {
                        return getDefaultImpl().decode(msg, offset, length);
                    }
                    _reply.readException();
                    // Null if the service returned a null string.
                    _result = _reply.readString();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setDecodeProperty(int engineId, String product, int printer)
                    throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(engineId);
                    _data.writeString(product);
                    _data.writeInt(printer);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setDecodeProperty, _data,
                            _reply, 0);
                    if (!_status && getDefaultImpl() != null)
                    {
                        return getDefaultImpl().setDecodeProperty(engineId, product, printer);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void exit() throws RemoteException
            {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // exit has no result, but the reply is still read so that a service-side
                    // exception is rethrown here.
                    boolean mStatus = mRemote.transact(Stub.TRANSACTION_exit, data, reply, 0);
                    if (!mStatus && getDefaultImpl() != null)
                    {
                        getDefaultImpl().exit();
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public byte[] decode2(byte[] msg, int offset, int length) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                byte[] _result;
                try
                {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(msg);
                    _data.writeInt(offset);
                    _data.writeInt(length);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_decode2, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null)
                    {
                        return getDefaultImpl().decode2(msg, offset, length);
                    }
                    _reply.readException();
                    // createByteArray returns null when the service wrote a null array.
                    _result = _reply.createByteArray();
                }
                finally
                {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    /**
     * Fallback implementation with no remote behind it: asBinder and both decode methods return
     * null, init and setDecodeProperty return 0, and exit does nothing. It can be registered
     * through setDefaultImpl.
     */
    class Default implements UDecodeEngine
    {
        @Override
        public IBinder asBinder()
        {
            return null;
        }

        @Override
        public String decode(byte[] msg, int offset, int length)
        {
            return null;
        }

        @Override
        public byte[] decode2(byte[] msg, int offset, int length)
        {
            return null;
        }

        @Override
        public void exit()
        {}

        @Override
        public int init(Bundle config)
        {
            return 0;
        }

        @Override
        public int setDecodeProperty(int engineId, String product, int printer)
        {
            return 0;
        }
    }
}
