/*
 * Carries the calls of the URFReader interface between processes over Binder and provides both
 * ends of each call. A client gets a URFReader from Stub.asInterface. Inside the same process this
 * is the service object itself. Otherwise it is a Proxy that writes a token and the arguments into
 * a Parcel and sends them under a numbered transaction code. Stub.onTransact reads those values
 * back in the same order, calls the concrete implementation, and replies with a status header, the
 * return value and any out-parameter objects, which the Proxy copies into the caller's objects. An
 * unhandled code makes the Proxy use a process-wide fallback, and Default supplies an
 * implementation with empty bodies.
 */
package com.brirara.apiservice.aidl.rfreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.ApduResponse;
import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.data.IntValue;
import com.brirara.apiservice.aidl.data.LongValue;

/**
 * Each method below has one transaction code. Its arguments cross the process boundary in
 * declaration order, and a RemoteException reports a failed transport or an exception the service
 * recorded in its reply.
 */
public interface URFReader extends IInterface {
    /**
     * The listener travels as a binder object. The reply for this call carries only the exception
     * header, so the call itself gives back nothing but success or a thrown exception.
     */
    void searchCardAndActivate(OnPassAndActiveListener listener) throws RemoteException;

    void searchCard(OnPassListener listener) throws RemoteException;

    void stopSearch() throws RemoteException;

    boolean isExist() throws RemoteException;

    /**
     * BytesValue, IntValue and LongValue parameters in this interface are out-parameters. The
     * caller passes an existing non-null object, the Proxy fills it from the reply after the call,
     * and the int return value travels separately ahead of it.
     */
    int activate(int param, BytesValue outData) throws RemoteException;

    void halt() throws RemoteException;

    /**
     * May return null. A presence flag in the reply tells the Proxy whether an ApduResponse body
     * follows.
     */
    ApduResponse exchangeApdu(byte[] apdu) throws RemoteException;

    int authBlock(int param1, int param2, byte[] data) throws RemoteException;

    int authSector(int param1, int param2, byte[] data) throws RemoteException;

    int readBlock(int param, BytesValue outData) throws RemoteException;

    int writeBlock(int param, byte[] data) throws RemoteException;

    int increaseValue(int param1, int param2) throws RemoteException;

    int decreaseValue(int param1, int param2) throws RemoteException;

    int restoreRAM(int param) throws RemoteException;

    /**
     * The result crosses as a raw byte array and can be null. The input array is the only
     * argument.
     */
    byte[] getCardSerialNo(byte[] data) throws RemoteException;

    int transferRAM(int param) throws RemoteException;

    boolean setParameter(int param1, int param2) throws RemoteException;

    int openDevice(int param) throws RemoteException;

    int closeDevice() throws RemoteException;

    int request(int param, IntValue outValue) throws RemoteException;

    int antiCollision(LongValue outValue) throws RemoteException;

    /**
     * This is the only method taking a long argument. It is written with writeLong, so both sides
     * must use the 8-byte form.
     */
    int select(long param, IntValue outValue) throws RemoteException;

    int deactivate() throws RemoteException;

    /**
     * The int is written before the listener binder, and the service reads them in that same
     * order.
     */
    void pollCard(int param, OnPassListener listener) throws RemoteException;

    int setPowerSave(int param1, int param2) throws RemoteException;

    int getPowerSave(int param, IntValue outValue) throws RemoteException;

    int cardTransparent(byte[] data, BytesValue outData) throws RemoteException;

    int pollCardSyn(int param, IntValue outValue) throws RemoteException;

    int ioControl(int param, byte[] data, BytesValue outData) throws RemoteException;

    /**
     * Service-side base class. A concrete reader extends Stub and implements the abstract
     * interface methods. The nested Proxy is the client side, and the two must agree on the
     * transaction code of each method and on the exact order of values inside each Parcel.
     */
    public static abstract class Stub extends Binder implements URFReader {
        /**
         * Interface token written first into every request and checked by enforceInterface on each
         * handled code. It is also the key asInterface looks up locally and the answer to the
         * interface-descriptor query. A mismatch between the two sides makes every call fail that
         * check.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.rfreader.URFReader";
        /**
         * Transaction codes 1 to 29, one per method. onTransact and the Proxy methods use the same
         * numbers as literals rather than these constants. Activate, for example, is 5 here, in
         * case 5 and in transact(5, ...), so renumbering a method means changing all three places.
         */
        public static final int TRANSACTION_activate = 5;
        public static final int TRANSACTION_antiCollision = 21;
        public static final int TRANSACTION_authBlock = 8;
        public static final int TRANSACTION_authSector = 9;
        public static final int TRANSACTION_cardTransparent = 27;
        public static final int TRANSACTION_closeDevice = 19;
        public static final int TRANSACTION_deactivate = 23;
        public static final int TRANSACTION_decreaseValue = 13;
        public static final int TRANSACTION_exchangeApdu = 7;
        public static final int TRANSACTION_getCardSerialNo = 15;
        public static final int TRANSACTION_getPowerSave = 26;
        public static final int TRANSACTION_halt = 6;
        public static final int TRANSACTION_increaseValue = 12;
        public static final int TRANSACTION_ioControl = 29;
        public static final int TRANSACTION_isExist = 4;
        public static final int TRANSACTION_openDevice = 18;
        public static final int TRANSACTION_pollCard = 24;
        public static final int TRANSACTION_pollCardSyn = 28;
        public static final int TRANSACTION_readBlock = 10;
        public static final int TRANSACTION_request = 20;
        public static final int TRANSACTION_restoreRAM = 14;
        public static final int TRANSACTION_searchCard = 2;
        public static final int TRANSACTION_searchCardAndActivate = 1;
        public static final int TRANSACTION_select = 22;
        public static final int TRANSACTION_setParameter = 17;
        public static final int TRANSACTION_setPowerSave = 25;
        public static final int TRANSACTION_stopSearch = 3;
        public static final int TRANSACTION_transferRAM = 16;
        public static final int TRANSACTION_writeBlock = 11;

        /**
         * Turns a binder received from a service connection into a URFReader. A null binder gives
         * null. If queryLocalInterface finds an object registered under DESCRIPTOR that implements
         * URFReader, that object is returned directly and calls skip marshalling. Any other binder
         * is wrapped in a Proxy.
         */
        public static URFReader asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof URFReader)) {
                // A new Proxy is created on every call. Separate Proxies for one binder share only
                // the static fallback.
                return new Proxy(binder);
            }
            return (URFReader) localInterface;
        }

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
         * return it to callers in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Stub is itself the Binder, so this object is what the service hands out to clients.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches one incoming transaction. Each case checks the token, reads the arguments in
         * exactly the order the matching Proxy method wrote them, calls the implementation, then
         * writes the no-exception header followed by any results. Returning true marks the code as
         * handled. Codes not listed go to Binder.onTransact, which answers the framework's own
         * codes and otherwise returns false, and that false is what sends a Proxy to its fallback.
         */
        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        // enforceInterface reads the token off the front of data and throws
                        // SecurityException if it is not DESCRIPTOR. It must therefore run before
                        // any argument is read, or the reads would start at the wrong position.
                        data.enforceInterface(DESCRIPTOR);
                        // A null listener arrives as a null binder. The binder is turned into a
                        // listener object before the implementation receives it.
                        searchCardAndActivate(OnPassAndActiveListener.Stub.asInterface(data.readStrongBinder()));
                        // The header always precedes any result, and for void methods it is the
                        // entire reply. The Proxy's readException consumes it first.
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        searchCard(OnPassListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        stopSearch();
                        reply.writeNoException();
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        // Booleans cross as an int, 1 for true and 0 for false. The Proxy counts
                        // any nonzero int as true.
                        boolean isExist = isExist();
                        reply.writeNoException();
                        reply.writeInt(isExist ? 1 : 0);
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        int activateParam = data.readInt();
                        // A fresh BytesValue is made on the service side. The caller's object
                        // never travels, it is only filled afterwards from the reply.
                        BytesValue activateData = new BytesValue();
                        int activate = activate(activateParam, activateData);
                        reply.writeNoException();
                        // Reply layout for every out-parameter call: return value, then a presence
                        // flag that is always 1 here, then the object body. The Proxy reads them
                        // in this order, so moving a write would misread every later field.
                        reply.writeInt(activate);
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the
                        // object as written as a return value.
                        activateData.writeToParcel(reply, 1);
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        halt();
                        reply.writeNoException();
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        // createByteArray gives null when the Proxy sent a null array, and the
                        // implementation receives that null unchanged.
                        ApduResponse exchangeApdu = exchangeApdu(data.createByteArray());
                        reply.writeNoException();
                        // A null response is sent as flag 0 with no body, which makes the Proxy
                        // return null. A non-null response is sent as flag 1 followed by the body.
                        if (exchangeApdu != null) {
                            reply.writeInt(1);
                            exchangeApdu.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 8:
                        data.enforceInterface(DESCRIPTOR);
                        // Java evaluates method arguments left to right, so the reads follow the
                        // Proxy's write order: param1, param2, then the array. authSector in case
                        // 9 relies on the same rule.
                        int authBlock = authBlock(data.readInt(), data.readInt(), data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(authBlock);
                        return true;
                    case 9:
                        data.enforceInterface(DESCRIPTOR);
                        int authSector = authSector(data.readInt(), data.readInt(), data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(authSector);
                        return true;
                    case 10:
                        data.enforceInterface(DESCRIPTOR);
                        // The int argument is the only input read from data. The BytesValue below
                        // adds nothing to the request stream.
                        int readBlockParam = data.readInt();
                        BytesValue readBlockData = new BytesValue();
                        int readBlock = readBlock(readBlockParam, readBlockData);
                        reply.writeNoException();
                        reply.writeInt(readBlock);
                        reply.writeInt(1);
                        readBlockData.writeToParcel(reply, 1);
                        return true;
                    case 11:
                        data.enforceInterface(DESCRIPTOR);
                        int writeBlock = writeBlock(data.readInt(), data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(writeBlock);
                        return true;
                    case 12:
                        data.enforceInterface(DESCRIPTOR);
                        // Both ints are read left to right, matching the Proxy. Swapping the reads
                        // would swap the two arguments without any error.
                        int increaseValue = increaseValue(data.readInt(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(increaseValue);
                        return true;
                    case 13:
                        data.enforceInterface(DESCRIPTOR);
                        int decreaseValue = decreaseValue(data.readInt(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(decreaseValue);
                        return true;
                    case 14:
                        data.enforceInterface(DESCRIPTOR);
                        int restoreRAM = restoreRAM(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(restoreRAM);
                        return true;
                    case 15:
                        data.enforceInterface(DESCRIPTOR);
                        // The service's array is written as is. writeByteArray records a null
                        // array as length -1, and the Proxy's createByteArray turns that back into
                        // null.
                        byte[] cardSerialNo = getCardSerialNo(data.createByteArray());
                        reply.writeNoException();
                        reply.writeByteArray(cardSerialNo);
                        return true;
                    case 16:
                        data.enforceInterface(DESCRIPTOR);
                        int transferRAM = transferRAM(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(transferRAM);
                        return true;
                    case 17:
                        data.enforceInterface(DESCRIPTOR);
                        // The boolean is encoded as 1 or 0, like isExist in case 4.
                        boolean parameter = setParameter(data.readInt(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(parameter ? 1 : 0);
                        return true;
                    case 18:
                        data.enforceInterface(DESCRIPTOR);
                        int openDevice = openDevice(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(openDevice);
                        return true;
                    case 19:
                        data.enforceInterface(DESCRIPTOR);
                        int closeDevice = closeDevice();
                        reply.writeNoException();
                        reply.writeInt(closeDevice);
                        return true;
                    case 20:
                        data.enforceInterface(DESCRIPTOR);
                        int requestParam = data.readInt();
                        // Same out-parameter pattern as case 5, here with an IntValue.
                        IntValue requestValue = new IntValue();
                        int request = request(requestParam, requestValue);
                        reply.writeNoException();
                        reply.writeInt(request);
                        reply.writeInt(1);
                        requestValue.writeToParcel(reply, 1);
                        return true;
                    case 21:
                        data.enforceInterface(DESCRIPTOR);
                        // antiCollision takes no input, so only the token is consumed before the
                        // call. The reply carries the int result and then a LongValue.
                        LongValue antiCollisionValue = new LongValue();
                        int antiCollision = antiCollision(antiCollisionValue);
                        reply.writeNoException();
                        reply.writeInt(antiCollision);
                        reply.writeInt(1);
                        antiCollisionValue.writeToParcel(reply, 1);
                        return true;
                    case 22:
                        data.enforceInterface(DESCRIPTOR);
                        // readLong matches the Proxy's writeLong. Reading it with readInt would
                        // leave the stream misaligned.
                        long selectParam = data.readLong();
                        IntValue selectValue = new IntValue();
                        int select = select(selectParam, selectValue);
                        reply.writeNoException();
                        reply.writeInt(select);
                        reply.writeInt(1);
                        selectValue.writeToParcel(reply, 1);
                        return true;
                    case 23:
                        data.enforceInterface(DESCRIPTOR);
                        int deactivate = deactivate();
                        reply.writeNoException();
                        reply.writeInt(deactivate);
                        return true;
                    case 24:
                        data.enforceInterface(DESCRIPTOR);
                        // The int is read before the binder because the Proxy writes param first
                        // and the listener second.
                        pollCard(data.readInt(), OnPassListener.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 25:
                        data.enforceInterface(DESCRIPTOR);
                        int setPowerSave = setPowerSave(data.readInt(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(setPowerSave);
                        return true;
                    case 26:
                        data.enforceInterface(DESCRIPTOR);
                        int getPowerSaveParam = data.readInt();
                        IntValue getPowerSaveValue = new IntValue();
                        int getPowerSave = getPowerSave(getPowerSaveParam, getPowerSaveValue);
                        reply.writeNoException();
                        reply.writeInt(getPowerSave);
                        reply.writeInt(1);
                        getPowerSaveValue.writeToParcel(reply, 1);
                        return true;
                    case 27:
                        data.enforceInterface(DESCRIPTOR);
                        // The input array is taken before the out object is created. A null input
                        // stays null.
                        byte[] cardTransparentInput = data.createByteArray();
                        BytesValue cardTransparentData = new BytesValue();
                        int cardTransparent = cardTransparent(cardTransparentInput, cardTransparentData);
                        reply.writeNoException();
                        reply.writeInt(cardTransparent);
                        reply.writeInt(1);
                        cardTransparentData.writeToParcel(reply, 1);
                        return true;
                    case 28:
                        data.enforceInterface(DESCRIPTOR);
                        int pollCardSynParam = data.readInt();
                        IntValue pollCardSynValue = new IntValue();
                        int pollCardSyn = pollCardSyn(pollCardSynParam, pollCardSynValue);
                        reply.writeNoException();
                        reply.writeInt(pollCardSyn);
                        reply.writeInt(1);
                        pollCardSynValue.writeToParcel(reply, 1);
                        return true;
                    case 29:
                        data.enforceInterface(DESCRIPTOR);
                        // ioControl reads an int and then an array, matching the Proxy's writes.
                        // The reply uses the same out-parameter layout as case 5.
                        int ioControlParam = data.readInt();
                        byte[] ioControlInput = data.createByteArray();
                        BytesValue ioControlData = new BytesValue();
                        int ioControl = ioControl(ioControlParam, ioControlInput, ioControlData);
                        reply.writeNoException();
                        reply.writeInt(ioControl);
                        reply.writeInt(1);
                        ioControlData.writeToParcel(reply, 1);
                        return true;
                    default:
                        // Anything not matched above falls through to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Answers the interface-descriptor query with DESCRIPTOR, without reading a token.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Client side used when the service is in another process. Each method obtains two pooled
         * Parcels, writes the token and its arguments, and makes a synchronous transact with flags
         * 0, which waits for the reply. It then reads the header and results in the layout
         * onTransact writes. If transact returns false and a fallback is set, the same arguments
         * go to the fallback instead.
         */
        public static class Proxy implements URFReader {
            /**
             * Process-wide fallback shared by every Proxy. It is set once through
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl inside each call's
             * condition.
             */
            public static URFReader sDefaultImpl;
            /**
             * The remote binder every call goes through. It is set once by the constructor.
             */
            private IBinder mRemote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                // Returns the remote binder rather than this object. Passing a Proxy on to another
                // process therefore sends the original service reference.
                return this.mRemote;
            }

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Gives the same token every method writes. The call path does not use it.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public void searchCardAndActivate(OnPassAndActiveListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null listener is sent as a null binder rather than failing here.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // transact returns true when the service handled code 1. In that case, or when
                    // no fallback exists, readException rethrows whatever exception the service
                    // recorded. Only an unhandled code with a fallback present reaches the else
                    // branch.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        // The fallback gets the original listener object, not a binder round trip.
                        Stub.getDefaultImpl().searchCardAndActivate(listener);
                    }
                } finally {
                    // Both parcels go back to the pool on every path, including thrown exceptions
                    // and the early returns used by other methods. Neither may be touched after
                    // recycle.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public void searchCard(OnPassListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().searchCard(listener);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public void stopSearch() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().stopSearch();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public boolean isExist() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Stays false unless the reply int is nonzero. A reply int of 1 gives true and
                    // 0 gives false.
                    boolean exists = false;
                    // The test is inverted compared with the void methods: the fallback case
                    // returns early, and every other case reads the header and then the int.
                    if (!this.mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isExist();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        exists = true;
                    }
                    return exists;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int activate(int param, BytesValue outData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(param);
                    if (!this.mRemote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback receives the caller's own outData and fills it directly,
                        // with no parcel involved.
                        return Stub.getDefaultImpl().activate(param, outData);
                    }
                    reply.readException();
                    // The return value is read before the presence flag because case 5 writes the
                    // result first.
                    int result = reply.readInt();
                    // Case 5 always writes flag 1, so outData is read in place from the service's
                    // body. outData must therefore be non-null or this line throws
                    // NullPointerException. A zero flag would leave outData untouched.
                    if (reply.readInt() != 0) {
                        outData.readFromParcel(reply);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public void halt() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().halt();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public ApduResponse exchangeApdu(byte[] apdu) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The APDU is the only argument. A null array is written as length -1.
                    data.writeByteArray(apdu);
                    if (!this.mRemote.transact(7, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().exchangeApdu(apdu);
                    }
                    reply.readException();
                    // Flag 0 gives null. Otherwise ApduResponse.CREATOR builds a new object from
                    // the body, so the caller always gets a fresh instance.
                    return reply.readInt() != 0 ? ApduResponse.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int authBlock(int param1, int param2, byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The write order param1, param2, bytes must match the left-to-right reads in
                    // case 8.
                    data.writeInt(param1);
                    data.writeInt(param2);
                    data.writeByteArray(bytes);
                    // This shape returns from inside the if when the service handled the call.
                    // Falling past it means transact returned false with a fallback present.
                    if (this.mRemote.transact(8, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().authBlock(param1, param2, bytes);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int authSector(int param1, int param2, byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(param1);
                    data.writeInt(param2);
                    data.writeByteArray(bytes);
                    if (this.mRemote.transact(9, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().authSector(param1, param2, bytes);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int readBlock(int param, BytesValue outData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(param);
                    if (!this.mRemote.transact(10, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readBlock(param, outData);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    if (reply.readInt() != 0) {
                        outData.readFromParcel(reply);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int writeBlock(int param, byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(param);
                    data.writeByteArray(bytes);
                    if (this.mRemote.transact(11, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().writeBlock(param, bytes);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int increaseValue(int param1, int param2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(param1);
                    data.writeInt(param2);
                    if (this.mRemote.transact(12, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().increaseValue(param1, param2);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int decreaseValue(int param1, int param2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(param1);
                    data.writeInt(param2);
                    if (this.mRemote.transact(13, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().decreaseValue(param1, param2);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int restoreRAM(int param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(param);
                    if (this.mRemote.transact(14, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().restoreRAM(param);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public byte[] getCardSerialNo(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeByteArray(bytes);
                    if (this.mRemote.transact(15, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // createByteArray returns a new array, or null when the service replied
                        // with a null array.
                        return reply.createByteArray();
                    }
                    return Stub.getDefaultImpl().getCardSerialNo(bytes);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int transferRAM(int param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(param);
                    if (this.mRemote.transact(16, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().transferRAM(param);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public boolean setParameter(int param1, int param2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(param1);
                    data.writeInt(param2);
                    // Stays false unless the reply int is nonzero, following the same rule as
                    // isExist.
                    boolean success = false;
                    if (!this.mRemote.transact(17, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setParameter(param1, param2);
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        success = true;
                    }
                    return success;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int openDevice(int param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(param);
                    if (this.mRemote.transact(18, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().openDevice(param);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int closeDevice() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(19, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().closeDevice();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int request(int param, IntValue outValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(param);
                    if (!this.mRemote.transact(20, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().request(param, outValue);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    if (reply.readInt() != 0) {
                        outValue.readFromParcel(reply);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int antiCollision(LongValue outValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(21, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().antiCollision(outValue);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    if (reply.readInt() != 0) {
                        outValue.readFromParcel(reply);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int select(long param, IntValue outValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Written as 8 bytes with writeLong, which case 22 reads with readLong.
                    data.writeLong(param);
                    if (!this.mRemote.transact(22, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().select(param, outValue);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    if (reply.readInt() != 0) {
                        outValue.readFromParcel(reply);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int deactivate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(23, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().deactivate();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public void pollCard(int param, OnPassListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(param);
                    // The listener is written after param, matching the read order in case 24.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if (this.mRemote.transact(24, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().pollCard(param, listener);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int setPowerSave(int param1, int param2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(param1);
                    data.writeInt(param2);
                    if (this.mRemote.transact(25, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().setPowerSave(param1, param2);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int getPowerSave(int param, IntValue outValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(param);
                    if (!this.mRemote.transact(26, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPowerSave(param, outValue);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    if (reply.readInt() != 0) {
                        outValue.readFromParcel(reply);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int cardTransparent(byte[] bytes, BytesValue outData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The input array is written under code 27. The reply fills outData as in
                    // activate.
                    data.writeByteArray(bytes);
                    if (!this.mRemote.transact(27, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().cardTransparent(bytes, outData);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    if (reply.readInt() != 0) {
                        outData.readFromParcel(reply);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int pollCardSyn(int param, IntValue outValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(param);
                    if (!this.mRemote.transact(28, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().pollCardSyn(param, outValue);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    if (reply.readInt() != 0) {
                        outValue.readFromParcel(reply);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.rfreader.URFReader
            public int ioControl(int param, byte[] bytes, BytesValue outData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(param);
                    // The int precedes the array, matching case 29. outData is then filled from
                    // the reply and must be non-null.
                    data.writeByteArray(bytes);
                    if (!this.mRemote.transact(29, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().ioControl(param, bytes, outData);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    if (reply.readInt() != 0) {
                        outData.readFromParcel(reply);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Installs the fallback at most once per process. It returns false and changes nothing if
         * a fallback is already set or impl is null, so a second call with another implementation
         * returns false and the first one stays.
         */
        public static boolean setDefaultImpl(URFReader impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        /**
         * Returns the fallback or null. Proxy methods call this in their condition and again to
         * make the call.
         */
        public static URFReader getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Implements every method with fixed results: int methods return 0, boolean methods false,
     * object-returning methods null, and void methods do nothing. Out-parameters are left as
     * passed. An instance can be given to setDefaultImpl as the fallback.
     */
    public static class Default implements URFReader {
        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int activate(int param, BytesValue outData) {
            // outData is not touched, so the caller sees whatever it already held.
            return 0;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // No binder backs this object, so it can only be used inside the calling process.
            return null;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int authBlock(int param1, int param2, byte[] data) {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int authSector(int param1, int param2, byte[] data) {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public void halt() {
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public boolean isExist() {
            // Matches the value isExist gives when the service replies 0.
            return false;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public void pollCard(int param, OnPassListener listener) {
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public void searchCard(OnPassListener listener) {
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public void searchCardAndActivate(OnPassAndActiveListener listener) {
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public void stopSearch() {
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public boolean setParameter(int param1, int param2) {
            return false;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int antiCollision(LongValue outValue) {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int cardTransparent(byte[] data, BytesValue outData) {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int closeDevice() {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int deactivate() {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int decreaseValue(int param1, int param2) {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public ApduResponse exchangeApdu(byte[] apdu) {
            // The same value a Proxy caller gets when the service's presence flag is 0.
            return null;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public byte[] getCardSerialNo(byte[] data) {
            // Matches a null array coming back from the service.
            return null;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int getPowerSave(int param, IntValue outValue) {
            // outValue keeps its prior contents.
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int increaseValue(int param1, int param2) {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int ioControl(int param, byte[] data, BytesValue outData) {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int openDevice(int param) {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int pollCardSyn(int param, IntValue outValue) {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int readBlock(int param, BytesValue outData) {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int request(int param, IntValue outValue) {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int restoreRAM(int param) {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int select(long param, IntValue outValue) {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int setPowerSave(int param1, int param2) {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int transferRAM(int param) {
            return 0;
        }

        @Override // com.brirara.apiservice.aidl.rfreader.URFReader
        public int writeBlock(int param, byte[] data) {
            // Like every int method here, it ignores its arguments and returns 0.
            return 0;
        }
    }
}
