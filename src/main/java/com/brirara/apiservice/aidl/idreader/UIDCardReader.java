/*
 * Defines a Binder interface for a card reader service, with both ends of its cross-process
 * wiring: Stub, which a service extends to receive calls, and Stub.Proxy, which a client uses to
 * send them. Clients get a handle from Stub.asInterface, so callers in the same process reach the
 * implementation directly, while remote callers go through a Proxy. Each Proxy method writes the
 * interface token and its in-arguments into a Parcel and sends them under a transaction code, then
 * reads back an exception marker, the int or boolean result and any out-value. Stub.onTransact
 * reads and writes the same fields in the same order. Proxy can fall back to a process-wide
 * default implementation, and Default offers a no-op one.
 */
package com.brirara.apiservice.aidl.idreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.data.IntValue;

/**
 * Methods returning int hand back a status code, while their holder arguments (BytesValue,
 * IntValue, IDCardExpiryDate, IDCardTPF) act as out-parameters that the callee fills; across
 * processes the holder's content is not sent, and Proxy copies the reply into the caller's object
 * after the call.
 */
public interface UIDCardReader extends IInterface {
    /**
     * The listener is passed as a binder reference rather than as copied data, so the receiving
     * side gets a handle it can call back through.
     */
    void searchCard(OnSearchListener listener) throws RemoteException;

    void stopSearch() throws RemoteException;

    int reset() throws RemoteException;

    int coldReset() throws RemoteException;

    int selectCard() throws RemoteException;

    /**
     * response is an out-parameter: when the call crosses processes the callee starts from a fresh
     * empty BytesValue and the caller's object is overwritten from the reply, so nothing the
     * caller puts in it beforehand reaches the service.
     */
    int selectCardWithResponse(BytesValue response) throws RemoteException;

    /**
     * May return null; across processes a 0 marker in the reply stands for null, and a 1 marker
     * means an IDCardInfo follows.
     */
    IDCardInfo readCardInfo() throws RemoteException;

    int readControlData(BytesValue controlData) throws RemoteException;

    int getControlVersion(BytesValue controlVersion) throws RemoteException;

    /**
     * The two ints are sent in order, key then data, and the boolean comes back as an int where
     * any non-zero value reads as true.
     */
    boolean setParameter(int key, int data) throws RemoteException;

    int checkStatus() throws RemoteException;

    void doFinal() throws RemoteException;

    int readT(IDCardExpiryDate result) throws RemoteException;

    int readTPF(IDCardTPF result) throws RemoteException;

    /**
     * checkInfo is an in-parameter that may be null (sent as a 0 marker), while result is an
     * out-parameter filled from the reply; checkInfoReadTPF and checkAttr follow the same pattern.
     */
    int checkInfoReadT(IDCardCheckInfo checkInfo, IDCardExpiryDate result) throws RemoteException;

    int checkInfoReadTPF(IDCardCheckInfo checkInfo, IDCardTPF result) throws RemoteException;

    int checkAttr(IDCardCheckAttr checkAttr, IntValue attr) throws RemoteException;



    /**
     * Service-side base: a service subclasses it, implements the interface methods and hands out
     * this binder, and onTransact decodes each incoming Parcel and dispatches it to those methods.
     */
    public static abstract class Stub extends Binder implements UIDCardReader {
        /**
         * Sent as the interface token on every call and checked on receipt, and also the key used
         * by attachInterface and queryLocalInterface; client and service must use the same string
         * or every call fails the token check.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.idreader.UIDCardReader";
        /**
         * Transaction codes number the methods consecutively from FIRST_CALL_TRANSACTION, and
         * Proxy and onTransact must agree on each number; inserting or reordering an entry shifts
         * the codes of every later method, so a side built with a different order would dispatch
         * calls to the wrong handler.
         */
        public static final int TRANSACTION_searchCard = IBinder.FIRST_CALL_TRANSACTION + 0;
        public static final int TRANSACTION_stopSearch = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_reset = IBinder.FIRST_CALL_TRANSACTION + 2;
        public static final int TRANSACTION_coldReset = IBinder.FIRST_CALL_TRANSACTION + 3;
        public static final int TRANSACTION_selectCard = IBinder.FIRST_CALL_TRANSACTION + 4;
        public static final int TRANSACTION_selectCardWithResponse = IBinder.FIRST_CALL_TRANSACTION + 5;
        public static final int TRANSACTION_readCardInfo = IBinder.FIRST_CALL_TRANSACTION + 6;
        public static final int TRANSACTION_readControlData = IBinder.FIRST_CALL_TRANSACTION + 7;
        public static final int TRANSACTION_getControlVersion = IBinder.FIRST_CALL_TRANSACTION + 8;
        public static final int TRANSACTION_setParameter = IBinder.FIRST_CALL_TRANSACTION + 9;
        public static final int TRANSACTION_checkStatus = IBinder.FIRST_CALL_TRANSACTION + 10;
        public static final int TRANSACTION_doFinal = IBinder.FIRST_CALL_TRANSACTION + 11;
        public static final int TRANSACTION_readT = IBinder.FIRST_CALL_TRANSACTION + 12;
        public static final int TRANSACTION_readTPF = IBinder.FIRST_CALL_TRANSACTION + 13;
        public static final int TRANSACTION_checkInfoReadT = IBinder.FIRST_CALL_TRANSACTION + 14;
        public static final int TRANSACTION_checkInfoReadTPF = IBinder.FIRST_CALL_TRANSACTION + 15;
        public static final int TRANSACTION_checkAttr = IBinder.FIRST_CALL_TRANSACTION + 16;

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface on this binder
         * returns it, which lets asInterface skip the Proxy for callers in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw binder into the typed interface; a null binder yields null.
         */
        public static UIDCardReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            // A local hit means the implementation lives in this process, so it is returned as is
            // and calls run directly on it with no Parcel copying; holder arguments are then
            // filled in place rather than copied back.
            if (iIn != null && iIn instanceof UIDCardReader) {
                return (UIDCardReader) iIn;
            }
            // Otherwise, calls are marshalled through a new Proxy over the binder; asInterface
            // does not cache it, so each call of asInterface builds another one.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the descriptor query without a token check, so a client can learn which
                // interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_searchCard: {
                    // Checks that the caller wrote the same interface token first; on a mismatch
                    // it throws a SecurityException before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // The listener arrives as a binder reference and is rewrapped through
                    // OnSearchListener.Stub.asInterface before the implementation sees it.
                    this.searchCard(OnSearchListener.Stub.asInterface(data.readStrongBinder()));
                    // Void methods still write the no-exception marker, since the Proxy side
                    // always calls readException on the reply.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopSearch: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopSearch();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reset: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.reset();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_coldReset: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.coldReset();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_selectCard: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.selectCard();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_selectCardWithResponse: {
                    data.enforceInterface(DESCRIPTOR);
                    // The out-holder is created here rather than read from data, because Proxy
                    // never sends its contents; the implementation fills this fresh object.
                    BytesValue response = new BytesValue();
                    int _result = this.selectCardWithResponse(response);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // A constant 1 marks the holder as present; Proxy reads this marker after the
                    // status int and only then parses the holder, so the order of result, marker
                    // and holder must be kept.
                    reply.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is being
                    // written as a result rather than as an argument.
                    response.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_readCardInfo: {
                    data.enforceInterface(DESCRIPTOR);

                    IDCardInfo _result = this.readCardInfo();
                    reply.writeNoException();
                    // A null result is encoded as a lone 0; otherwise the reply holds a 1 followed
                    // by the IDCardInfo fields, which Proxy.readCardInfo decodes with the matching
                    // marker test.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                case TRANSACTION_readControlData: {
                    data.enforceInterface(DESCRIPTOR);
                    // readControlData and getControlVersion use the same out-holder layout as
                    // selectCardWithResponse: status, marker 1, then the BytesValue.
                    BytesValue controlData = new BytesValue();
                    int _result = this.readControlData(controlData);

                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    controlData.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_getControlVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    BytesValue controlVersion = new BytesValue();
                    int _result = this.getControlVersion(controlVersion);

                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    controlVersion.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_setParameter: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments come out in the order Proxy.setParameter wrote them, key first;
                    // swapping these reads would swap the two values without any error.
                    int key = data.readInt();
                    int value = data.readInt();
                    boolean _result = this.setParameter(key, value);
                    reply.writeNoException();
                    // Booleans travel as 1 or 0.
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_checkStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.checkStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_doFinal: {
                    data.enforceInterface(DESCRIPTOR);
                    this.doFinal();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_readT: {
                    data.enforceInterface(DESCRIPTOR);
                    IDCardExpiryDate result = new IDCardExpiryDate();
                    int _result = this.readT(result);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_readTPF: {
                    data.enforceInterface(DESCRIPTOR);
                    IDCardTPF result = new IDCardTPF();
                    int _result = this.readTPF(result);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_checkInfoReadT: {
                    data.enforceInterface(DESCRIPTOR);

                    IDCardCheckInfo checkInfo = null;
                    // A 0 marker means the client passed null, and the implementation then
                    // receives a null checkInfo; IDCardCheckInfo data follows only a non-zero
                    // marker.
                    if (data.readInt() != 0) {
                        checkInfo = IDCardCheckInfo.CREATOR.createFromParcel(data);
                    }
                    // The result holder is fresh even when checkInfo is null, so the reply always
                    // carries the 1 marker and a holder.
                    IDCardExpiryDate result = new IDCardExpiryDate();
                    int _result = this.checkInfoReadT(checkInfo, result);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_checkInfoReadTPF: {
                    data.enforceInterface(DESCRIPTOR);

                    IDCardCheckInfo checkInfo = null;
                    if (data.readInt() != 0) {
                        checkInfo = IDCardCheckInfo.CREATOR.createFromParcel(data);
                    }
                    IDCardTPF result = new IDCardTPF();
                    int _result = this.checkInfoReadTPF(checkInfo, result);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_checkAttr: {
                    data.enforceInterface(DESCRIPTOR);

                    IDCardCheckAttr checkAttr = null;
                    if (data.readInt() != 0) {
                        checkAttr = IDCardCheckAttr.CREATOR.createFromParcel(data);
                    }
                    // IntValue plays the same out-holder role here as the BytesValue cases above.
                    IntValue attr = new IntValue();
                    int _result = this.checkAttr(checkAttr, attr);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    attr.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
            }
            // Codes not matched above go to Binder's default handling, which returns false for
            // codes it does not know; the calling Proxy then sees transact return false.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation: each method marshals its arguments into a Parcel, sends it
         * over mRemote and waits for the reply, then decodes the reply in the order
         * Stub.onTransact wrote it.
         */
        public static class Proxy implements UIDCardReader {
            /**
             * Process-wide fallback shared by every Proxy instance; it is set at most once through
             * Stub.setDefaultImpl and used only when transact returns false.
             */
            public static UIDCardReader sDefaultImpl;
            /**
             * Binder of the remote Stub; every call goes through it, and asBinder returns it so
             * the proxy can be passed on or compared.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the local constant without a remote call, unlike
             * IBinder.getInterfaceDescriptor, which asks the other side.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void searchCard(OnSearchListener listener) throws RemoteException {
                // Parcels come from a pool and are returned in the finally block even when
                // transact or readException throws, so neither may be used after the method
                // returns.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written first, because the receiving enforceInterface
                    // reads it before any argument.
                    data.writeInterfaceToken(DESCRIPTOR);

                    // A null listener is sent as a null binder rather than skipped, which keeps
                    // the Parcel layout fixed.
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);

                    // A flags value of 0 makes this a two-way call that blocks until the service
                    // replies. If transact returns false and a default implementation is set, the
                    // call goes to that implementation with the original arguments instead.
                    if (!mRemote.transact(Stub.TRANSACTION_searchCard, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().searchCard(listener);
                        return;
                    }

                    // Rethrows an exception that the service reported in the reply; when the other
                    // side wrote writeNoException, it just consumes the marker and lets reading
                    // continue.
                    reply.readException();

                } finally {
                    // reply is released before data, and both are recycled on every path,
                    // including the early return through the default implementation.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopSearch() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    if (!mRemote.transact(Stub.TRANSACTION_stopSearch, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().stopSearch();
                        return;
                    }

                    reply.readException();

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int reset() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    int _result;
                    if (!mRemote.transact(Stub.TRANSACTION_reset, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback's return value is used as is; the finally block still
                        // recycles both unused Parcels.
                        return Stub.getDefaultImpl().reset();
                    }

                    reply.readException();
                    // The status int follows the exception marker and is passed through unchanged.
                    _result = reply.readInt();
                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int coldReset() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    int _result;
                    if (!mRemote.transact(Stub.TRANSACTION_coldReset, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().coldReset();
                    }

                    reply.readException();
                    _result = reply.readInt();
                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int selectCard() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    int _result;
                    if (!mRemote.transact(Stub.TRANSACTION_selectCard, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().selectCard();
                    }

                    reply.readException();
                    _result = reply.readInt();
                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int selectCardWithResponse(BytesValue response) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    int _result;
                    // response is not written to data, because the remote side fills a fresh
                    // BytesValue of its own, whereas the fallback path receives the caller's
                    // object directly.
                    if (!mRemote.transact(Stub.TRANSACTION_selectCardWithResponse, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().selectCardWithResponse(response);
                    }

                    reply.readException();
                    _result = reply.readInt();
                    // For example, the service replies with the no-exception marker, the status,
                    // 1, then the BytesValue fields: the status is read, the 1 passes this test,
                    // and readFromParcel overwrites the caller's response. response must be
                    // non-null, since it is dereferenced whenever the marker is non-zero.
                    if (reply.readInt() != 0) {
                        response.readFromParcel(reply);
                    }
                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IDCardInfo readCardInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    IDCardInfo _result;
                    if (!mRemote.transact(Stub.TRANSACTION_readCardInfo, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readCardInfo();
                    }

                    reply.readException();

                    // Mirrors the marker written by the readCardInfo case of onTransact: 0 yields
                    // null, and 1 means an IDCardInfo follows and is built through its CREATOR.
                    if (reply.readInt() != 0) {
                        _result = IDCardInfo.CREATOR.createFromParcel(reply);
                    } else {
                        _result = null;
                    }

                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int readControlData(BytesValue controlData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    int _result;
                    if (!mRemote.transact(Stub.TRANSACTION_readControlData, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readControlData(controlData);
                    }

                    reply.readException();
                    _result = reply.readInt();
                    if (reply.readInt() != 0) {
                        controlData.readFromParcel(reply);
                    }
                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getControlVersion(BytesValue controlVersion) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    int _result;
                    if (!mRemote.transact(Stub.TRANSACTION_getControlVersion, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getControlVersion(controlVersion);
                    }

                    reply.readException();
                    _result = reply.readInt();
                    if (reply.readInt() != 0) {
                        controlVersion.readFromParcel(reply);
                    }
                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean setParameter(int key, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Written after the token in key, value order, matching the two readInt calls
                    // in onTransact.
                    data.writeInt(key);
                    data.writeInt(value);
                    boolean _result;
                    if (!mRemote.transact(Stub.TRANSACTION_setParameter, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setParameter(key, value);
                    }

                    reply.readException();
                    // Any non-zero int decodes as true.
                    _result = reply.readInt() != 0;
                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int checkStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    int _result;
                    if (!mRemote.transact(Stub.TRANSACTION_checkStatus, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkStatus();
                    }

                    reply.readException();
                    _result = reply.readInt();
                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void doFinal() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    if (!mRemote.transact(Stub.TRANSACTION_doFinal, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().doFinal();
                        return;
                    }

                    reply.readException();

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int readT(IDCardExpiryDate result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    int _result;
                    if (!mRemote.transact(Stub.TRANSACTION_readT, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readT(result);
                    }

                    reply.readException();
                    _result = reply.readInt();
                    if (reply.readInt() != 0) {
                        // Filling the caller's IDCardExpiryDate in place lets a single call return
                        // both the status and the data.
                        result.readFromParcel(reply);
                    }
                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int readTPF(IDCardTPF result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    int _result;
                    if (!mRemote.transact(Stub.TRANSACTION_readTPF, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readTPF(result);
                    }

                    reply.readException();
                    _result = reply.readInt();
                    if (reply.readInt() != 0) {
                        result.readFromParcel(reply);
                    }
                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int checkInfoReadT(IDCardCheckInfo checkInfo, IDCardExpiryDate result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // Nullable in-parameter: a 1 followed by the object's fields, or a lone 0 for
                    // null, which onTransact turns back into a null argument. The 0 flag on
                    // writeToParcel marks an ordinary argument rather than a return value.
                    if (checkInfo != null) {
                        data.writeInt(1);
                        checkInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    int _result;
                    if (!mRemote.transact(Stub.TRANSACTION_checkInfoReadT, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback receives checkInfo and result themselves, so it fills
                        // result directly rather than through a reply Parcel.
                        return Stub.getDefaultImpl().checkInfoReadT(checkInfo, result);
                    }

                    reply.readException();
                    _result = reply.readInt();
                    if (reply.readInt() != 0) {
                        result.readFromParcel(reply);
                    }
                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int checkInfoReadTPF(IDCardCheckInfo checkInfo, IDCardTPF result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    if (checkInfo != null) {
                        data.writeInt(1);
                        checkInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    int _result;
                    if (!mRemote.transact(Stub.TRANSACTION_checkInfoReadTPF, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkInfoReadTPF(checkInfo, result);
                    }

                    reply.readException();
                    _result = reply.readInt();
                    if (reply.readInt() != 0) {
                        result.readFromParcel(reply);
                    }
                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int checkAttr(IDCardCheckAttr checkAttr, IntValue attr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // checkAttr uses the same null-marker encoding as checkInfo; attr is an
                    // out-parameter and is not sent.
                    if (checkAttr != null) {
                        data.writeInt(1);
                        checkAttr.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    int _result;
                    if (!mRemote.transact(Stub.TRANSACTION_checkAttr, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkAttr(checkAttr, attr);
                    }

                    reply.readException();
                    _result = reply.readInt();
                    if (reply.readInt() != 0) {
                        // attr receives the value the service wrote into its own fresh IntValue.
                        attr.readFromParcel(reply);
                    }
                    return _result;

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }

        /**
         * Installs the fallback only if none is set yet and impl is non-null, and then returns
         * true; later calls return false and leave the first implementation in place.
         */
        public static boolean setDefaultImpl(UIDCardReader impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns null until setDefaultImpl succeeds, and the Proxy methods test for null before
         * delegating.
         */
        public static UIDCardReader getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /** No-op implementation returning default values. */
    class Default implements UIDCardReader {
        @Override
        public IBinder asBinder() {
            // Returns null instead of a binder, so this object has no binder to pass to another
            // process.
            return null;
        }

        @Override
        public void searchCard(OnSearchListener listener) {
        }

        @Override
        public void stopSearch() {
        }

        @Override
        public int reset() {
            // Each int method here returns 0 and leaves any holder argument untouched, so a caller
            // gets a 0 status with unchanged out-values.
            return 0;
        }

        @Override
        public int coldReset() {
            return 0;
        }

        @Override
        public int selectCard() {
            return 0;
        }

        @Override
        public int selectCardWithResponse(BytesValue response) {
            return 0;
        }

        @Override
        public IDCardInfo readCardInfo() {
            // Returns null for the card information, the same value a remote side encodes with the
            // 0 marker.
            return null;
        }

        @Override
        public int readControlData(BytesValue controlData) {
            return 0;
        }

        @Override
        public int getControlVersion(BytesValue controlVersion) {
            return 0;
        }

        @Override
        public boolean setParameter(int key, int data) {
            // Reports the parameter as not set.
            return false;
        }

        @Override
        public int checkStatus() {
            return 0;
        }

        @Override
        public void doFinal() {
        }

        @Override
        public int readT(IDCardExpiryDate result) {
            return 0;
        }

        @Override
        public int readTPF(IDCardTPF result) {
            return 0;
        }

        @Override
        public int checkInfoReadT(IDCardCheckInfo checkInfo, IDCardExpiryDate result) {
            return 0;
        }

        @Override
        public int checkInfoReadTPF(IDCardCheckInfo checkInfo, IDCardTPF result) {
            return 0;
        }

        @Override
        public int checkAttr(IDCardCheckAttr checkAttr, IntValue attr) {
            return 0;
        }
    }
}
