/*
 * Defines a Binder IPC contract whose calls each carry byte arrays, a Bundle or empty holder
 * objects across processes and return an int. A client obtains a UTgKit through Stub.asInterface,
 * which hands back the service object itself when it lives in the same process, or a Proxy
 * otherwise. The Proxy writes the descriptor token and arguments into a Parcel, sends it under a
 * numeric code, then reads an exception header, the int result and any filled holders from the
 * reply. Stub.onTransact in the serving process decodes the same layout, calls the subclass's
 * implementation and writes the reply in the exact order the Proxy reads it. A process-wide
 * fallback implementation can be installed once and is used when the remote side does not handle a
 * code.
 */
package com.brirara.apiservice.aidl.tgkit;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.data.IntValue;
import com.brirara.apiservice.aidl.data.StringValue;
import com.brirara.apiservice.aidl.dock.IntValueReader;

/**
 * Each method returns an int carried back as the first value after the exception header; the
 * BytesValue, IntValue and StringValue parameters are output only, since no proxy method writes
 * them into the request and they are only filled from the reply.
 */
public interface UTgKit extends IInterface {
    int authorizeKDH(byte[] bytes) throws RemoteException;

    int checkKDHAck(byte[] bytes) throws RemoteException;

    int getNumberOfKeys(IntValue intValue) throws RemoteException;

    int getTkbpkInfo(BytesValue value1, BytesValue value2, BytesValue value3) throws RemoteException;

    int getTkbpkInfoFromKap(StringValue stringValue) throws RemoteException;

    int identificationRequestMessage(byte[] bytes, BytesValue bytesValue) throws RemoteException;

    int init(Bundle bundle) throws RemoteException;

    int keyInjectionRequestMessage(byte[] bytes, BytesValue bytesValue) throws RemoteException;

    int keyVerificationRequestMessage(byte[] bytes, BytesValue bytesValue) throws RemoteException;

    int loadKey(byte[] bytes) throws RemoteException;

    int release() throws RemoteException;

    /**
     * Server-side base: a service subclasses this, implements the interface methods and returns
     * the Stub as its IBinder, so incoming transactions arrive in onTransact.
     */
    public static abstract class Stub extends Binder implements UTgKit {
        /**
         * Written as the first item of every request and checked by enforceInterface on the
         * serving side; it is also the key used by attachInterface and queryLocalInterface, so
         * both processes must use the same string.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.tgkit.UTgKit";
        /**
         * These numbers are the wire contract: the Proxy passes the same values as literals to
         * transact and onTransact switches on literals, so changing one here means changing both
         * places; they are not in declaration order, for example init is 1 and authorizeKDH is 3.
         */
        public static final int TRANSACTION_authorizeKDH = 3;
        public static final int TRANSACTION_checkKDHAck = 7;
        public static final int TRANSACTION_getNumberOfKeys = 9;
        public static final int TRANSACTION_getTkbpkInfo = 10;
        public static final int TRANSACTION_getTkbpkInfoFromKap = 11;
        public static final int TRANSACTION_identificationRequestMessage = 2;
        public static final int TRANSACTION_init = 1;
        public static final int TRANSACTION_keyInjectionRequestMessage = 4;
        public static final int TRANSACTION_keyVerificationRequestMessage = 6;
        public static final int TRANSACTION_loadKey = 5;
        public static final int TRANSACTION_release = 8;

        public static class Proxy implements UTgKit {
            /**
             * Static, so it is shared by every Proxy in the process; it is only assigned through
             * Stub.setDefaultImpl.
             */
            public static UTgKit sDefaultImpl;
            /**
             * The Binder handle from asInterface; all calls go through its transact and are
             * synchronous, because flags 0 means not one-way.
             */
            private IBinder mRemote;

            public Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * The Bundle is preceded by a marker int, 1 when present and 0 for null, so the
             * serving side can pass null through to init instead of reading a Bundle that was
             * never written.
             */
            public int init(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // transact returns false when the remote onTransact does not handle the code;
                    // only then, and only if a fallback was installed, the call is answered
                    // locally with the same arguments.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().init(bundle);
                    }
                    // Rethrows an exception recorded by the serving side; it must be read before
                    // the result because writeNoException puts its header ahead of the int.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws; neither may be used after the method
                    // returns.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Only the byte array is sent; Parcel encodes a null array so that createByteArray on
             * the serving side yields null again.
             */
            public int identificationRequestMessage(byte[] bytes, BytesValue bytesValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(bytes);
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().identificationRequestMessage(bytes, bytesValue);
                    }
                    reply.readException();
                    int readInt = reply.readInt();
                    // The marker int tells whether a holder follows; onTransact always writes 1,
                    // so a null bytesValue argument ends in a NullPointerException here after the
                    // remote work has already run.
                    if (reply.readInt() != 0) {
                        bytesValue.readFromParcel(reply);
                    }
                    return readInt;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same shape as init without the marker: token, byte array, then the int result alone.
             */
            public int authorizeKDH(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(bytes);
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().authorizeKDH(bytes);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Uses code 4 and the same result, marker and holder read order as
             * identificationRequestMessage.
             */
            public int keyInjectionRequestMessage(byte[] bytes, BytesValue bytesValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(bytes);
                    if (!this.mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().keyInjectionRequestMessage(bytes, bytesValue);
                    }
                    reply.readException();
                    int readInt = reply.readInt();
                    if (reply.readInt() != 0) {
                        bytesValue.readFromParcel(reply);
                    }
                    return readInt;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends one byte array under code 5 and returns only the int result; no holder is read
             * back.
             */
            public int loadKey(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(bytes);
                    if (!this.mRemote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().loadKey(bytes);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Uses code 6 with the same reply layout as the other request-message calls: result,
             * marker, BytesValue.
             */
            public int keyVerificationRequestMessage(byte[] bytes, BytesValue bytesValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(bytes);
                    if (!this.mRemote.transact(6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().keyVerificationRequestMessage(bytes, bytesValue);
                    }
                    reply.readException();
                    int readInt = reply.readInt();
                    if (reply.readInt() != 0) {
                        bytesValue.readFromParcel(reply);
                    }
                    return readInt;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 7; the reply holds just the exception header and the int result.
             */
            public int checkKDHAck(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(bytes);
                    if (!this.mRemote.transact(7, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkKDHAck(bytes);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends nothing but the token under code 8 and returns the int result.
             */
            public int release() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(8, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().release();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * intValue is not sent; whatever it holds before the call is ignored and it is
             * overwritten from the reply when the marker is non-zero.
             */
            public int getNumberOfKeys(IntValue intValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(9, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getNumberOfKeys(intValue);
                    }
                    reply.readException();
                    int readInt = reply.readInt();
                    if (reply.readInt() != 0) {
                        intValue.readFromParcel(reply);
                    }
                    return readInt;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The three holders are read in a fixed order, each behind its own marker: for a
             * result of 0 the reply reads as 0, 1, value1, 1, value2, 1, value3, so swapping the
             * order on either side would put one holder's data into another.
             */
            public int getTkbpkInfo(BytesValue value1, BytesValue value2, BytesValue value3) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(10, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTkbpkInfo(value1, value2, value3);
                    }
                    reply.readException();
                    int readInt = reply.readInt();
                    if (reply.readInt() != 0) {
                        value1.readFromParcel(reply);
                    }
                    if (reply.readInt() != 0) {
                        value2.readFromParcel(reply);
                    }
                    if (reply.readInt() != 0) {
                        value3.readFromParcel(reply);
                    }
                    return readInt;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 11, which onTransact handles outside its switch; the reply is the result, a
             * marker and the StringValue.
             */
            public int getTkbpkInfoFromKap(StringValue stringValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(11, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTkbpkInfoFromKap(stringValue);
                    }
                    reply.readException();
                    int readInt = reply.readInt();
                    if (reply.readInt() != 0) {
                        stringValue.readFromParcel(reply);
                    }
                    return readInt;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * attachInterface registers this object under DESCRIPTOR, which is what lets
         * queryLocalInterface in asInterface find it in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when queryLocalInterface finds a
         * UTgKit in this process (calls then skip parcelling), and a new Proxy otherwise.
         */
        public static UTgKit asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also sends a local interface of another type through a Proxy
            // instead of a failing cast.
            if (localInterface == null || !(localInterface instanceof UTgKit)) {
                return new Proxy(binder);
            }
            return (UTgKit) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns true when a code is handled; each handled case writes the reply in the order the
         * matching Proxy method reads it, and the implementation's result is the int after the
         * exception header.
         */
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            int result;
            // 1598968902 is Binder.INTERFACE_TRANSACTION
            if (code != 1598968902) {
                // Code 11 is handled after the switch, so the switch only covers 1 to 10 and
                // everything else falls to the default branch.
                if (code != TRANSACTION_getTkbpkInfoFromKap) {
                    switch (code) {
                        case 1:
                            parcel.enforceInterface(DESCRIPTOR);
                            Bundle bundle = null;
                            // Mirrors the Proxy's marker: 0 leaves bundle null, any other value
                            // reads a Bundle through Bundle.CREATOR.
                            if (parcel.readInt() != 0) {
                                bundle = Bundle.CREATOR.createFromParcel(parcel);
                            }
                            result = init(bundle);
                            break;
                        case 2:
                            parcel.enforceInterface(DESCRIPTOR);
                            byte[] identificationData = parcel.createByteArray();
                            // A fresh holder is created for every call, so the implementation
                            // never sees data from the client's holder; it only fills this one.
                            BytesValue identificationResponse = new BytesValue();
                            result = identificationRequestMessage(identificationData, identificationResponse);
                            reply.writeNoException();
                            reply.writeInt(result);
                            // The marker is always 1 here, so the Proxy always reads the holder;
                            // writeToParcel gets flag 1, Parcelable.PARCELABLE_WRITE_RETURN_VALUE,
                            // marking the write as a return value.
                            reply.writeInt(1);
                            identificationResponse.writeToParcel(reply, 1);
                            return true;
                        case 3:
                            parcel.enforceInterface(DESCRIPTOR);
                            // createByteArray returns null when the client passed a null array, so
                            // authorizeKDH must handle null input.
                            result = authorizeKDH(parcel.createByteArray());
                            break;
                        case 4:
                            parcel.enforceInterface(DESCRIPTOR);
                            // Code 4 follows the same create, call, write result, marker and
                            // holder steps as code 2.
                            byte[] injectionData = parcel.createByteArray();
                            BytesValue injectionResponse = new BytesValue();
                            result = keyInjectionRequestMessage(injectionData, injectionResponse);
                            reply.writeNoException();
                            reply.writeInt(result);
                            reply.writeInt(1);
                            injectionResponse.writeToParcel(reply, 1);
                            return true;
                        case 5:
                            parcel.enforceInterface(DESCRIPTOR);
                            result = loadKey(parcel.createByteArray());
                            break;
                        case 6:
                            parcel.enforceInterface(DESCRIPTOR);
                            // Code 6 does the same with keyVerificationRequestMessage.
                            byte[] verificationData = parcel.createByteArray();
                            BytesValue verificationResponse = new BytesValue();
                            result = keyVerificationRequestMessage(verificationData, verificationResponse);
                            reply.writeNoException();
                            reply.writeInt(result);
                            reply.writeInt(1);
                            verificationResponse.writeToParcel(reply, 1);
                            return true;
                        case 7:
                            parcel.enforceInterface(DESCRIPTOR);
                            // Code 7 passes the decoded array straight in and uses the shared tail
                            // after the switch.
                            result = checkKDHAck(parcel.createByteArray());
                            break;
                        case 8:
                            parcel.enforceInterface(DESCRIPTOR);
                            // Code 8 reads nothing past the descriptor check.
                            result = release();
                            break;
                        case 9:
                            // Unlike the other cases, no enforceInterface call appears here; the
                            // parcel and DESCRIPTOR are handed to IntValueReader.newIntValue,
                            // whose IntValue is then filled by getNumberOfKeys and written back.
                            IntValue intValue = IntValueReader.newIntValue(parcel, DESCRIPTOR);
                            result = getNumberOfKeys(intValue);
                            reply.writeNoException();
                            reply.writeInt(result);
                            reply.writeInt(1);
                            intValue.writeToParcel(reply, 1);
                            return true;
                        case 10:
                            parcel.enforceInterface(DESCRIPTOR);
                            // Three separate holders are needed so the reply can carry value1,
                            // value2 and value3 in that order, each behind a marker of 1.
                            BytesValue tkbpkValue1 = new BytesValue();
                            BytesValue tkbpkValue2 = new BytesValue();
                            BytesValue tkbpkValue3 = new BytesValue();
                            result = getTkbpkInfo(tkbpkValue1, tkbpkValue2, tkbpkValue3);
                            reply.writeNoException();
                            reply.writeInt(result);
                            reply.writeInt(1);
                            tkbpkValue1.writeToParcel(reply, 1);
                            reply.writeInt(1);
                            tkbpkValue2.writeToParcel(reply, 1);
                            reply.writeInt(1);
                            tkbpkValue3.writeToParcel(reply, 1);
                            return true;
                        default:
                            // Unknown codes go to Binder.onTransact, which returns false for them;
                            // that false is what makes a Proxy try its fallback implementation.
                            return super.onTransact(code, parcel, reply, flags);
                    }
                    // Shared tail for codes 1, 3, 5, 7 and 8, whose replies hold only the
                    // exception header and the int result.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                // Code 11 path: same steps as the holder cases, with a StringValue as the holder.
                parcel.enforceInterface(DESCRIPTOR);
                StringValue stringValue = new StringValue();
                result = getTkbpkInfoFromKap(stringValue);
                reply.writeNoException();
                reply.writeInt(result);
                reply.writeInt(1);
                stringValue.writeToParcel(reply, 1);
                return true;
            }
            // The descriptor query is answered with the string alone, with no exception header
            // before it.
            reply.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * Succeeds once: it returns false without changing anything when a fallback is already set
         * or impl is null, so an installed fallback cannot be replaced through this method.
         */
        public static boolean setDefaultImpl(UTgKit impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        /**
         * Returns null until setDefaultImpl succeeds; the Proxy checks for null before delegating
         * to it.
         */
        public static UTgKit getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: every call returns 0 and leaves holders untouched, so it can serve as
     * a fallback or a base to override selectively.
     */
    class Default implements UTgKit {
        /**
         * Returns null because no Binder backs this object, so it cannot be passed to another
         * process.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public int authorizeKDH(byte[] bytes) {
            return 0;
        }

        @Override
        public int checkKDHAck(byte[] bytes) {
            return 0;
        }

        /**
         * intValue is not modified, so a caller receiving this result sees whatever value it put
         * in before the call.
         */
        @Override
        public int getNumberOfKeys(IntValue intValue) {
            return 0;
        }

        /**
         * None of the three holders is written; the result is 0 whatever they contain.
         */
        @Override
        public int getTkbpkInfo(BytesValue value1, BytesValue value2, BytesValue value3) {
            return 0;
        }

        @Override
        public int getTkbpkInfoFromKap(StringValue stringValue) {
            return 0;
        }

        @Override
        public int identificationRequestMessage(byte[] bytes, BytesValue bytesValue) {
            return 0;
        }

        /**
         * Ignores the Bundle, which may be null, and does nothing else before returning 0.
         */
        @Override
        public int init(Bundle bundle) {
            return 0;
        }

        @Override
        public int keyInjectionRequestMessage(byte[] bytes, BytesValue bytesValue) {
            return 0;
        }

        @Override
        public int keyVerificationRequestMessage(byte[] bytes, BytesValue bytesValue) {
            return 0;
        }

        @Override
        public int loadKey(byte[] bytes) {
            return 0;
        }

        /**
         * Keeps no state, so calling release any number of times has no effect.
         */
        @Override
        public int release() {
            return 0;
        }
    }
}
