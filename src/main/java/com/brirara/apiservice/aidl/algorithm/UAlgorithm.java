/*
 * Defines a Binder interface for cryptographic work: symmetric ciphers and MACs driven by a key id
 * and key bytes, hashes, random bytes, and RSA and SM2 key operations, each returning an int
 * status and usually filling a BytesValue or key object. A caller gets an implementation from
 * Stub.asInterface, which returns the Stub subclass itself in the same process and otherwise a
 * Proxy that writes the arguments into a Parcel, sends them under a numbered transaction code, and
 * reads back the status and any output objects. On the serving side Stub.onTransact reads the same
 * fields in the same order, creates fresh output objects, calls the abstract method and writes the
 * results back. The field order of each Proxy method must match the matching onTransact case, and
 * both sides must agree on the TRANSACTION_ numbers. Proxy.sDefaultImpl, normally set once through
 * setDefaultImpl, receives a call whenever transact reports that the remote side did not handle
 * it.
 */
package com.brirara.apiservice.aidl.algorithm;

import android.os.IBinder;

import com.brirara.apiservice.aidl.data.BytesValue;

/**
 * 算法接口
 */
public interface UAlgorithm extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.brirara.apiservice.aidl.algorithm.UAlgorithm {
        /**
         * Interface token that each Proxy request writes first and every onTransact case checks
         * with enforceInterface; the Stub constructor also registers itself under it, so
         * asInterface can find an in-process instance. If the two sides ever disagree on this
         * string, enforceInterface throws on every call.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.algorithm.UAlgorithm";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Attaching this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface return it directly, so in-process callers invoke the methods with no
            // parceling at all and receive the same output objects they passed in.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.brirara.apiservice.aidl.algorithm.UAlgorithm interface,
         * generating a proxy if needed.
         */
        public static com.brirara.apiservice.aidl.algorithm.UAlgorithm asInterface(android.os.IBinder obj) {
            // A null binder gives a null result rather than a Proxy, so callers must check the
            // return value before making any call.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns the interface attached in the Stub constructor only when
            // the binder belongs to this process; for a binder from another process it returns
            // null and the code falls through to build a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.brirara.apiservice.aidl.algorithm.UAlgorithm))) {
                return ((com.brirara.apiservice.aidl.algorithm.UAlgorithm) iin);
            }
            // Remote case: every call on the returned Proxy is marshalled into a transaction on
            // obj. A new Proxy is built on each asInterface call; nothing is cached here.
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The Stub is its own binder, so the service can hand this object out directly when a
            // client binds.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int fla)
                throws android.os.RemoteException {
            // code selects the method. The TRANSACTION_ constants are FIRST_CALL_TRANSACTION plus
            // an index, and FIRST_CALL_TRANSACTION is 1, so for example code 8 (1 + 7) reaches the
            // SHA1 case and code 20 reaches sm2VerifyEnd.
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's request for the interface name;
                // replying with DESCRIPTOR is what lets getInterfaceDescriptor on a remote binder
                // report it.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_TDES: {
                    // Throws if the token the caller wrote differs from DESCRIPTOR, so a request
                    // built for another interface is never read as TDES arguments.
                    data.enforceInterface(DESCRIPTOR);
                    final long _arg0;
                    // Read order must mirror Proxy.TDES exactly: key id as a long, key bytes, then
                    // input bytes. createByteArray gives null when the sender wrote a null array,
                    // so the implementation must cope with null key or input.
                    _arg0 = data.readLong();
                    final byte[] _arg1;
                    _arg1 = data.createByteArray();
                    final byte[] _arg2;
                    _arg2 = data.createByteArray();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg3;
                    // The output holder is made here rather than read from the request, because
                    // the Proxy sends nothing for it; the implementation fills this fresh object
                    // and it is then written into the reply.
                    _arg3 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.TDES(_arg0, _arg1, _arg2, _arg3);
                    // writeNoException puts the no-exception header first; the Proxy's
                    // readException consumes it before reading the status, so it must precede the
                    // int.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // The 1 marks a present output object. The Proxy reads this int and calls
                    // readFromParcel only when it is non-zero; because the Stub always writes 1,
                    // the output is sent back even when the status reports a failure.
                    reply.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is being
                    // returned, which parcelables that honour the flag may use to release
                    // resources after writing.
                    _arg3.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_AES: {
                    data.enforceInterface(DESCRIPTOR);
                    final long _arg0;
                    // Same layout as TDES: key id long, key bytes and input bytes, with the result
                    // holder created locally; only the method called differs.
                    _arg0 = data.readLong();
                    final byte[] _arg1;
                    _arg1 = data.createByteArray();
                    final byte[] _arg2;
                    _arg2 = data.createByteArray();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg3;
                    _arg3 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.AES(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg3.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_SMS4: {
                    data.enforceInterface(DESCRIPTOR);
                    final long _arg0;
                    // Key id, key and input are read in the same order as the TDES and AES cases,
                    // matching Proxy.SMS4.
                    _arg0 = data.readLong();
                    final byte[] _arg1;
                    _arg1 = data.createByteArray();
                    final byte[] _arg2;
                    _arg2 = data.createByteArray();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg3;
                    _arg3 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.SMS4(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg3.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_SMS4CalculateMac: {
                    data.enforceInterface(DESCRIPTOR);
                    final long _arg0;
                    // The MAC case shares the cipher layout, so Proxy.SMS4CalculateMac must write
                    // key id, key and data in this order.
                    _arg0 = data.readLong();
                    final byte[] _arg1;
                    _arg1 = data.createByteArray();
                    final byte[] _arg2;
                    _arg2 = data.createByteArray();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg3;
                    _arg3 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.SMS4CalculateMac(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg3.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_SM3: {
                    data.enforceInterface(DESCRIPTOR);
                    final byte[] _arg0;
                    // SM3 sends only one array, with no key id or key, so the request is just the
                    // token followed by the data.
                    _arg0 = data.createByteArray();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg1;
                    _arg1 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.SM3(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg1.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_calcMAC: {
                    data.enforceInterface(DESCRIPTOR);
                    final long _arg0;
                    // calcMAC reads key id, key and data like the cipher cases; the returned
                    // holder carries the MAC bytes the implementation produced.
                    _arg0 = data.readLong();
                    final byte[] _arg1;
                    _arg1 = data.createByteArray();
                    final byte[] _arg2;
                    _arg2 = data.createByteArray();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg3;
                    _arg3 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.calcMAC(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg3.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_getRandom: {
                    data.enforceInterface(DESCRIPTOR);
                    final int _arg0;
                    // The requested length arrives as a plain int and is passed on unchecked, so
                    // how zero or negative lengths are treated is left to the implementation.
                    _arg0 = data.readInt();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg1;
                    _arg1 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.getRandom(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg1.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_SHA1: {
                    data.enforceInterface(DESCRIPTOR);
                    final byte[] _arg0;
                    // The three hash cases differ only in the method called: each reads one array
                    // and returns the status plus one BytesValue.
                    _arg0 = data.createByteArray();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg1;
                    _arg1 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.SHA1(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg1.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_SHA256: {
                    data.enforceInterface(DESCRIPTOR);
                    final byte[] _arg0;
                    // Same layout as SHA1: one input array in, status and one output holder back.
                    _arg0 = data.createByteArray();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg1;
                    _arg1 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.SHA256(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg1.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_SHA512: {
                    data.enforceInterface(DESCRIPTOR);
                    final byte[] _arg0;
                    // Same layout as SHA1 and SHA256, routed to SHA512.
                    _arg0 = data.createByteArray();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg1;
                    _arg1 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.SHA512(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg1.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_RSAPublicCalc: {
                    data.enforceInterface(DESCRIPTOR);
                    final RSAPublicKey _arg0;
                    // The Proxy writes 1 before a present key and 0 for a null key, so this int
                    // decides between rebuilding the key through its CREATOR and passing null to
                    // the implementation. The data array is read only after the key bytes are
                    // consumed.
                    if ((0 != data.readInt())) {
                        _arg0 = RSAPublicKey.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    final byte[] _arg1;
                    _arg1 = data.createByteArray();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg2;
                    _arg2 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.RSAPublicCalc(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg2.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_RSAPrivateCalc: {
                    data.enforceInterface(DESCRIPTOR);
                    final com.brirara.apiservice.aidl.algorithm.RSAPrivateKey _arg0;
                    // Same presence marker as the public-key case: non-zero means an RSAPrivateKey
                    // follows and is rebuilt by its CREATOR, zero means the implementation
                    // receives null.
                    if ((0 != data.readInt())) {
                        _arg0 = RSAPrivateKey.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    final byte[] _arg1;
                    _arg1 = data.createByteArray();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg2;
                    _arg2 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.RSAPrivateCalc(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg2.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_generateRSAKey: {
                    data.enforceInterface(DESCRIPTOR);
                    final int _arg0;
                    // Modulus then public exponent arrive as two ints in that order; if
                    // Proxy.generateRSAKey and this case ever disagreed, each value would be
                    // passed as the other.
                    _arg0 = data.readInt();
                    final int _arg1;
                    _arg1 = data.readInt();
                    final com.brirara.apiservice.aidl.algorithm.RSAPrivateKey _arg2;
                    // The key is output only: a new empty RSAPrivateKey is handed to
                    // generateRSAKey to fill and is then parceled back behind its presence marker.
                    _arg2 = new com.brirara.apiservice.aidl.algorithm.RSAPrivateKey();
                    int _result = this.generateRSAKey(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg2.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_genSm2Keys: {
                    data.enforceInterface(DESCRIPTOR);
                    final int _arg0;
                    _arg0 = data.readInt();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg1;
                    // Two output holders, public key first and private key second. The reply
                    // carries a marker and an object for each in that order, and Proxy.genSm2Keys
                    // reads them back in the same order.
                    _arg1 = new com.brirara.apiservice.aidl.data.BytesValue();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg2;
                    _arg2 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.genSm2Keys(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg1.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    reply.writeInt(1);
                    _arg2.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_sm2SetVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    final long _arg0;
                    _arg0 = data.readLong();
                    // sm2SetVersion has no output object, so the reply holds only the no-exception
                    // header and the status int.
                    int _result = this.sm2SetVersion(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sm2Encrypt: {
                    data.enforceInterface(DESCRIPTOR);
                    final byte[] _arg0;
                    // Public key first, then the plaintext, matching the write order in
                    // Proxy.sm2Encrypt.
                    _arg0 = data.createByteArray();
                    final byte[] _arg1;
                    _arg1 = data.createByteArray();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg2;
                    _arg2 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.sm2Encrypt(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg2.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_sm2Decrypt: {
                    data.enforceInterface(DESCRIPTOR);
                    final byte[] _arg0;
                    // Private key first, then the ciphertext, matching Proxy.sm2Decrypt.
                    _arg0 = data.createByteArray();
                    final byte[] _arg1;
                    _arg1 = data.createByteArray();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg2;
                    _arg2 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.sm2Decrypt(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg2.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_sm2SignHash: {
                    data.enforceInterface(DESCRIPTOR);
                    final byte[] _arg0;
                    // Three arrays in the order private key, hash, user id; this differs from
                    // sm2SignEnd, which takes no user id.
                    _arg0 = data.createByteArray();
                    final byte[] _arg1;
                    _arg1 = data.createByteArray();
                    final byte[] _arg2;
                    _arg2 = data.createByteArray();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg3;
                    _arg3 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.sm2SignHash(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg3.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_sm2SignEnd: {
                    data.enforceInterface(DESCRIPTOR);
                    final byte[] _arg0;
                    // Private key then data, with the signature returned in the created holder.
                    _arg0 = data.createByteArray();
                    final byte[] _arg1;
                    _arg1 = data.createByteArray();
                    final com.brirara.apiservice.aidl.data.BytesValue _arg2;
                    _arg2 = new com.brirara.apiservice.aidl.data.BytesValue();
                    int _result = this.sm2SignEnd(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg2.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_sm2VerifyEnd: {
                    data.enforceInterface(DESCRIPTOR);
                    final byte[] _arg0;
                    _arg0 = data.createByteArray();
                    final byte[] _arg1;
                    _arg1 = data.createByteArray();
                    final byte[] _arg2;
                    _arg2 = data.createByteArray();
                    // Verification reports only through the status int; there is no output object,
                    // so the reply has just the header and that int.
                    int _result = this.sm2VerifyEnd(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                default: {
                    // Binder.onTransact handles the framework's own codes and returns false for
                    // any it does not know; that false is what the caller's transact sees, and it
                    // is what makes a Proxy fall back to getDefaultImpl.
                    return super.onTransact(code, data, reply, fla);
                }
            }
        }

        /**
         * Client side used when the binder lives in another process. Each method obtains two
         * pooled Parcels, writes DESCRIPTOR and the arguments, makes a blocking transaction, then
         * reads the exception header, the int status and any output objects, recycling both
         * Parcels in a finally block.
         */
        public static class Proxy implements UAlgorithm {
            /**
             * Fallback shared by every Proxy in the process, consulted only when transact returns
             * false; setDefaultImpl and getDefaultImpl on Stub read and write it.
             */
            public static com.brirara.apiservice.aidl.algorithm.UAlgorithm sDefaultImpl;
            /**
             * Binder of the remote Stub; every call is sent through it and asBinder hands it back.
             */
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the remote binder rather than this Proxy, so passing the result to
                // asInterface again yields an equivalent Proxy for the same remote object.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                // Answers from the local constant without any transaction; it does not ask the
                // remote side what it implements.
                return DESCRIPTOR;
            }

            /**
             * Triple Data Encryption Standard (TDES) algorithm.
             *
             * @param key          key data to be used by the tdes algorithm.
             * @param input        data to be decrypted/encrypted by the algorithm
             * @param result       decrypted/encrypted data.
             */
            @Override
            public int TDES(long keyId, byte[] key, byte[] input, com.brirara.apiservice.aidl.data.BytesValue result)
                    throws android.os.RemoteException {
                // Parcels come from a pool, and both are recycled in finally on every path,
                // including the early return to the default implementation and any thrown
                // exception, so neither may be kept after the method returns.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    // The token must be written before any argument, because the Stub's
                    // enforceInterface reads it first.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Write order key id, key, input matches the TRANSACTION_TDES case in
                    // onTransact; a null key or input is sent as a null array and arrives as null.
                    _data.writeLong(keyId);
                    _data.writeByteArray(key);
                    _data.writeByteArray(input);

                    // Flags 0 make the call synchronous: this thread blocks until the remote
                    // onTransact has run the cipher and filled the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_TDES, _data, _reply, 0);
                    // A false return means the remote side did not handle the code. If a default
                    // implementation is registered the call goes to it with the same arguments and
                    // its value is returned directly; the finally block still recycles both
                    // Parcels.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().TDES(keyId, key, input, result);
                    }
                    // Rethrows here any exception the remote side recorded in the reply header,
                    // before the status int is read.
                    _reply.readException();
                    // The status is the implementation's return value passed through unchanged;
                    // its meaning is decided by the implementation, not by this class.
                    _result = _reply.readInt();
                    // result must be non-null when the marker is non-zero, because the reply is
                    // read into the caller's own object instead of a new one.
                    if ((0 != _reply.readInt())) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Advanced Encryption Standard (AES) algorithm.
             *
             * @param key          key data to be used by the aes algorithm.
             * @param input        data to be decrypted/encrypted by the algorithm
             * @param result       decrypted/encrypted data.
             */
            @Override
            public int AES(long keyId, byte[] key, byte[] input, com.brirara.apiservice.aidl.data.BytesValue result)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(keyId);
                    _data.writeByteArray(key);
                    _data.writeByteArray(input);
                    // Same request layout and fallback as TDES; only the transaction code differs,
                    // so the code constant decides which cipher runs.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_AES, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().AES(keyId, key, input, result);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sm4 algorithm.
             *
             * @param key          key data to be used by the sm4 algorithm.
             * @param input        data to be decrypted/encrypted by the algorithm
             * @param result       decrypted/encrypted data.
             */
            @Override
            public int SMS4(long keyId, byte[] key, byte[] input, com.brirara.apiservice.aidl.data.BytesValue result)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(keyId);
                    _data.writeByteArray(key);
                    _data.writeByteArray(input);
                    // Parcel layout identical to TDES and AES; TRANSACTION_SMS4 routes it to the
                    // SMS4 case.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_SMS4, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().SMS4(keyId, key, input, result);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sm4 MAC calculation.
             *
             * @param key          key data to be used by the sm4 algorithm.
             * @param input        data for MAC calculation
             * @param result       MAC result.
             */
            @Override
            public int SMS4CalculateMac(long keyId, byte[] key, byte[] input, com.brirara.apiservice.aidl.data.BytesValue result)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(keyId);
                    _data.writeByteArray(key);
                    _data.writeByteArray(input);
                    // Same layout as the cipher calls, sent under its own code so onTransact calls
                    // SMS4CalculateMac instead of SMS4.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_SMS4CalculateMac, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().SMS4CalculateMac(keyId, key, input, result);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * SM3 hash value calculation.
             *
             * @param data   data to be calculated
             * @param result result
             */
            @Override
            public int SM3(byte[] data, com.brirara.apiservice.aidl.data.BytesValue result)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the data array is sent for SM3; the digest comes back in result.
                    _data.writeByteArray(data);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_SM3, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().SM3(data, result);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * MAC calculation.
             *
             * @param data   data for MAC calculation
             * @param result result
             */
            @Override
            public int calcMAC(long keyId, byte[] key, byte[] data, com.brirara.apiservice.aidl.data.BytesValue result)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Key id, key and data go in the same order as the cipher methods, which the
                    // TRANSACTION_calcMAC case reads back.
                    _data.writeLong(keyId);
                    _data.writeByteArray(key);
                    _data.writeByteArray(data);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_calcMAC, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().calcMAC(keyId, key, data, result);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Obtaining random numbers.
             *
             * @param length      length in byte.
             * @param randomBytes random bytes.
             */
            @Override
            public int getRandom(int length, com.brirara.apiservice.aidl.data.BytesValue randomBytes)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the requested length is sent; randomBytes carries nothing out and is
                    // filled from the reply.
                    _data.writeInt(length);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getRandom, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getRandom(length, randomBytes);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        randomBytes.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * SHA-1 hash value calculation.
             *
             * @param inData     data to be calculated.
             * @param resultData result.
             */
            @Override
            public int SHA1(byte[] inData, com.brirara.apiservice.aidl.data.BytesValue resultData)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(inData);
                    // The three hash methods share one layout: token, one array, then status and
                    // one output read back; only the transaction code chooses the digest.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_SHA1, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().SHA1(inData, resultData);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        resultData.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * SHA-256 hash value calculation.
             *
             * @param inData     data to be calculated.
             * @param resultData result.
             */
            @Override
            public int SHA256(byte[] inData, com.brirara.apiservice.aidl.data.BytesValue resultData)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(inData);
                    // Same layout as SHA1, sent under TRANSACTION_SHA256.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_SHA256, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().SHA256(inData, resultData);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        resultData.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * SHA-512 hash value calculation.
             *
             * @param inData     data to be calculated.
             * @param resultData result.
             */
            @Override
            public int SHA512(byte[] inData, com.brirara.apiservice.aidl.data.BytesValue resultData)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(inData);
                    // Same layout as SHA1 and SHA256, sent under TRANSACTION_SHA512.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_SHA512, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().SHA512(inData, resultData);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        resultData.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int RSAPublicCalc(com.brirara.apiservice.aidl.algorithm.RSAPublicKey rsaPublicKey, byte[] data, com.brirara.apiservice.aidl.data.BytesValue resultData)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The 1 or 0 written before the key lets a null key cross the process
                    // boundary; onTransact reads the same int to decide whether to call
                    // RSAPublicKey.CREATOR.
                    if ((rsaPublicKey != null)) {
                        _data.writeInt(1);
                        // Flag 0 marks the key as a plain argument rather than a return value.
                        rsaPublicKey.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeByteArray(data);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_RSAPublicCalc, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().RSAPublicCalc(rsaPublicKey, data, resultData);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        resultData.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int RSAPrivateCalc(RSAPrivateKey rsaPrivateKey, byte[] data, BytesValue resultData) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same presence marker scheme as RSAPublicCalc, so a null private key reaches
                    // the implementation as null.
                    if ((rsaPrivateKey != null)) {
                        _data.writeInt(1);
                        rsaPrivateKey.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeByteArray(data);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_RSAPrivateCalc, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().RSAPrivateCalc(rsaPrivateKey, data, resultData);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        resultData.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int generateRSAKey(int modulus, int publicExponent, com.brirara.apiservice.aidl.algorithm.RSAPrivateKey privateKey)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the two ints are sent; privateKey is an output and its current contents
                    // are not transmitted.
                    _data.writeInt(modulus);
                    _data.writeInt(publicExponent);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_generateRSAKey, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().generateRSAKey(modulus, publicExponent, privateKey);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        // The generated key is read into the caller's privateKey object, so the
                        // caller must pass a non-null instance.
                        privateKey.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int genSm2Keys(int flag, com.brirara.apiservice.aidl.data.BytesValue publicKey, com.brirara.apiservice.aidl.data.BytesValue privateKey)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the flag is sent; both key holders are outputs filled from the reply.
                    _data.writeInt(flag);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_genSm2Keys, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().genSm2Keys(flag, publicKey, privateKey);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    // The first marker belongs to the public key, matching the order the Stub
                    // wrote them.
                    if ((0 != _reply.readInt())) {
                        publicKey.readFromParcel(_reply);
                    }
                    // The second marker belongs to the private key; reading the pair in another
                    // order would parse key bytes as a marker.
                    if ((0 != _reply.readInt())) {
                        privateKey.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Set sm2 version.
             *
             * @param version sm2 version
             */
            @Override
            public int sm2SetVersion(long version) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(version);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_sm2SetVersion, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().sm2SetVersion(version);
                    }
                    // No output object follows the status, so nothing more is read from the reply.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * SM2 algorithm public key encryption.
             *
             * @param publicKey          public key.
             * @param inData             data to be encrypted.
             * @param encryptedDataWithQ encrypted data.
             */
            @Override
            public int sm2Encrypt(byte[] publicKey, byte[] inData, com.brirara.apiservice.aidl.data.BytesValue encryptedDataWithQ)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Public key then plaintext, in the order the TRANSACTION_sm2Encrypt case
                    // reads them.
                    _data.writeByteArray(publicKey);
                    _data.writeByteArray(inData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_sm2Encrypt, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().sm2Encrypt(publicKey, inData, encryptedDataWithQ);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        encryptedDataWithQ.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * SM2 algorithm private key decryption.
             *
             * @param privateKey      private key.
             * @param inEncryptedData encrypted data to be decrypted.
             * @param decryptedData   decrypted data.
             */
            @Override
            public int sm2Decrypt(byte[] privateKey, byte[] inEncryptedData, com.brirara.apiservice.aidl.data.BytesValue decryptedData)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Private key then ciphertext, as the TRANSACTION_sm2Decrypt case expects.
                    _data.writeByteArray(privateKey);
                    _data.writeByteArray(inEncryptedData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_sm2Decrypt, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().sm2Decrypt(privateKey, inEncryptedData, decryptedData);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        decryptedData.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * SM2 algorithm signature.
             *
             * @param privateKey    private key.
             * @param inHash        hash data.
             * @param userId        user id.
             * @param outSignature  signature data.
             */
            @Override
            public int sm2SignHash(byte[] privateKey, byte[] inHash, byte[] userId, com.brirara.apiservice.aidl.data.BytesValue outSignature)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Private key, hash and user id in that order, matching the three
                    // createByteArray calls in onTransact.
                    _data.writeByteArray(privateKey);
                    _data.writeByteArray(inHash);
                    _data.writeByteArray(userId);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_sm2SignHash, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().sm2SignHash(privateKey, inHash, userId, outSignature);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        outSignature.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * SM2 algorithm signature.
             *
             * @param privateKey    private key.
             * @param inData        Data to be calculated
             * @param outSignature  signature data.
             */
            @Override
            public int sm2SignEnd(byte[] privateKey, byte[] inData, com.brirara.apiservice.aidl.data.BytesValue outSignature)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Private key then data; unlike sm2SignHash no user id is sent.
                    _data.writeByteArray(privateKey);
                    _data.writeByteArray(inData);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_sm2SignEnd, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().sm2SignEnd(privateKey, inData, outSignature);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        outSignature.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * SM2 algorithm verify.
             *
             * @param publicKey
             *                     public key.
             * @param inData
             *                      Data to be calculated
             * @param signature
             *                     signature data.
             */
            @Override
            public int sm2VerifyEnd(byte[] publicKey, byte[] inData, byte[] signature)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Public key, data and signature in the order the TRANSACTION_sm2VerifyEnd
                    // case reads them.
                    _data.writeByteArray(publicKey);
                    _data.writeByteArray(inData);
                    _data.writeByteArray(signature);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_sm2VerifyEnd, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().sm2VerifyEnd(publicKey, inData, signature);
                    }
                    _reply.readException();
                    // The status int is the only result of verification; no output object is read.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Installs the fallback only when none is set yet and impl is non-null; every later call
         * returns false and leaves the first value in place, so the fallback cannot be replaced
         * through this method.
         */
        public static boolean setDefaultImpl(com.brirara.apiservice.aidl.algorithm.UAlgorithm impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Read by each Proxy method after transact returns false; null means there is no fallback.
         */
        public static com.brirara.apiservice.aidl.algorithm.UAlgorithm getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION, the first value free for user calls, so TDES is 1
         * and sm2VerifyEnd is 20. Both sides must use the same numbering, and renumbering one side
         * shifts every later call onto the wrong case.
         */
        public static final int TRANSACTION_TDES = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public static final int TRANSACTION_AES = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        public static final int TRANSACTION_SMS4 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);

        public static final int TRANSACTION_SMS4CalculateMac = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

        public static final int TRANSACTION_SM3 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);

        public static final int TRANSACTION_calcMAC = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);

        public static final int TRANSACTION_getRandom = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);

        public static final int TRANSACTION_SHA1 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);

        public static final int TRANSACTION_SHA256 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);

        public static final int TRANSACTION_SHA512 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);

        public static final int TRANSACTION_RSAPublicCalc = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);

        public static final int TRANSACTION_RSAPrivateCalc = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);

        public static final int TRANSACTION_generateRSAKey = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);

        public static final int TRANSACTION_genSm2Keys = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);

        public static final int TRANSACTION_sm2SetVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);

        public static final int TRANSACTION_sm2Encrypt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);

        public static final int TRANSACTION_sm2Decrypt = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);

        public static final int TRANSACTION_sm2SignHash = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);

        public static final int TRANSACTION_sm2SignEnd = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);

        /**
         * Highest code in use; a further method would take FIRST_CALL_TRANSACTION + 20.
         */
        public static final int TRANSACTION_sm2VerifyEnd = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    }

    /**
     * Implemented by the Stub subclass in the service; the int return travels back to Proxy
     * callers as the status, and result is the holder that is parceled into the reply.
     */
    public abstract int TDES(long keyId, byte[] key, byte[] input, com.brirara.apiservice.aidl.data.BytesValue result) throws android.os.RemoteException;

    public abstract int AES(long keyId, byte[] key, byte[] input, com.brirara.apiservice.aidl.data.BytesValue result) throws android.os.RemoteException;

    public abstract int SMS4(long keyId, byte[] key, byte[] input, com.brirara.apiservice.aidl.data.BytesValue result) throws android.os.RemoteException;

    public abstract int SMS4CalculateMac(long keyId, byte[] key, byte[] data, com.brirara.apiservice.aidl.data.BytesValue result) throws android.os.RemoteException;

    public abstract int SM3(byte[] data, com.brirara.apiservice.aidl.data.BytesValue result) throws android.os.RemoteException;

    public abstract int calcMAC(long keyId, byte[] key, byte[] data, com.brirara.apiservice.aidl.data.BytesValue result) throws android.os.RemoteException;

    /**
     * length is passed through as given; randomBytes is the holder the implementation fills.
     */
    public abstract int getRandom(int length, com.brirara.apiservice.aidl.data.BytesValue randomBytes) throws android.os.RemoteException;

    public abstract int SHA1(byte[] inData, com.brirara.apiservice.aidl.data.BytesValue resultData) throws android.os.RemoteException;

    public abstract int SHA256(byte[] inData, com.brirara.apiservice.aidl.data.BytesValue resultData) throws android.os.RemoteException;

    public abstract int SHA512(byte[] inData, com.brirara.apiservice.aidl.data.BytesValue resultData) throws android.os.RemoteException;

    /**
     * rsaPublicKey may be null, because the Proxy and Stub carry a presence marker for it.
     */
    public abstract int RSAPublicCalc(com.brirara.apiservice.aidl.algorithm.RSAPublicKey rsaPublicKey, byte[] data, com.brirara.apiservice.aidl.data.BytesValue resultData) throws android.os.RemoteException;

    public abstract int RSAPrivateCalc(RSAPrivateKey rsaPrivateKey, byte[] data, BytesValue resultData) throws android.os.RemoteException;

    /**
     * privateKey is output only: the Stub passes a new empty object and the Proxy reads the filled
     * one into the caller's instance.
     */
    public abstract int generateRSAKey(int modulus, int publicExponent, com.brirara.apiservice.aidl.algorithm.RSAPrivateKey privateKey) throws android.os.RemoteException;

    /**
     * Both BytesValue arguments are outputs, returned in the order public key then private key.
     */
    public abstract int genSm2Keys(int flag, com.brirara.apiservice.aidl.data.BytesValue publicKey, com.brirara.apiservice.aidl.data.BytesValue privateKey) throws android.os.RemoteException;

    /**
     * Returns only a status; no output object is exchanged.
     */
    public abstract int sm2SetVersion(long version) throws android.os.RemoteException;

    public abstract int sm2Encrypt(byte[] publicKey, byte[] inData, com.brirara.apiservice.aidl.data.BytesValue encryptedDataWithQ) throws android.os.RemoteException;

    public abstract int sm2Decrypt(byte[] privateKey, byte[] inEncryptedData, com.brirara.apiservice.aidl.data.BytesValue decryptedData) throws android.os.RemoteException;

    public abstract int sm2SignHash(byte[] privateKey, byte[] inHash, byte[] userId, com.brirara.apiservice.aidl.data.BytesValue outSignature) throws android.os.RemoteException;

    public abstract int sm2SignEnd(byte[] privateKey, byte[] inData, com.brirara.apiservice.aidl.data.BytesValue outSignature) throws android.os.RemoteException;

    /**
     * The outcome is carried solely by the returned int.
     */
    public abstract int sm2VerifyEnd(byte[] publicKey, byte[] inData, byte[] signature) throws android.os.RemoteException;

    /**
     * Every method returns 0 without touching its output arguments, and asBinder returns null.
     * Installed through setDefaultImpl, it makes each call the remote side does not handle return
     * 0 with the caller's outputs unchanged.
     */
    class Default implements UAlgorithm {
        @Override
        public int TDES(long keyId, byte[] key, byte[] input, BytesValue result) {
            return 0;
        }

        @Override
        public int AES(long keyId, byte[] key, byte[] input, BytesValue result) {
            return 0;
        }

        @Override
        public int SMS4(long keyId, byte[] key, byte[] input, BytesValue result) {
            return 0;
        }

        @Override
        public int SMS4CalculateMac(long keyId, byte[] key, byte[] data, BytesValue result) {
            return 0;
        }

        @Override
        public int SM3(byte[] data, BytesValue result) {
            return 0;
        }

        @Override
        public int calcMAC(long keyId, byte[] key, byte[] data, BytesValue result) {
            return 0;
        }

        @Override
        public int getRandom(int length, BytesValue randomBytes) {
            return 0;
        }

        @Override
        public int SHA1(byte[] inData, BytesValue resultData) {
            return 0;
        }

        @Override
        public int SHA256(byte[] inData, BytesValue resultData) {
            return 0;
        }

        @Override
        public int SHA512(byte[] inData, BytesValue resultData) {
            return 0;
        }

        @Override
        public int RSAPublicCalc(RSAPublicKey rsaPublicKey, byte[] data, BytesValue resultData) {
            return 0;
        }

        @Override
        public int RSAPrivateCalc(RSAPrivateKey rsaPrivateKey, byte[] data, BytesValue resultData) {
            return 0;
        }

        @Override
        public int generateRSAKey(int modulus, int publicExponent, RSAPrivateKey privateKey) {
            return 0;
        }

        @Override
        public int genSm2Keys(int flag, BytesValue publicKey, BytesValue privateKey) {
            return 0;
        }

        @Override
        public int sm2SetVersion(long version) {
            return 0;
        }

        @Override
        public int sm2Encrypt(byte[] publicKey, byte[] inData, BytesValue encryptedDataWithQ) {
            return 0;
        }

        @Override
        public int sm2Decrypt(byte[] privateKey, byte[] inEncryptedData, BytesValue decryptedData) {
            return 0;
        }

        @Override
        public int sm2SignHash(byte[] privateKey, byte[] inHash, byte[] userId, BytesValue outSignature) {
            return 0;
        }

        @Override
        public int sm2SignEnd(byte[] privateKey, byte[] inData, BytesValue outSignature) {
            return 0;
        }

        @Override
        public int sm2VerifyEnd(byte[] publicKey, byte[] inData, byte[] signature) {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            // No binder backs this object, so callers that ask it for one get null.
            return null;
        }
    }
}
