/*
 * Defines a Binder callback interface with twelve event methods and the plumbing to deliver those
 * calls across processes. A caller gets an object from Stub.asInterface: the implementation itself
 * when it lives in the same process, or otherwise a Proxy around the remote IBinder. Each Proxy
 * method writes the interface token and its arguments into a Parcel and sends it with a fixed
 * transaction code. The receiving Stub's onTransact reads the arguments back in the same order and
 * calls the real implementation. The only shared state is the static fallback handler held in
 * Proxy.sDefaultImpl, which a Proxy uses when the remote side does not handle a code.
 */
package com.brirara.apiservice.aidl.emv;

/**
 * 内核交互
 */
public interface EMVEventHandler extends android.os.IInterface {
	/**
	 * Default implementation that ignores all events.
	 */
	class Default implements com.brirara.apiservice.aidl.emv.EMVEventHandler {
		@Override
		public android.os.IBinder asBinder() {
			// Returning null means this no-op handler has no Binder of its own, so it is suited to
			// local use such as the fallback registered through setDefaultImpl.
			return null;
		}

		@Override
		public void onInitEMV() {
		}

		@Override
		public void onWaitCard(int nPort) {
		}

		@Override
		public void onCardChecked(int nResult) {
		}

		@Override
		public void onAppSelect(boolean bFirstSelect, java.util.List<com.brirara.apiservice.aidl.emv.CandidateAID> lstCandidateAID) {
		}

		@Override
		public void onFinalSelect(com.brirara.apiservice.aidl.emv.FinalData finalData) {
		}

		@Override
		public void onReadRecord(com.brirara.apiservice.aidl.emv.CardRecord cardRecord) {
		}

		@Override
		public void onCardHolderVerify(com.brirara.apiservice.aidl.emv.CVMMethod cvmMethod) {
		}

		@Override
		public void onOnlineProcess(com.brirara.apiservice.aidl.emv.TransData transData) {
		}

		@Override
		public void onEndProcess(int nResult, com.brirara.apiservice.aidl.emv.TransData transData) {
		}

		@Override
		public void onVerifyOfflinePin(int nPinTryCounter, byte[] random, com.brirara.apiservice.aidl.emv.CAPublicKey capk, com.brirara.apiservice.aidl.emv.OfflinePinVerifyResult offlinePinVerifyResult) {
		}

		@Override
		public void onObtainData(int nTag, byte[] value) {
		}

		@Override
		public void onSendOut(int outcome, byte[] sendout) {
		}
	}

	/**
	 * Base class for the receiving side: subclass it, implement the twelve callbacks, and hand the
	 * instance out as an IBinder; incoming transactions are routed to the overrides by onTransact.
	 */
	abstract class Stub extends android.os.Binder implements com.brirara.apiservice.aidl.emv.EMVEventHandler {
		private static final java.lang.String DESCRIPTOR = "com.brirara.apiservice.aidl.emv.EMVEventHandler";

		public Stub() {
			// Registering this object under the descriptor lets queryLocalInterface in asInterface
			// find it, so callers in the same process skip parceling entirely.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder, the local object itself when queryLocalInterface matches
		 * the descriptor, and otherwise a new Proxy that forwards every call through transact.
		 */
		public static com.brirara.apiservice.aidl.emv.EMVEventHandler asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.brirara.apiservice.aidl.emv.EMVEventHandler))) {
				return ((com.brirara.apiservice.aidl.emv.EMVEventHandler) iin);
			}
			return new com.brirara.apiservice.aidl.emv.EMVEventHandler.Stub.Proxy(obj);
		}

		public android.os.IBinder asBinder() {
			return this;
		}

		/**
		 * Every case must read values in exactly the order and format the matching Proxy method
		 * wrote them; a mismatch makes later reads pick up the wrong bytes.
		 */
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
			switch (code) {
				// Answers the framework's descriptor query without checking a token, because that
				// request carries none.
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_onInitEMV: {
					// Checks the token written by writeInterfaceToken on the calling side; a
					// mismatched descriptor makes the call fail before any argument is read.
					data.enforceInterface(DESCRIPTOR);
					onInitEMV();
					// Marks the reply as successful so the caller's readException returns
					// normally.
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_onWaitCard: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0;
					_arg0 = data.readInt();
					onWaitCard(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_onCardChecked: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0;
					_arg0 = data.readInt();
					onCardChecked(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_onAppSelect: {
					data.enforceInterface(DESCRIPTOR);
					boolean _arg0;
					// Booleans travel as ints: the Proxy writes 1 or 0, and any nonzero value is
					// read as true.
					_arg0 = (0 != data.readInt());
					java.util.List<com.brirara.apiservice.aidl.emv.CandidateAID> _arg1;
					// A list written with writeTypedList(null) comes back as null here, so the
					// handler must accept a null candidate list.
					_arg1 = data.createTypedArrayList(com.brirara.apiservice.aidl.emv.CandidateAID.CREATOR);
					onAppSelect(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_onFinalSelect: {
					data.enforceInterface(DESCRIPTOR);
					com.brirara.apiservice.aidl.emv.FinalData _arg0;
					// Parcelable arguments are preceded by a presence flag: 1 means the object's
					// fields follow, and 0 means the caller passed null and nothing else was
					// written.
					if ((0 != data.readInt())) {
						_arg0 = com.brirara.apiservice.aidl.emv.FinalData.CREATOR.createFromParcel(data);
					} else {
						_arg0 = null;
					}
					onFinalSelect(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_onReadRecord: {
					data.enforceInterface(DESCRIPTOR);
					com.brirara.apiservice.aidl.emv.CardRecord _arg0;
					if ((0 != data.readInt())) {
						_arg0 = com.brirara.apiservice.aidl.emv.CardRecord.CREATOR.createFromParcel(data);
					} else {
						_arg0 = null;
					}
					onReadRecord(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_onCardHolderVerify: {
					data.enforceInterface(DESCRIPTOR);
					com.brirara.apiservice.aidl.emv.CVMMethod _arg0;
					if ((0 != data.readInt())) {
						_arg0 = com.brirara.apiservice.aidl.emv.CVMMethod.CREATOR.createFromParcel(data);
					} else {
						_arg0 = null;
					}
					onCardHolderVerify(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_onOnlineProcess: {
					data.enforceInterface(DESCRIPTOR);
					com.brirara.apiservice.aidl.emv.TransData _arg0;
					if ((0 != data.readInt())) {
						_arg0 = com.brirara.apiservice.aidl.emv.TransData.CREATOR.createFromParcel(data);
					} else {
						_arg0 = null;
					}
					onOnlineProcess(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_onEndProcess: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0;
					_arg0 = data.readInt();
					com.brirara.apiservice.aidl.emv.TransData _arg1;
					if ((0 != data.readInt())) {
						_arg1 = com.brirara.apiservice.aidl.emv.TransData.CREATOR.createFromParcel(data);
					} else {
						_arg1 = null;
					}
					onEndProcess(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_onVerifyOfflinePin: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0;
					_arg0 = data.readInt();
					byte[] _arg1;
					// createByteArray reads a length and then the bytes; a null array written by
					// the Proxy is read back as null.
					_arg1 = data.createByteArray();
					com.brirara.apiservice.aidl.emv.CAPublicKey _arg2;
					if ((0 != data.readInt())) {
						_arg2 = com.brirara.apiservice.aidl.emv.CAPublicKey.CREATOR.createFromParcel(data);
					} else {
						_arg2 = null;
					}
					com.brirara.apiservice.aidl.emv.OfflinePinVerifyResult _arg3;
					// The out argument is not sent by the caller; a fresh empty result is made
					// here for the implementation to fill in.
					_arg3 = new com.brirara.apiservice.aidl.emv.OfflinePinVerifyResult();
					onVerifyOfflinePin(_arg0, _arg1, _arg2, _arg3);
					reply.writeNoException();
					// The flag 1 tells the Proxy that a result object follows; it then reads the
					// filled fields into the object its caller passed.
					reply.writeInt(1);
					_arg3.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					return true;
				}
				case TRANSACTION_onObtainData: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0;
					_arg0 = data.readInt();
					byte[] _arg1;
					_arg1 = data.createByteArray();
					onObtainData(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_onSendOut: {
					data.enforceInterface(DESCRIPTOR);
					int _arg0;
					_arg0 = data.readInt();
					byte[] _arg1;
					_arg1 = data.createByteArray();
					onSendOut(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
			}
			// Codes not listed above go to Binder's own handling, which reports them as unhandled,
			// so the calling Proxy's transact returns false.
			return super.onTransact(code, data, reply, flags);
		}

		public static class Proxy implements com.brirara.apiservice.aidl.emv.EMVEventHandler {
			/**
			 * The remote binder that all calls are sent through; asBinder returns it so the proxy
			 * can be passed on as the same binder.
			 */
			private android.os.IBinder mRemote;

			public Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			public android.os.IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			/**
			 * Every Proxy method follows this pattern: take two pooled Parcels, write the token
			 * and arguments, transact, then either use the fallback or check the reply, and always
			 * recycle both Parcels.
			 */
			public void onInitEMV() throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Flags 0 make this a two-way call that waits for the reply.
					boolean _status = mRemote.transact(Stub.TRANSACTION_onInitEMV, _data, _reply, 0);
					// transact returns false when the receiving side did not handle the code; in
					// that case a registered fallback handler runs locally instead, and without
					// one the empty reply is checked as usual.
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onInitEMV();
						return;
					}
					// Rethrows on this side an exception that the receiving side wrote into the
					// reply.
					_reply.readException();
				} finally {
					// Recycling in finally returns both Parcels to the pool even when transact or
					// readException throws; they must not be used afterwards.
					_reply.recycle();
					_data.recycle();
				}
			}

			public void onWaitCard(int nPort) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(nPort);
					boolean _status = mRemote.transact(Stub.TRANSACTION_onWaitCard, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onWaitCard(nPort);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void onCardChecked(int nResult) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(nResult);
					boolean _status = mRemote.transact(Stub.TRANSACTION_onCardChecked, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onCardChecked(nResult);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void onAppSelect(boolean bFirstSelect, java.util.List<com.brirara.apiservice.aidl.emv.CandidateAID> lstCandidateAID) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Written as 1 or 0 to match the nonzero test in onTransact.
					_data.writeInt(((bFirstSelect) ? (1) : (0)));
					// Writes the element count followed by each element, or a marker for null that
					// the receiving side turns back into a null list.
					_data.writeTypedList(lstCandidateAID);
					boolean _status = mRemote.transact(Stub.TRANSACTION_onAppSelect, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onAppSelect(bFirstSelect, lstCandidateAID);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void onFinalSelect(com.brirara.apiservice.aidl.emv.FinalData finalData) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Writes the presence flag that onTransact tests before building a FinalData,
					// so a null argument arrives as null.
					if ((finalData != null)) {
						_data.writeInt(1);
						finalData.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					boolean _status = mRemote.transact(Stub.TRANSACTION_onFinalSelect, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onFinalSelect(finalData);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void onReadRecord(com.brirara.apiservice.aidl.emv.CardRecord cardRecord) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((cardRecord != null)) {
						_data.writeInt(1);
						cardRecord.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					boolean _status = mRemote.transact(Stub.TRANSACTION_onReadRecord, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onReadRecord(cardRecord);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void onCardHolderVerify(com.brirara.apiservice.aidl.emv.CVMMethod cvmMethod) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((cvmMethod != null)) {
						_data.writeInt(1);
						cvmMethod.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					boolean _status = mRemote.transact(Stub.TRANSACTION_onCardHolderVerify, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onCardHolderVerify(cvmMethod);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void onOnlineProcess(com.brirara.apiservice.aidl.emv.TransData transData) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((transData != null)) {
						_data.writeInt(1);
						transData.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					boolean _status = mRemote.transact(Stub.TRANSACTION_onOnlineProcess, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onOnlineProcess(transData);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * The int result is written before the flagged TransData, matching the read order in
			 * onTransact.
			 */
			public void onEndProcess(int nResult, com.brirara.apiservice.aidl.emv.TransData transData) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(nResult);
					if ((transData != null)) {
						_data.writeInt(1);
						transData.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					boolean _status = mRemote.transact(Stub.TRANSACTION_onEndProcess, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onEndProcess(nResult, transData);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void onVerifyOfflinePin(int nPinTryCounter, byte[] random, com.brirara.apiservice.aidl.emv.CAPublicKey capk, com.brirara.apiservice.aidl.emv.OfflinePinVerifyResult offlinePinVerifyResult) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(nPinTryCounter);
					// A null random array is allowed and arrives as null on the other side.
					_data.writeByteArray(random);
					if ((capk != null)) {
						_data.writeInt(1);
						capk.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					boolean _status = mRemote.transact(Stub.TRANSACTION_onVerifyOfflinePin, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						// The fallback gets the same result object, so it can fill it in directly
						// just as the remote reply would.
						getDefaultImpl().onVerifyOfflinePin(nPinTryCounter, random, capk, offlinePinVerifyResult);
						return;
					}
					_reply.readException();
					// After a successful reply, a nonzero flag means result fields follow; they
					// are copied into the caller's object in place, so the caller must pass a
					// non-null result.
					if ((0 != _reply.readInt())) {
						offlinePinVerifyResult.readFromParcel(_reply);
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void onObtainData(int nTag, byte[] value) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(nTag);
					_data.writeByteArray(value);
					boolean _status = mRemote.transact(Stub.TRANSACTION_onObtainData, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onObtainData(nTag, value);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			public void onSendOut(int outcome, byte[] sendout) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(outcome);
					// Arguments go out as outcome first and then the byte array, the order
					// onTransact reads them.
					_data.writeByteArray(sendout);
					boolean _status = mRemote.transact(Stub.TRANSACTION_onSendOut, _data, _reply, 0);
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onSendOut(outcome, sendout);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			/**
			 * Process-wide fallback shared by every Proxy of this interface; it starts as null and
			 * is set through Stub.setDefaultImpl.
			 */
			public static com.brirara.apiservice.aidl.emv.EMVEventHandler sDefaultImpl;
		}

		/**
		 * Each code is FIRST_CALL_TRANSACTION plus the method's position, so onSendOut uses
		 * FIRST_CALL_TRANSACTION + 11; both sides must use the same numbering, or calls reach the
		 * wrong method.
		 */
		public static final int TRANSACTION_onInitEMV = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		public static final int TRANSACTION_onWaitCard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		public static final int TRANSACTION_onCardChecked = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		public static final int TRANSACTION_onAppSelect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
		public static final int TRANSACTION_onFinalSelect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
		public static final int TRANSACTION_onReadRecord = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
		public static final int TRANSACTION_onCardHolderVerify = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
		public static final int TRANSACTION_onOnlineProcess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
		public static final int TRANSACTION_onEndProcess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
		public static final int TRANSACTION_onVerifyOfflinePin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
		public static final int TRANSACTION_onObtainData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
		public static final int TRANSACTION_onSendOut = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);

		/**
		 * Only the first non-null handler is kept: the first call with a handler returns true, and
		 * any later call, or a call with null, returns false and leaves the stored handler
		 * unchanged.
		 */
		public static boolean setDefaultImpl(com.brirara.apiservice.aidl.emv.EMVEventHandler impl) {
			if (Stub.Proxy.sDefaultImpl == null && impl != null) {
				Stub.Proxy.sDefaultImpl = impl;
				return true;
			}
			return false;
		}

		/**
		 * Returns null until setDefaultImpl has stored a handler.
		 */
		public static com.brirara.apiservice.aidl.emv.EMVEventHandler getDefaultImpl() {
			return Stub.Proxy.sDefaultImpl;
		}
	}

	/**
	 * Declared to throw RemoteException because a call through a Proxy can fail in the Binder
	 * transport or rethrow an exception from the receiving side.
	 */
	void onInitEMV() throws android.os.RemoteException;

	void onWaitCard(int nPort) throws android.os.RemoteException;

	void onCardChecked(int nResult) throws android.os.RemoteException;

	void onAppSelect(boolean bFirstSelect, java.util.List<com.brirara.apiservice.aidl.emv.CandidateAID> lstCandidateAID) throws android.os.RemoteException;

	void onFinalSelect(com.brirara.apiservice.aidl.emv.FinalData finalData) throws android.os.RemoteException;

	void onReadRecord(com.brirara.apiservice.aidl.emv.CardRecord cardRecord) throws android.os.RemoteException;

	void onCardHolderVerify(com.brirara.apiservice.aidl.emv.CVMMethod cvmMethod) throws android.os.RemoteException;

	void onOnlineProcess(com.brirara.apiservice.aidl.emv.TransData transData) throws android.os.RemoteException;

	void onEndProcess(int nResult, com.brirara.apiservice.aidl.emv.TransData transData) throws android.os.RemoteException;

	void onVerifyOfflinePin(int nPinTryCounter, byte[] random, com.brirara.apiservice.aidl.emv.CAPublicKey capk, com.brirara.apiservice.aidl.emv.OfflinePinVerifyResult offlinePinVerifyResult) throws android.os.RemoteException;

	void onObtainData(int nTag, byte[] value) throws android.os.RemoteException;

	void onSendOut(int outcome, byte[] sendout) throws android.os.RemoteException;
}
