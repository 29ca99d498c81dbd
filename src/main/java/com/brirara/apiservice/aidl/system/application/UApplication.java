/*
 * Defines a Binder IPC contract for application operations (an uninstall-protection package list,
 * APK and app signature queries, size and user-data calls with observer callbacks, and usage
 * statistics) along with both ends of its transport. A caller gets a UApplication from
 * Stub.asInterface. Within the same process this is the service object itself; otherwise it is a
 * Proxy that packs the arguments into a Parcel, sends them with a numeric code, and unpacks an int
 * status plus any out-values. On the service side, Stub.onTransact decodes the same code, calls
 * the concrete method, and writes the reply in exactly the order the Proxy reads it. A
 * process-wide fallback, set once through setDefaultImpl, serves Proxy calls whose transaction the
 * remote reports as unhandled.
 */
package com.brirara.apiservice.aidl.system.application;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.BooleanValue;
import com.brirara.apiservice.aidl.data.IntValue;
import com.brirara.apiservice.aidl.data.StringValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method returns an int status from the service. AppSignInfo, IntValue, BooleanValue and the
 * List parameters are out-parameters filled from the reply, and their incoming contents are never
 * written to the request parcel.
 */
public interface UApplication extends IInterface {
    int addUninstallProtectionApp(String packageName) throws RemoteException;

    int checkApkSign(String apkPath, IntValue intValue) throws RemoteException;

    /**
     * The observer travels as a binder reference rather than a copy, so the service receives a
     * handle to the caller's object, and the returned int is only the immediate status.
     */
    int clearApplicationUserData(String packageName, AppDataObserver appDataObserver) throws RemoteException;

    int existUninstallProtectionApp(String packageName, BooleanValue booleanValue) throws RemoteException;

    int getAppSignInfo(String packageName, AppSignInfo appSignInfo) throws RemoteException;

    int getAppSizeInfo(String packageName, AppSizeInfoObserver appSizeInfoObserver) throws RemoteException;

    int queryUninstallProtectionApps(List<StringValue> list) throws RemoteException;

    int queryUsageStats(int intervalType, long beginTime, long endTime, List<UsageStatsInfo> list) throws RemoteException;

    int removeUninstallProtectionApp(String packageName) throws RemoteException;

    int updateUninstallProtectionApp(String packageName, String newPackageName) throws RemoteException;

    public static abstract class Stub extends Binder implements UApplication {
        /**
         * Serves as the interface token checked by enforceInterface, as the key for
         * queryLocalInterface, and as the answer to descriptor queries. Peers with a different
         * string reject each other's calls.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.application.UApplication";
        /**
         * The Proxy passes these codes as literal numbers and onTransact switches on the same
         * literals, so both sides must agree code by code; renumbering one side misroutes calls,
         * for example code 6 would then reach a different method.
         */
        public static final int TRANSACTION_addUninstallProtectionApp = 6;
        public static final int TRANSACTION_checkApkSign = 5;
        public static final int TRANSACTION_clearApplicationUserData = 4;
        public static final int TRANSACTION_existUninstallProtectionApp = 9;
        public static final int TRANSACTION_getAppSignInfo = 1;
        public static final int TRANSACTION_getAppSizeInfo = 2;
        public static final int TRANSACTION_queryUninstallProtectionApps = 10;
        public static final int TRANSACTION_queryUsageStats = 3;
        public static final int TRANSACTION_removeUninstallProtectionApp = 7;
        public static final int TRANSACTION_updateUninstallProtectionApp = 8;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets asInterface, in the same
            // process, return it directly and skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder holding a local UApplication is returned as-is, so
         * calls are plain Java calls. Anything else, such as a binder from another process, is
         * wrapped in a new Proxy.
         */
        public static UApplication asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof UApplication)) {
                return new Proxy(iBinder);
            }
            return (UApplication) queryLocalInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is INTERFACE_TRANSACTION
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        // Throws if the token the Proxy wrote with writeInterfaceToken does not
                        // match DESCRIPTOR, so a parcel built for another interface never reaches
                        // the implementation.
                        data.enforceInterface(DESCRIPTOR);
                        String readString = data.readString();
                        // The service always fills a fresh AppSignInfo because the caller's object
                        // is never sent; the same holds for IntValue and BooleanValue below.
                        AppSignInfo appSignInfo = new AppSignInfo();
                        int appSignInfoResult = getAppSignInfo(readString, appSignInfo);
                        // The no-exception header must come before the result because the Proxy
                        // calls readException first and only then reads the int.
                        reply.writeNoException();
                        reply.writeInt(appSignInfoResult);
                        // Marker 1 tells the Proxy an object follows; the Proxy reads the
                        // out-value only when this int is non-zero.
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object
                        // as a return value rather than an argument.
                        appSignInfo.writeToParcel(reply, 1);
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        // The string is read before the binder because the Proxy writes them in
                        // that order.
                        int appSizeInfo = getAppSizeInfo(data.readString(), AppSizeInfoObserver.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeInt(appSizeInfo);
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        int intervalType = data.readInt();
                        long beginTime = data.readLong();
                        long endTime = data.readLong();
                        // Starts empty, so whatever the implementation adds is what the client
                        // receives; an empty list is still written, with a count of zero.
                        ArrayList arrayList = new ArrayList();
                        int queryUsageStats = queryUsageStats(intervalType, beginTime, endTime, arrayList);
                        reply.writeNoException();
                        reply.writeInt(queryUsageStats);
                        reply.writeTypedList(arrayList);
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        int clearApplicationUserData = clearApplicationUserData(data.readString(), AppDataObserver.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        reply.writeInt(clearApplicationUserData);
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        String apkPath = data.readString();
                        IntValue intValue = new IntValue();
                        int checkApkSign = checkApkSign(apkPath, intValue);
                        reply.writeNoException();
                        reply.writeInt(checkApkSign);
                        reply.writeInt(1);
                        intValue.writeToParcel(reply, 1);
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        int addUninstallProtectionApp = addUninstallProtectionApp(data.readString());
                        reply.writeNoException();
                        reply.writeInt(addUninstallProtectionApp);
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        int removeUninstallProtectionApp = removeUninstallProtectionApp(data.readString());
                        reply.writeNoException();
                        reply.writeInt(removeUninstallProtectionApp);
                        return true;
                    case 8:
                        data.enforceInterface(DESCRIPTOR);
                        // The first string is the current package name and the second is the new
                        // one, matching the Proxy's write order.
                        int updateUninstallProtectionApp = updateUninstallProtectionApp(data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeInt(updateUninstallProtectionApp);
                        return true;
                    case 9:
                        data.enforceInterface(DESCRIPTOR);
                        String packageName = data.readString();
                        BooleanValue booleanValue = new BooleanValue();
                        int existUninstallProtectionApp = existUninstallProtectionApp(packageName, booleanValue);
                        reply.writeNoException();
                        reply.writeInt(existUninstallProtectionApp);
                        reply.writeInt(1);
                        booleanValue.writeToParcel(reply, 1);
                        return true;
                    case 10:
                        data.enforceInterface(DESCRIPTOR);
                        ArrayList arrayList2 = new ArrayList();
                        int queryUninstallProtectionApps = queryUninstallProtectionApps(arrayList2);
                        reply.writeNoException();
                        reply.writeInt(queryUninstallProtectionApps);
                        reply.writeTypedList(arrayList2);
                        return true;
                    default:
                        // Codes outside 1 to 10 fall through to Binder's own handling instead of
                        // being treated as errors here.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Answers the interface descriptor query with DESCRIPTOR and no exception header.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Client side of the contract. Each method writes the token and arguments, calls transact
         * synchronously (flags 0 block until the reply arrives), then reads the exception header,
         * the int status and any out-values.
         */
        public static class Proxy implements UApplication {
            /**
             * Static, so one fallback is shared by every Proxy in the process; it is assigned only
             * through Stub.setDefaultImpl.
             */
            public static UApplication sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.brirara.apiservice.aidl.system.application.UApplication
            public int getAppSignInfo(String packageName, AppSignInfo appSignInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    // transact returns false when the remote did not handle the code. Only then,
                    // and only if a fallback is set, is the call delegated to it; otherwise the
                    // reply is parsed as usual.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAppSignInfo(packageName, appSignInfo);
                    }
                    // Rethrows an exception the service wrote in place of the no-exception header.
                    reply.readException();
                    int result = reply.readInt();
                    // When the marker is zero, the caller's AppSignInfo is left as it was.
                    if (reply.readInt() != 0) {
                        appSignInfo.readFromParcel(reply);
                    }
                    return result;
                } finally {
                    // Runs on normal return, fallback return and exception alike, so both pooled
                    // parcels always go back to the pool.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.system.application.UApplication
            public int getAppSizeInfo(String packageName, AppSizeInfoObserver appSizeInfoObserver) throws RemoteException {
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    // A null observer is sent as a null binder rather than being rejected here.
                    if (appSizeInfoObserver != null) {
                        iBinder = appSizeInfoObserver.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAppSizeInfo(packageName, appSizeInfoObserver);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.system.application.UApplication
            public int queryUsageStats(int intervalType, long beginTime, long endTime, List<UsageStatsInfo> list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(intervalType);
                    data.writeLong(beginTime);
                    data.writeLong(endTime);
                    // The int and the two longs must be written in the same order onTransact reads
                    // them: interval type, begin, end.
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryUsageStats(intervalType, beginTime, endTime, list);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    // The returned entries are read into the caller-supplied list with
                    // UsageStatsInfo.CREATOR, so this list is the only way the records reach the
                    // caller.
                    reply.readTypedList(list, UsageStatsInfo.CREATOR);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.system.application.UApplication
            public int clearApplicationUserData(String packageName, AppDataObserver appDataObserver) throws RemoteException {
                IBinder iBinder = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    if (appDataObserver != null) {
                        iBinder = appDataObserver.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    if (!this.mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().clearApplicationUserData(packageName, appDataObserver);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.system.application.UApplication
            public int checkApkSign(String apkPath, IntValue intValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(apkPath);
                    if (!this.mRemote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkApkSign(apkPath, intValue);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    // The caller's IntValue changes only when the service sent the marker 1
                    // followed by the value.
                    if (reply.readInt() != 0) {
                        intValue.readFromParcel(reply);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.system.application.UApplication
            public int addUninstallProtectionApp(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    if (!this.mRemote.transact(6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addUninstallProtectionApp(packageName);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.system.application.UApplication
            public int removeUninstallProtectionApp(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    if (!this.mRemote.transact(7, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().removeUninstallProtectionApp(packageName);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.system.application.UApplication
            public int updateUninstallProtectionApp(String packageName, String newPackageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    // Order matters: onTransact takes the first string as the current package and
                    // the second as the new one.
                    data.writeString(newPackageName);
                    if (!this.mRemote.transact(8, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().updateUninstallProtectionApp(packageName, newPackageName);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.system.application.UApplication
            public int existUninstallProtectionApp(String packageName, BooleanValue booleanValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    if (!this.mRemote.transact(9, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().existUninstallProtectionApp(packageName, booleanValue);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    // The caller's BooleanValue is updated only when a value follows the marker.
                    if (reply.readInt() != 0) {
                        booleanValue.readFromParcel(reply);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.brirara.apiservice.aidl.system.application.UApplication
            public int queryUninstallProtectionApps(List<StringValue> list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Sends nothing but the interface token; all data comes back in the reply.
                    if (!this.mRemote.transact(10, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryUninstallProtectionApps(list);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    // The package names are read into the caller's list as StringValue entries.
                    reply.readTypedList(list, StringValue.CREATOR);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Only the first non-null implementation is stored. A second call, or a null argument,
         * returns false and leaves the current fallback unchanged, and this method never clears
         * it.
         */
        public static boolean setDefaultImpl(UApplication uApplication) {
            if (Proxy.sDefaultImpl != null || uApplication == null) {
                return false;
            }
            Proxy.sDefaultImpl = uApplication;
            return true;
        }

        public static UApplication getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation: every method returns 0 and leaves out-parameters untouched. asBinder
     * returns null, so it has no transport and suits use as a setDefaultImpl fallback.
     */
    class Default implements UApplication {
        @Override
        public int addUninstallProtectionApp(String packageName) {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public int checkApkSign(String apkPath, IntValue intValue) {
            return 0;
        }

        @Override
        public int clearApplicationUserData(String packageName, AppDataObserver appDataObserver) {
            return 0;
        }

        @Override
        public int existUninstallProtectionApp(String packageName, BooleanValue booleanValue) {
            return 0;
        }

        @Override
        public int getAppSignInfo(String packageName, AppSignInfo appSignInfo) {
            return 0;
        }

        @Override
        public int getAppSizeInfo(String packageName, AppSizeInfoObserver appSizeInfoObserver) {
            return 0;
        }

        @Override
        public int queryUninstallProtectionApps(List<StringValue> list) {
            return 0;
        }

        @Override
        public int queryUsageStats(int intervalType, long beginTime, long endTime, List<UsageStatsInfo> list) {
            return 0;
        }

        @Override
        public int removeUninstallProtectionApp(String packageName) {
            return 0;
        }

        @Override
        public int updateUninstallProtectionApp(String packageName, String newPackageName) {
            return 0;
        }
    }
}
