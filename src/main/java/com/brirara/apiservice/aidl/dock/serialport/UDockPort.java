/*
 * Carries calls on a dock UART device across Binder using the same Stub/Proxy pattern. asInterface
 * returns the in-process service object or a Proxy. Each Proxy method writes the interface token
 * and its arguments in a fixed order under a numbered code, and Stub.onTransact reads them in that
 * same order, calls the implementation, and writes an exception header, the int or boolean result,
 * and any output objects. Port settings travel as plain ints, and write sends a byte array plus a
 * size. read and controlTransfer return data by filling BytesValue and IntValue objects that the
 * caller supplies from the reply. A process-wide default implementation, such as Default, answers
 * when the service does not handle a code.
 */
package com.brirara.apiservice.aidl.dock.serialport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.BytesValue;
import com.brirara.apiservice.aidl.data.IntValue;

/**
 * The dock station UART device interface
 */
public interface UDockPort extends IInterface {
    /**
     * Service-side base class: a subclass implements the eight port methods, and onTransact
     * unpacks each Parcel and dispatches to them, then packs results and output objects into the
     * reply.
     */
    abstract class Stub extends Binder implements UDockPort {
        /**
         * Token checked by enforceInterface at the start of every call and used by attachInterface
         * and queryLocalInterface; client and service must use the same string.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.dock.serialport.UDockPort";

        /**
         * Codes one through eight identify the methods on the wire. Both sides must use the same
         * numbers, so changing or reordering them breaks clients built against the current values.
         */
        public static final int TRANSACTION_open = 1;

        public static final int TRANSACTION_close = 2;

        public static final int TRANSACTION_updateConfig = 3;

        public static final int TRANSACTION_write = 4;

        public static final int TRANSACTION_read = 5;

        public static final int TRANSACTION_isBufferEmpty = 6;

        public static final int TRANSACTION_clearBuffer = 7;

        public static final int TRANSACTION_controlTransfer = 8;

        /**
         * Registers this object so asInterface in the same process returns it directly rather than
         * a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when one is registered under
         * DESCRIPTOR, and otherwise a fresh Proxy that forwards every call over the binder.
         */
        public static UDockPort asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof UDockPort) {
                return (UDockPort) iInterface;
            }

            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Descriptor query from the framework; no token is sent, so enforceInterface is
                // skipped.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_open: {
                    // Checks and skips the token so the argument reads below start at the right
                    // position.
                    data.enforceInterface(DESCRIPTOR);
                    // Three ints in the order Proxy.open writes them: baud rate, data bits,
                    // parity.
                    int baudRate = data.readInt();
                    int dataBits = data.readInt();
                    int parity = data.readInt();

                    int result = this.open(baudRate, dataBits, parity);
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
                case TRANSACTION_updateConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same three-int layout as open, read in the same order.
                    int baudRate = data.readInt();
                    int dataBits = data.readInt();
                    int parity = data.readInt();
                    int result = this.updateConfig(baudRate, dataBits, parity);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_write: {
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray allocates a new array from the length-prefixed bytes. The
                    // size follows as its own int, so the service receives both the array and the
                    // count the caller gave.
                    byte[] buf = data.createByteArray();
                    int size = data.readInt();

                    int result = this.write(buf, size);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_read: {
                    data.enforceInterface(DESCRIPTOR);
                    // Only size and then timeout are sent. The caller's buffer contents never
                    // cross, so the service fills a fresh BytesValue created here.
                    int size = data.readInt();
                    BytesValue outBuffer = new BytesValue();
                    int timeout = data.readInt();
                    int result = this.read(size, outBuffer, timeout);
                    reply.writeNoException();
                    // Reply layout: exception header, int result, flag 1, then the buffer's
                    // fields.
                    reply.writeInt(result);
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, since the buffer goes
                    // back as an output.
                    outBuffer.writeToParcel(reply, 1);
                    return true;
                }
                case TRANSACTION_isBufferEmpty: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isBufferEmpty();
                    reply.writeNoException();
                    // The boolean travels as 1 or 0; Proxy maps any non-zero int back to true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_clearBuffer: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = this.clearBuffer();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_controlTransfer: {
                    data.enforceInterface(DESCRIPTOR);
                    // Four setup-packet ints, then the optional buffer behind a null flag, then
                    // length, matching Proxy's write order.
                    int requestType = data.readInt();
                    int request = data.readInt();
                    int value = data.readInt();
                    int index = data.readInt();
                    BytesValue bytes;
                    if (0 != data.readInt()) {
                        bytes = BytesValue.CREATOR.createFromParcel(data);
                    } else {
                        bytes = null;
                    }
                    int length = data.readInt();

                    // result is output only: the service fills this fresh IntValue, and the
                    // caller's value is never sent.
                    IntValue result = new IntValue();
                    int ret = this.controlTransfer(requestType, request, value, index, bytes, length, result);
                    reply.writeNoException();
                    reply.writeInt(ret);
                    // The buffer is sent back only if one arrived. For a null argument the flag is
                    // 0, so Proxy does not read into it. Example reply with a buffer: ret, 1,
                    // buffer fields, 1, IntValue fields.
                    if (null != bytes) {
                        reply.writeInt(1);
                        bytes.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    reply.writeInt(1);
                    result.writeToParcel(reply, 1);
                    return true;
                }
            }
            // Unknown codes go to Binder, which returns false for codes it does not handle; Proxy
            // treats that false status as the trigger for its fallback.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The first non-null impl wins. With none set, setDefaultImpl(a) returns true; any later
         * call returns false and leaves a in place; null returns false and does not clear it.
         */
        public static boolean setDefaultImpl(UDockPort impl) {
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

        public static UDockPort getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Client side. Every method obtains two Parcels, writes the token and its arguments, makes
         * a blocking transact with flags 0, and recycles both Parcels in finally on every path,
         * including the early returns through the default implementation.
         */
        public static class Proxy implements UDockPort {
            private IBinder mRemote;

            /**
             * Process-wide and shared by all Proxy instances; written only through
             * Stub.setDefaultImpl.
             */
            public static UDockPort sDefaultImpl;

            public Proxy(IBinder binder) {
                mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this object, so passing the Proxy on sends
                // the original service reference.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int open(int baudRate, int dataBits, int parity) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Must stay in the order baud rate, data bits, parity, which is the order Stub
                    // reads them.
                    data.writeInt(baudRate);
                    data.writeInt(dataBits);
                    data.writeInt(parity);

                    boolean status = mRemote.transact(Stub.TRANSACTION_open, data, reply, 0);
                    // A false status means the service did not handle this code. If a default
                    // implementation is registered, it answers and the reply is never read.
                    if (!status && null != getDefaultImpl()) {
                        return getDefaultImpl().open(baudRate, dataBits, parity);
                    }
                    // Rethrows any exception the service wrote; otherwise it consumes the header
                    // so that readInt returns the result.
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
                    if (!status && null != getDefaultImpl()) {
                        return getDefaultImpl().close();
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
            public int updateConfig(int baudRate, int dataBits, int parity) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(baudRate);
                    data.writeInt(dataBits);
                    data.writeInt(parity);
                    boolean status = mRemote.transact(Stub.TRANSACTION_updateConfig, data, reply, 0);
                    if (!status && null != getDefaultImpl()) {
                        return getDefaultImpl().updateConfig(baudRate, dataBits, parity);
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
            public int write(byte[] buf, int size) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes a length and then the bytes, or a negative length for a null array,
                    // which createByteArray on the other side returns as null.
                    data.writeByteArray(buf);
                    data.writeInt(size);

                    boolean status = mRemote.transact(Stub.TRANSACTION_write, data, reply, 0);
                    if (!status && null != getDefaultImpl()) {
                        return getDefaultImpl().write(buf, size);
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
            public int read(int size, BytesValue outBuffer, int timeout) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Size then timeout; no buffer data is sent because the service fills its own.
                    data.writeInt(size);
                    data.writeInt(timeout);
                    boolean status = mRemote.transact(Stub.TRANSACTION_read, data, reply, 0);
                    if (!status && null != getDefaultImpl()) {
                        // In the fallback, the caller's outBuffer goes straight to the default
                        // implementation, which fills it directly or leaves it as it is.
                        return getDefaultImpl().read(size, outBuffer, timeout);
                    }
                    reply.readException();
                    result = reply.readInt();
                    // The service shown always writes flag 1 here, so the bytes are read into the
                    // caller's outBuffer in place; that means the caller needs to pass a non-null
                    // BytesValue.
                    if (0 != reply.readInt()) {
                        outBuffer.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean isBufferEmpty() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Starts false, so a 0 in the reply leaves the result false.
                boolean result = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = mRemote.transact(Stub.TRANSACTION_isBufferEmpty, data, reply, 0);
                    if (!status && null != getDefaultImpl()) {
                        return getDefaultImpl().isBufferEmpty();
                    }
                    reply.readException();
                    // Any non-zero int counts as true, matching the 1 or 0 that Stub writes.
                    if (0 != reply.readInt()) {
                        result = true;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public int clearBuffer() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean status = mRemote.transact(Stub.TRANSACTION_clearBuffer, data, reply, 0);
                    if (!status && null != getDefaultImpl()) {
                        return getDefaultImpl().clearBuffer();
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
            public int controlTransfer(int requestType, int request, int value, int index, BytesValue bytes, int length, IntValue result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int ret;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(requestType);
                    data.writeInt(request);
                    data.writeInt(value);
                    data.writeInt(index);
                    // Null-flag encoding that Stub expects: 1 and the buffer's fields, or only 0
                    // when bytes is null.
                    if (null != bytes) {
                        data.writeInt(1);
                        // Flag 0 because the buffer goes out as an argument; it comes back under
                        // the return-value flag.
                        bytes.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // length is written after the buffer, not before, because Stub reads it last.
                    data.writeInt(length);

                    boolean status = mRemote.transact(Stub.TRANSACTION_controlTransfer, data, reply, 0);
                    if (!status && null != getDefaultImpl()) {
                        return getDefaultImpl().controlTransfer(requestType, request, value, index, bytes, length, result);
                    }
                    reply.readException();
                    // Reads in Stub's write order: ret, then the buffer flag and fields, then the
                    // result flag and fields.
                    ret = reply.readInt();
                    // Stub writes flag 0 when it received a null buffer, so readFromParcel runs
                    // only when the caller passed a BytesValue, which is then overwritten in
                    // place.
                    if (0 != reply.readInt()) {
                        bytes.readFromParcel(reply);
                    }

                    // Stub always writes 1 here, so the caller's IntValue is filled in place and
                    // needs to be non-null.
                    if (0 != reply.readInt()) {
                        result.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return ret;
            }
        }
    }

    /**
     * Does nothing: every int method returns 0, isBufferEmpty returns false, read and
     * controlTransfer leave their output objects untouched, and asBinder returns null. It can be
     * registered with Stub.setDefaultImpl so calls the service does not handle still return.
     */
    class Default implements UDockPort {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public int open(int baudRate, int dataBits, int parity) {
            return 0;
        }

        @Override
        public int close() {
            return 0;
        }

        @Override
        public int updateConfig(int baudRate, int dataBits, int parity) {
            return 0;
        }

        @Override
        public int write(byte[] buf, int size) {
            return 0;
        }

        @Override
        public int read(int size, BytesValue outBuffer, int timeout) {
            return 0;
        }

        @Override
        public boolean isBufferEmpty() {
            return false;
        }

        @Override
        public int clearBuffer() {
            return 0;
        }

        @Override
        public int controlTransfer(int requestType, int request, int value, int index, BytesValue bytes, int length, IntValue result) {
            return 0;
        }
    }

    /**
     * open the UDockPort device
     *
     * @param baudRate baud rate
     * @param dataBits data bits
     * @param parity   parity
     * @return method execute result
     * @throws RemoteException if the remote call fails
     */
    int open(int baudRate, int dataBits, int parity) throws RemoteException;

    /**
     * close the UDockPort device
     *
     * @return method execute result
     * @throws RemoteException if the remote call fails
     */
    int close() throws RemoteException;

    /**
     * update the UDockPort device configuration
     *
     * @param baudRate baud rate
     * @param dataBits data bits
     * @param parity   parity
     * @return method execute result
     * @throws RemoteException if the remote call fails
     */
    int updateConfig(int baudRate, int dataBits, int parity) throws RemoteException;

    /**
     * write data to the UDockPort device
     *
     * @param buf  buffer of the data to write
     * @param size buffer size
     * @return method execute result
     * @throws RemoteException if the remote call fails
     */
    int write(byte[] buf, int size) throws RemoteException;

    /**
     * read data from the UDockPort device
     *
     * @param size      wait buffer size
     * @param outBuffer read buffer
     * @param timeout   read timeout
     * @return method execute result
     * @throws RemoteException if the remote call fails
     */
    int read(int size, BytesValue outBuffer, int timeout) throws RemoteException;

    /**
     * query whether the receive buffer is empty
     *
     * @return check result
     * @throws RemoteException if the remote call fails
     */
    boolean isBufferEmpty() throws RemoteException;

    /**
     * clear the received data buffer
     *
     * @return method execute result
     * @throws RemoteException if the remote call fails
     */
    int clearBuffer() throws RemoteException;

    /**
     * perform a USB control transfer
     *
     * @param requestType requestType field for setup packet
     * @param request     request field for setup packet
     * @param value       value field for setup packet
     * @param index       index field for setup packet
     * @param bytes       data buffer for the transfer
     * @param length      length field for control transfer data
     * @param result      output value filled by the service
     * @return method execute result
     * @throws RemoteException if the remote call fails
     */
    int controlTransfer(int requestType, int request, int value, int index,
                        BytesValue bytes, int length, IntValue result) throws RemoteException;
}
