/*
 * Defines a binder IPC contract for driving a card reader: initialising a module, powering the
 * card up and down, exchanging APDUs and passing control commands. Callers get an implementation
 * through Stub.asInterface, which returns the local object when the service runs in the same
 * process and otherwise wraps the binder in Proxy. Proxy writes each call's arguments into a
 * Parcel, sends it under a transaction code, and reads the result and any out-parameters back from
 * the reply. Stub.onTransact does the mirror-image reads and writes on the service side, so the
 * field order in both must stay identical. A process-wide default implementation can answer calls
 * that the remote side does not handle.
 */
package com.brirara.apiservice.aidl.icreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.ApduResponse;
import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.data.IntValue;

/**
 * Every method except exchangeApdu returns an int status. BytesValue, IntValue and APDUResp
 * parameters act purely as out-parameters: a remote call never sends their incoming contents and
 * only fills them from the reply.
 */
public interface UPSamReader extends IInterface {

    int initModule(int type, int param) throws RemoteException;

    int powerUp(BytesValue atr, IntValue intValue) throws RemoteException;

    int powerDown() throws RemoteException;

    ApduResponse exchangeApdu(byte[] apdu) throws RemoteException;

    int incomingApdu(APDUComm comm, byte[] apdu, APDUResp resp) throws RemoteException;

    int outgoingApdu(APDUComm comm, APDUResp resp, BytesValue bytesValue) throws RemoteException;

    int ioControl(int cmd, byte[] input, BytesValue bytesValue) throws RemoteException;

    public static abstract class Stub extends Binder implements UPSamReader {
        /**
         * Written as the interface token at the head of every request and checked by
         * enforceInterface on arrival; it is also the key for queryLocalInterface, so both peers
         * must use the same string.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.icreader.UPSamReader";
        /**
         * The switch in onTransact and the transact calls in Proxy use the literal values 1 to 7
         * rather than these constants, so any renumbering has to be made in all three places.
         */
        public static final int TRANSACTION_exchangeApdu = 4;
        public static final int TRANSACTION_incomingApdu = 5;
        public static final int TRANSACTION_initModule = 1;
        public static final int TRANSACTION_ioControl = 7;
        public static final int TRANSACTION_outgoingApdu = 6;
        public static final int TRANSACTION_powerDown = 3;
        public static final int TRANSACTION_powerUp = 2;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets asInterface find it through
            // queryLocalInterface when caller and service share a process.
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public static UPSamReader asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local interface that is not a UPSamReader is treated like a remote one and wrapped
            // in a Proxy.
            if (localInterface == null || !(localInterface instanceof UPSamReader)) {
                return new Proxy(binder);
            }
            // Same-process case: calls go straight to the implementation as plain Java calls, with
            // no parceling.
            return (UPSamReader) localInterface;
        }

        /**
         * Each case checks the token, reads arguments in exactly the order Proxy wrote them, calls
         * the implementation, and then writes the no-exception header followed by the int result.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is the binder INTERFACE_TRANSACTION code
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        data.enforceInterface(DESCRIPTOR);
                        int initModule = initModule(data.readInt(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(initModule);
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        // Fresh out-objects are built here because the client sends nothing for
                        // them; the implementation fills them before they are marshalled back.
                        BytesValue atr = new BytesValue();
                        IntValue intValue = new IntValue();
                        int powerUp = powerUp(atr, intValue);
                        reply.writeNoException();
                        reply.writeInt(powerUp);
                        // The marker 1 before each parcelable is what makes Proxy's readInt() != 0
                        // check pass. Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                        reply.writeInt(1);
                        atr.writeToParcel(reply, 1);
                        reply.writeInt(1);
                        intValue.writeToParcel(reply, 1);
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        int powerDown = powerDown();
                        reply.writeNoException();
                        reply.writeInt(powerDown);
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        ApduResponse response = exchangeApdu(data.createByteArray());
                        reply.writeNoException();
                        if (response != null) {
                            reply.writeInt(1);
                            response.writeToParcel(reply, 1);
                        } else {
                            // A null response is sent as marker 0, with no body, which Proxy turns
                            // back into null.
                            reply.writeInt(0);
                        }
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        // Marker 0 from the client means comm was null, and the implementation
                        // then receives null.
                        APDUComm incomingComm = data.readInt() != 0 ? APDUComm.CREATOR.createFromParcel(data) : null;
                        byte[] incomingData = data.createByteArray();
                        APDUResp incomingResp = new APDUResp();
                        int incomingApdu = incomingApdu(incomingComm, incomingData, incomingResp);
                        reply.writeNoException();
                        reply.writeInt(incomingApdu);
                        reply.writeInt(1);
                        incomingResp.writeToParcel(reply, 1);
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        // Unlike case 5, no byte array follows comm here, matching
                        // Proxy.outgoingApdu, which sends only comm.
                        APDUComm outgoingComm = data.readInt() != 0 ? APDUComm.CREATOR.createFromParcel(data) : null;
                        APDUResp outgoingResp = new APDUResp();
                        BytesValue outgoingData = new BytesValue();
                        int outgoingApdu = outgoingApdu(outgoingComm, outgoingResp, outgoingData);
                        reply.writeNoException();
                        reply.writeInt(outgoingApdu);
                        reply.writeInt(1);
                        outgoingResp.writeToParcel(reply, 1);
                        reply.writeInt(1);
                        outgoingData.writeToParcel(reply, 1);
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        int cmd = data.readInt();
                        byte[] input = data.createByteArray();
                        BytesValue output = new BytesValue();
                        int ioControl = ioControl(cmd, input, output);
                        reply.writeNoException();
                        reply.writeInt(ioControl);
                        reply.writeInt(1);
                        output.writeToParcel(reply, 1);
                        return true;
                    default:
                        // Unknown codes fall through to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Answers the interface-descriptor query with the token, so peers can confirm
                // which interface this binder serves.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        public static class Proxy implements UPSamReader {
            /**
             * Static, so it is shared by every Proxy in the process; it is written only through
             * Stub.setDefaultImpl.
             */
            public static UPSamReader sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * All Proxy methods follow one pattern. They obtain two parcels, write the token and
             * the arguments, and call transact with flags 0, which blocks until the reply arrives.
             * If transact returns true, or no default is set, they read the reply. Otherwise they
             * delegate to the default implementation. readException rethrows any exception the
             * service recorded before the result is read.
             */
            public int initModule(int type, int param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    data.writeInt(param);
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().initModule(type, param);
                } finally {
                    // Recycling in finally returns both parcels to the pool on every path,
                    // including exceptions; neither may be touched afterwards.
                    reply.recycle();
                    data.recycle();
                }
            }

            public int powerUp(BytesValue atr, IntValue intValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int result = reply.readInt();
                        // The read order must match case 2 of onTransact: result, then marker plus
                        // atr, then marker plus intValue. If a marker is 0, the caller's object is
                        // left unchanged.
                        if (reply.readInt() != 0) {
                            atr.readFromParcel(reply);
                        }
                        if (reply.readInt() != 0) {
                            intValue.readFromParcel(reply);
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().powerUp(atr, intValue);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Uses catch-and-rethrow instead of finally, but both parcels are still recycled
             * exactly once on every path before returning or throwing.
             */
            public int powerDown() throws RemoteException {
                int result = 0;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                    } else {
                        result = Stub.getDefaultImpl().powerDown();
                    }
                    reply.recycle();
                    data.recycle();
                    return result;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            public ApduResponse exchangeApdu(byte[] apdu) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(apdu);
                    if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Marker 0 yields null; otherwise a new ApduResponse is built from the
                        // reply rather than filling a caller-supplied object.
                        ApduResponse response = reply.readInt() != 0 ? ApduResponse.CREATOR.createFromParcel(reply) : null;
                        reply.recycle();
                        data.recycle();
                        return response;
                    }
                    ApduResponse exchangeApdu = Stub.getDefaultImpl().exchangeApdu(apdu);
                    reply.recycle();
                    data.recycle();
                    return exchangeApdu;
                } catch (Throwable th) {
                    reply.recycle();
                    data.recycle();
                    throw th;
                }
            }

            public int incomingApdu(APDUComm comm, byte[] apdu, APDUResp resp) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Nullable parcelable encoding: 1 followed by comm's fields, or a lone 0 for
                    // null. Case 5 of onTransact reads it back the same way.
                    if (comm != null) {
                        data.writeInt(1);
                        comm.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Written after comm because the service reads comm first and then the byte
                    // array.
                    data.writeByteArray(apdu);
                    if (this.mRemote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int result = reply.readInt();
                        if (reply.readInt() != 0) {
                            resp.readFromParcel(reply);
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().incomingApdu(comm, apdu, resp);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int outgoingApdu(APDUComm comm, APDUResp resp, BytesValue bytesValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (comm != null) {
                        data.writeInt(1);
                        comm.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Only the token and comm are sent; resp and bytesValue travel back in the
                    // reply in that order, each behind its own marker.
                    if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int result = reply.readInt();
                        if (reply.readInt() != 0) {
                            resp.readFromParcel(reply);
                        }
                        if (reply.readInt() != 0) {
                            bytesValue.readFromParcel(reply);
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().outgoingApdu(comm, resp, bytesValue);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public int ioControl(int cmd, byte[] input, BytesValue bytesValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(cmd);
                    // cmd precedes input, the order in which case 7 of onTransact reads them.
                    data.writeByteArray(input);
                    if (this.mRemote.transact(7, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int result = reply.readInt();
                        if (reply.readInt() != 0) {
                            bytesValue.readFromParcel(reply);
                        }
                        return result;
                    }
                    return Stub.getDefaultImpl().ioControl(cmd, input, bytesValue);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static UPSamReader getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Accepts only the first non-null implementation. For example, setting A returns true; a
         * later attempt to set B returns false and A stays in place. Passing null also returns
         * false.
         */
        public static boolean setDefaultImpl(UPSamReader impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }
    }

    /**
     * No-op implementation: numeric methods return 0, exchangeApdu returns null, out-parameters
     * are left untouched, and asBinder returns null because no binder backs it.
     */
    class Default implements UPSamReader {
        public IBinder asBinder() {
            return null;
        }

        public ApduResponse exchangeApdu(byte[] apdu) {
            return null;
        }

        public int incomingApdu(APDUComm comm, byte[] apdu, APDUResp resp) {
            return 0;
        }

        public int initModule(int type, int param) {
            return 0;
        }

        public int ioControl(int cmd, byte[] input, BytesValue bytesValue) {
            return 0;
        }

        public int outgoingApdu(APDUComm comm, APDUResp resp, BytesValue bytesValue) {
            return 0;
        }

        public int powerDown() {
            return 0;
        }

        public int powerUp(BytesValue atr, IntValue intValue) {
            return 0;
        }
    }
}
