/*
 * Defines a Binder IPC contract for device administration settings and the two ends that carry it
 * between processes. These settings are the camera, numbered device functions, FOTA, the captive
 * portal check and its URLs, and the NTP URL. A client wraps a service IBinder with
 * Stub.asInterface. It gets the service object itself when that object lives in the same process,
 * or otherwise a Proxy that packs each call into a Parcel and sends it under a numeric transaction
 * code. On the service side, Stub.onTransact reads the same fields in the same order, calls the
 * concrete implementation and writes back an int result, plus a filled holder for getters. Setters
 * send plain values, while getters return their value through a BooleanValue or StringValue
 * out-parameter.
 */
package com.brirara.apiservice.aidl.deviceadmin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.BooleanValue;
import com.brirara.apiservice.aidl.data.StringValue;

/**
 * Every method returns an int produced by the implementation and passed back unchanged across the
 * process boundary. Getters report their value by filling the holder argument, not through the
 * return value.
 */
public interface UDeviceAdmin extends IInterface {

    /**
     * The caller supplies a holder object. Through Proxy, its fields are overwritten from the
     * reply only when the service marks the value as present, so the caller reads the holder after
     * the call returns.
     */
    int getCameraEnabled(int cameraId, BooleanValue enabled) throws RemoteException;

    /**
     * The StringValue holder works like the BooleanValue holders: the holder's own contents are
     * never sent, and only the reply fills it.
     */
    int getCaptivePortalServerHttpUrl(StringValue url) throws RemoteException;

    int getCaptivePortalServerHttpsUrl(StringValue url) throws RemoteException;

    /**
     * funcId is passed through as a raw int; which values it accepts is decided by the
     * implementation, not by this contract.
     */
    int getDeviceFuncEnabled(int funcId, BooleanValue enabled) throws RemoteException;

    int getNTPServiceUrl(StringValue url) throws RemoteException;

    int isCaptivePortalUrlCheckEnabled(BooleanValue enabled) throws RemoteException;

    int isFotaEnabled(BooleanValue enabled) throws RemoteException;

    /**
     * The boolean travels as the int 1 or 0, and the receiving side treats any nonzero int as
     * true.
     */
    int setCameraEnabled(int cameraId, boolean enabled) throws RemoteException;

    /**
     * url may be null, since Parcel.writeString and readString carry a null string through as
     * null.
     */
    int setCaptivePortalServerHttpUrl(String url) throws RemoteException;

    int setCaptivePortalServerHttpsUrl(String url) throws RemoteException;

    int setCaptivePortalUrlCheckEnabled(boolean enabled) throws RemoteException;

    int setDeviceFuncEnabled(int funcId, boolean enabled) throws RemoteException;

    int setFotaEnabled(boolean enabled) throws RemoteException;

    int setNTPServiceUrl(String url) throws RemoteException;

    /**
     * Base class for the service side. A concrete service extends it, implements the interface
     * methods and hands the Stub out as its IBinder, and onTransact turns incoming parcels into
     * calls on those methods.
     */
    abstract class Stub extends Binder implements UDeviceAdmin {
        /**
         * This is the interface token written at the head of every request and checked by
         * enforceInterface. The same text appears literally throughout the class, so every copy
         * must stay identical for the two sides to accept each other.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin";
        /**
         * Transaction codes come in pairs: each setter uses an odd code and its getter the next
         * even one, for example setDeviceFuncEnabled 1 and getDeviceFuncEnabled 2, up to
         * setNTPServiceUrl 13 and getNTPServiceUrl 14. Proxy passes literal numbers and onTransact
         * switches on literal cases. Changing a value here alone therefore changes neither side;
         * all three places must agree, and clients built against these numbers depend on them.
         */
        public static final int TRANSACTION_getCameraEnabled = 6;
        public static final int TRANSACTION_getCaptivePortalServerHttpUrl = 12;
        public static final int TRANSACTION_getCaptivePortalServerHttpsUrl = 10;
        public static final int TRANSACTION_getDeviceFuncEnabled = 2;
        public static final int TRANSACTION_getNTPServiceUrl = 14;
        public static final int TRANSACTION_isCaptivePortalUrlCheckEnabled = 8;
        public static final int TRANSACTION_isFotaEnabled = 4;
        public static final int TRANSACTION_setCameraEnabled = 5;
        public static final int TRANSACTION_setCaptivePortalServerHttpUrl = 11;
        public static final int TRANSACTION_setCaptivePortalServerHttpsUrl = 9;
        public static final int TRANSACTION_setCaptivePortalUrlCheckEnabled = 7;
        public static final int TRANSACTION_setDeviceFuncEnabled = 1;
        public static final int TRANSACTION_setFotaEnabled = 3;
        public static final int TRANSACTION_setNTPServiceUrl = 13;

        /**
         * attachInterface registers this object under the descriptor, so queryLocalInterface on it
         * returns the object itself. That lets asInterface skip the Proxy for callers in the same
         * process.
         */
        public Stub() {
            this.attachInterface(this, "com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
        }

        /**
         * Returns null for a null binder. When the binder is a local object registered as
         * UDeviceAdmin, that object is returned and calls become plain method calls with no
         * parceling. For any other binder, remote or local under another interface, a new Proxy is
         * created on each call.
         */
        public static UDeviceAdmin asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
            return iin != null && iin instanceof UDeviceAdmin ? (UDeviceAdmin) iin : new Proxy(obj);
        }

        /**
         * Reads the static Proxy.sDefaultImpl, so the fallback is shared by every Proxy in the
         * process.
         */
        public static UDeviceAdmin getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Stores only the first non-null implementation. It returns true when impl is stored, and
         * false when impl is null or a fallback is already present, so this method never replaces
         * an existing fallback.
         */
        public static boolean setDefaultImpl(UDeviceAdmin impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        /**
         * The Stub is itself the Binder, so it returns itself; Proxy returns the remote handle
         * instead.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Handles each incoming call; calls from other processes arrive on Binder threads, so
         * implementation methods can run concurrently. Each case checks the interface token, reads
         * the arguments in exactly the order Proxy wrote them, and calls the implementation. It
         * then writes the no-exception header, followed by the int result and, for getters, the
         * holder.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            BooleanValue booleanValue;
            StringValue stringValue;
            int valueResult;
            // 1598968902 is INTERFACE_TRANSACTION ('_NTF')
            if (code != 1598968902) {
                int result;
                int id;
                String url;
                boolean enabled;
                // The case labels are the transaction codes from the constants above, written as
                // literal numbers.
                switch(code) {
                    case 1:
                        // enforceInterface throws SecurityException when the request carries a
                        // different interface token, so a parcel built for another interface never
                        // reaches the implementation.
                        data.enforceInterface("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                        id = data.readInt();
                        // Any nonzero int becomes true, matching Proxy's 1/0 encoding of booleans.
                        enabled = data.readInt() != 0;
                        result = this.setDeviceFuncEnabled(id, enabled);
                        // The header must come before the result, because Proxy calls
                        // readException first and would otherwise misread the int that follows.
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 2:
                        data.enforceInterface("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                        id = data.readInt();
                        // A fresh holder is made for each call. The implementation fills it and it
                        // is then serialized into the reply, so nothing from the caller's own
                        // holder takes part.
                        booleanValue = new BooleanValue();
                        valueResult = this.getDeviceFuncEnabled(id, booleanValue);
                        reply.writeNoException();
                        reply.writeInt(valueResult);
                        // This presence flag is always 1 here, because the holder was just created
                        // with new; Proxy reads the holder's fields only when this int is nonzero.
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the
                        // object as a value being returned.
                        booleanValue.writeToParcel(reply, 1);
                        return true;
                    case 3:
                        data.enforceInterface("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                        enabled = data.readInt() != 0;
                        result = this.setFotaEnabled(enabled);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 4:
                        data.enforceInterface("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                        booleanValue = new BooleanValue();
                        valueResult = this.isFotaEnabled(booleanValue);
                        reply.writeNoException();
                        reply.writeInt(valueResult);
                        reply.writeInt(1);
                        booleanValue.writeToParcel(reply, 1);
                        return true;
                    case 5:
                        data.enforceInterface("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                        id = data.readInt();
                        enabled = data.readInt() != 0;
                        result = this.setCameraEnabled(id, enabled);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 6:
                        data.enforceInterface("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                        id = data.readInt();
                        booleanValue = new BooleanValue();
                        valueResult = this.getCameraEnabled(id, booleanValue);
                        reply.writeNoException();
                        // For code 6 the reply holds, in order: the no-exception header, the int
                        // from getCameraEnabled, the int 1, then whatever
                        // BooleanValue.writeToParcel writes. Proxy.getCameraEnabled reads them
                        // back in that same sequence.
                        reply.writeInt(valueResult);
                        reply.writeInt(1);
                        booleanValue.writeToParcel(reply, 1);
                        return true;
                    case 7:
                        data.enforceInterface("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                        enabled = data.readInt() != 0;
                        result = this.setCaptivePortalUrlCheckEnabled(enabled);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 8:
                        data.enforceInterface("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                        booleanValue = new BooleanValue();
                        valueResult = this.isCaptivePortalUrlCheckEnabled(booleanValue);
                        reply.writeNoException();
                        reply.writeInt(valueResult);
                        reply.writeInt(1);
                        booleanValue.writeToParcel(reply, 1);
                        return true;
                    case 9:
                        data.enforceInterface("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                        // readString yields null when the client sent a null url, and that null is
                        // passed straight to the implementation.
                        url = data.readString();
                        result = this.setCaptivePortalServerHttpsUrl(url);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 10:
                        data.enforceInterface("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                        // The StringValue getters follow the same reply layout as the boolean
                        // getters, with a fresh holder, a result, flag 1 and then the holder's
                        // fields.
                        stringValue = new StringValue();
                        valueResult = this.getCaptivePortalServerHttpsUrl(stringValue);
                        reply.writeNoException();
                        reply.writeInt(valueResult);
                        reply.writeInt(1);
                        stringValue.writeToParcel(reply, 1);
                        return true;
                    case 11:
                        data.enforceInterface("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                        url = data.readString();
                        result = this.setCaptivePortalServerHttpUrl(url);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 12:
                        data.enforceInterface("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                        stringValue = new StringValue();
                        valueResult = this.getCaptivePortalServerHttpUrl(stringValue);
                        reply.writeNoException();
                        reply.writeInt(valueResult);
                        reply.writeInt(1);
                        stringValue.writeToParcel(reply, 1);
                        return true;
                    case 13:
                        data.enforceInterface("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                        url = data.readString();
                        result = this.setNTPServiceUrl(url);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 14:
                        data.enforceInterface("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                        stringValue = new StringValue();
                        valueResult = this.getNTPServiceUrl(stringValue);
                        reply.writeNoException();
                        reply.writeInt(valueResult);
                        reply.writeInt(1);
                        stringValue.writeToParcel(reply, 1);
                        return true;
                    default:
                        // Codes not in this table go to Binder's own handling, which answers the
                        // system codes it knows and returns false for the rest, meaning the
                        // transaction was not handled.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // A descriptor query is answered with the interface name alone: no token check is
                // made and no implementation method is called.
                reply.writeString("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                return true;
            }
        }

        /**
         * Client-side implementation that holds the remote IBinder and turns each interface call
         * into one transaction. Flags are 0, not one-way, so the caller blocks until the service
         * replies.
         */
        public static class Proxy implements UDeviceAdmin {
            /**
             * Process-wide fallback, used by every Proxy method when transact returns false;
             * Stub.setDefaultImpl fills it.
             */
            public static UDeviceAdmin sDefaultImpl;
            /**
             * Handle to the service. Every transaction goes through it, and asBinder exposes it,
             * so Proxies over the same binder report the same asBinder.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Answers locally from the literal string without making a transaction.
             */
            public String getInterfaceDescriptor() {
                return "com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin";
            }

            /**
             * The request holds the token, funcId and then 1 or 0, the same three fields case 1
             * reads. The returned int comes from the reply after readException, which rethrows an
             * exception the service reported.
             */
            public int setDeviceFuncEnabled(int funcId, boolean onoff) throws RemoteException {
                // Both parcels come from Parcel's pool and are returned to it in the finally block
                // on every path, including the early fallback return and any exception; they are
                // not touched after recycle.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                    _data.writeInt(funcId);
                    _data.writeInt(onoff ? 1 : 0);
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    // A false return from transact means the call was not handled. If a fallback
                    // is installed, the same call with the original arguments is forwarded to it
                    // and its result is returned.
                    if (!_status && UDeviceAdmin.Stub.getDefaultImpl() != null) {
                        _result = UDeviceAdmin.Stub.getDefaultImpl().setDeviceFuncEnabled(funcId, onoff);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The holder argument is not sent. After the result int, the reply's presence flag
             * decides whether readFromParcel overwrites the holder's fields; with flag 0 the
             * holder keeps what the caller put in it.
             */
            public int getDeviceFuncEnabled(int funcId, BooleanValue onoff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                    _data.writeInt(funcId);
                    boolean _status = this.mRemote.transact(2, _data, _reply, 0);
                    if (!_status && UDeviceAdmin.Stub.getDefaultImpl() != null) {
                        _result = UDeviceAdmin.Stub.getDefaultImpl().getDeviceFuncEnabled(funcId, onoff);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                    // Reads the presence flag written by onTransact. onoff must be non-null
                    // whenever the flag is nonzero, or readFromParcel throws NullPointerException.
                    if (_reply.readInt() != 0) {
                        onoff.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Same shape as setDeviceFuncEnabled but with no id field: the token, then 1 or 0,
             * under code 3.
             */
            public int setFotaEnabled(boolean onoff) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                    _data.writeInt(onoff ? 1 : 0);
                    boolean _status = this.mRemote.transact(3, _data, _reply, 0);
                    if (!_status && UDeviceAdmin.Stub.getDefaultImpl() != null) {
                        _result = UDeviceAdmin.Stub.getDefaultImpl().setFotaEnabled(onoff);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends only the token. The reply for code 4 holds the header, the result int, flag 1
             * and the BooleanValue fields, read here in that order.
             */
            public int isFotaEnabled(BooleanValue enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                    boolean _status = this.mRemote.transact(4, _data, _reply, 0);
                    if (!_status && UDeviceAdmin.Stub.getDefaultImpl() != null) {
                        _result = UDeviceAdmin.Stub.getDefaultImpl().isFotaEnabled(enabled);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        enabled.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * cameraId is written before the boolean, and case 5 reads them in that order;
             * reversing either side would swap the meaning of the two ints.
             */
            public int setCameraEnabled(int cameraId, boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                    _data.writeInt(cameraId);
                    _data.writeInt(enabled ? 1 : 0);
                    boolean _status = this.mRemote.transact(5, _data, _reply, 0);
                    if (!_status && UDeviceAdmin.Stub.getDefaultImpl() != null) {
                        _result = UDeviceAdmin.Stub.getDefaultImpl().setCameraEnabled(cameraId, enabled);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Writes only cameraId, so the holder's prior contents never leave this process.
             */
            public int getCameraEnabled(int cameraId, BooleanValue enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                    _data.writeInt(cameraId);
                    boolean _status = this.mRemote.transact(6, _data, _reply, 0);
                    if (!_status && UDeviceAdmin.Stub.getDefaultImpl() != null) {
                        _result = UDeviceAdmin.Stub.getDefaultImpl().getCameraEnabled(cameraId, enabled);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        enabled.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends the token and 1 or 0 under code 7, with no id, like setFotaEnabled.
             */
            public int setCaptivePortalUrlCheckEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                    _data.writeInt(enabled ? 1 : 0);
                    boolean _status = this.mRemote.transact(7, _data, _reply, 0);
                    if (!_status && UDeviceAdmin.Stub.getDefaultImpl() != null) {
                        _result = UDeviceAdmin.Stub.getDefaultImpl().setCaptivePortalUrlCheckEnabled(enabled);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Same exchange as isFotaEnabled under code 8: nothing but the token goes out, and the
             * holder is filled from the reply when the flag is nonzero.
             */
            public int isCaptivePortalUrlCheckEnabled(BooleanValue enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                    boolean _status = this.mRemote.transact(8, _data, _reply, 0);
                    if (!_status && UDeviceAdmin.Stub.getDefaultImpl() != null) {
                        _result = UDeviceAdmin.Stub.getDefaultImpl().isCaptivePortalUrlCheckEnabled(enabled);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        enabled.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The string goes out through writeString, so null arrives as null at case 9; no check
             * on the URL's form is made on this side.
             */
            public int setCaptivePortalServerHttpsUrl(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                    _data.writeString(url);
                    boolean _status = this.mRemote.transact(9, _data, _reply, 0);
                    if (!_status && UDeviceAdmin.Stub.getDefaultImpl() != null) {
                        _result = UDeviceAdmin.Stub.getDefaultImpl().setCaptivePortalServerHttpsUrl(url);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Fills the StringValue holder from the code 10 reply when the presence flag is
             * nonzero; url must be non-null in that case.
             */
            public int getCaptivePortalServerHttpsUrl(StringValue url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                    boolean _status = this.mRemote.transact(10, _data, _reply, 0);
                    if (!_status && UDeviceAdmin.Stub.getDefaultImpl() != null) {
                        _result = UDeviceAdmin.Stub.getDefaultImpl().getCaptivePortalServerHttpsUrl(url);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        url.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * The HTTPS setter uses code 9 and this HTTP setter uses code 11, so sending a URL
             * under the wrong code would store it as the other setting.
             */
            public int setCaptivePortalServerHttpUrl(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                    _data.writeString(url);
                    boolean _status = this.mRemote.transact(11, _data, _reply, 0);
                    if (!_status && UDeviceAdmin.Stub.getDefaultImpl() != null) {
                        _result = UDeviceAdmin.Stub.getDefaultImpl().setCaptivePortalServerHttpUrl(url);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Code 12 pairs with setCaptivePortalServerHttpUrl's 11 and reads the reply the same
             * way as the other string getters.
             */
            public int getCaptivePortalServerHttpUrl(StringValue url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                    boolean _status = this.mRemote.transact(12, _data, _reply, 0);
                    if (!_status && UDeviceAdmin.Stub.getDefaultImpl() != null) {
                        _result = UDeviceAdmin.Stub.getDefaultImpl().getCaptivePortalServerHttpUrl(url);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        url.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Sends the token and the string under code 13; case 13 reads it back with readString.
             */
            public int setNTPServiceUrl(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                    _data.writeString(url);
                    boolean _status = this.mRemote.transact(13, _data, _reply, 0);
                    if (!_status && UDeviceAdmin.Stub.getDefaultImpl() != null) {
                        _result = UDeviceAdmin.Stub.getDefaultImpl().setNTPServiceUrl(url);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Uses code 14, the highest in the table, and fills the holder only when the reply's
             * flag is nonzero.
             */
            public int getNTPServiceUrl(StringValue url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.brirara.apiservice.aidl.deviceadmin.UDeviceAdmin");
                    boolean _status = this.mRemote.transact(14, _data, _reply, 0);
                    if (!_status && UDeviceAdmin.Stub.getDefaultImpl() != null) {
                        _result = UDeviceAdmin.Stub.getDefaultImpl().getNTPServiceUrl(url);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        url.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }

    /**
     * Implementation with no behavior. Every method returns 0 without touching its holder
     * argument, and asBinder returns null, so it is not backed by any Binder.
     */
    class Default implements UDeviceAdmin {

        public int setDeviceFuncEnabled(int funcId, boolean enabled) {
            return 0;
        }

        /**
         * The holder is left exactly as the caller created it, so only the returned 0 comes back
         * from this call.
         */
        public int getDeviceFuncEnabled(int funcId, BooleanValue enabled) {
            return 0;
        }

        public int setFotaEnabled(boolean enabled) {
            return 0;
        }

        public int isFotaEnabled(BooleanValue enabled) {
            return 0;
        }

        public int setCameraEnabled(int cameraId, boolean enabled) {
            return 0;
        }

        public int getCameraEnabled(int cameraId, BooleanValue enabled) {
            return 0;
        }

        public int setCaptivePortalUrlCheckEnabled(boolean enabled) {
            return 0;
        }

        public int isCaptivePortalUrlCheckEnabled(BooleanValue enabled) {
            return 0;
        }

        public int setCaptivePortalServerHttpsUrl(String url) {
            return 0;
        }

        public int getCaptivePortalServerHttpsUrl(StringValue url) {
            return 0;
        }

        public int setCaptivePortalServerHttpUrl(String url) {
            return 0;
        }

        public int getCaptivePortalServerHttpUrl(StringValue url) {
            return 0;
        }

        public int setNTPServiceUrl(String url) {
            return 0;
        }

        public int getNTPServiceUrl(StringValue url) {
            return 0;
        }

        /**
         * Returns null because this object is not a Binder and has no remote handle.
         */
        public IBinder asBinder() {
            return null;
        }
    }
}
