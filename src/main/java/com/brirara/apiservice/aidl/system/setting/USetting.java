package com.brirara.apiservice.aidl.system.setting;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.brirara.apiservice.aidl.data.BooleanValue;
import com.brirara.apiservice.aidl.data.ComponentNameValue;
import com.brirara.apiservice.aidl.data.IntValue;
import com.brirara.apiservice.aidl.data.StringValue;
import com.brirara.apiservice.aidl.dock.IntValueReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method declared here returns an int status. Getters therefore cannot return their data
 * directly; they fill in an object or list the caller passes, and the Proxy updates it from the
 * reply after the call.
 */
public interface USetting extends android.os.IInterface {
    /**
     * Server-side base. An implementation extends Stub and supplies the USetting methods. The
     * Binder base hands each incoming call to onTransact, which unpacks the arguments and invokes
     * those methods.
     */
    abstract class Stub extends android.os.Binder implements USetting {
        /**
         * Interface token that each Proxy method writes first and that the stub checks before
         * reading arguments. It is also the key under which the constructor registers this object,
         * so client and service must use the identical string or every call fails the check.
         */
        private static final String DESCRIPTOR = "com.brirara.apiservice.aidl.system.setting.USetting";

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface find it
         * when client and service share a process, so same-process callers get the object itself
         * and no parceling happens.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Returns the registered local USetting when the binder
         * lives in this process. Otherwise returns a new Proxy that sends each call through the
         * binder, so calling code looks the same whether the service is local or remote.
         */
        public static USetting asInterface(android.os.IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Non-null only when a local object registered itself under exactly this descriptor,
            // as the Stub constructor does.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test keeps a local object of another type registered under the same
            // string from being cast; such a binder is wrapped in a Proxy instead.
            if (localInterface != null && localInterface instanceof USetting) {
                return (USetting) localInterface;
            } else {
                // A new Proxy is created on each call for a remote binder. Proxies share nothing
                // with each other except the static fallback sDefaultImpl.
                return new USetting.Stub.Proxy(binder);
            }
        }

        /**
         * Gives the process-wide fallback that every Proxy method consults when transact returns
         * false, or null when none has been set.
         */
        public static USetting getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * The fallback can be set only once. The first non-null impl is stored and true returned;
         * any later call returns false without replacing it, and passing null always returns
         * false. For example, setDefaultImpl(new Default()) returns true, and a second
         * setDefaultImpl(other) returns false while the Default stays in place.
         */
        public static boolean setDefaultImpl(USetting impl) {
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        /**
         * The local stub is its own binder, unlike Proxy, which hands back the remote binder it
         * wraps.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches one incoming call by its code. Each method case keeps the same order: check
         * the token, read the arguments in the order the Proxy wrote them, call the
         * implementation, write the no-exception header, write the int result, then write any
         * output values. It returns true to report the call as handled, and codes with no case go
         * to Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // One fixed code is answered in the else branch instead of the switch. It gets no
            // token check, no status int and no exception header, only the descriptor string.
            if (code != 1598968902) {
                // Holds the status returned by whichever implementation method runs. It is written
                // as the first value after the exception header, which is where each Proxy method
                // reads it.
                int result;
                switch (code) {
                    case 1:
                        // enforceInterface reads the token first and throws if it is not
                        // DESCRIPTOR, so no argument is read for a foreign or malformed request.
                        // The read position then sits right after the token.
                        data.enforceInterface(DESCRIPTOR);
                        // Lists are output-only. The stub starts with an empty list and lets the
                        // implementation fill it; nothing from the caller's list is sent.
                        ArrayList timeZones = new ArrayList();
                        result = this.getAvailableTimeZones(timeZones);
                        reply.writeNoException();
                        reply.writeInt(result);
                        // writeTypedList sends the element count and then each TimeZone after the
                        // result. Proxy.getAvailableTimeZones reads them back with readTypedList
                        // in that same order.
                        reply.writeTypedList(timeZones);
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        // Output objects are created empty on this side, because the caller's
                        // object never crosses the process boundary. Only its filled-in state
                        // travels back in the reply.
                        TimeZone timeZone = new TimeZone();
                        result = this.getTimeZone(timeZone);
                        reply.writeNoException();
                        reply.writeInt(result);
                        // A 1 marks the output as present. Each Proxy getter reads this marker and
                        // calls readFromParcel only when it is non-zero, so the marker must come
                        // before the object's fields.
                        reply.writeInt(1);
                        // The flag 1 passed to writeToParcel marks the write as a return value,
                        // while the Proxy writes input parcelables with flag 0.
                        timeZone.writeToParcel(reply, 1);
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        // The time zone id string is read as the Proxy wrote it. A null written by
                        // the caller reads back as null and reaches the implementation unchanged.
                        result = this.setTimeZone(data.readString());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        // Booleans travel as ints. The Proxy writes 1 or 0, and any non-zero value
                        // read here counts as true, so a 2 sent by some other client would also
                        // enable the setting.
                        result = this.setAutoTimeZoneEnabled(data.readInt() != 0);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        // Java evaluates arguments left to right, so the three readInt calls yield
                        // day, hour and minute in the order Proxy.setSelfExamTime wrote them. For
                        // a call with 3, 14 and 30, the parcel after the token holds 3, 14, 30 and
                        // the implementation receives the same triple. Reordering the writes on
                        // either side would swap fields with no error.
                        result = this.setSelfExamTime(data.readInt(), data.readInt(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        // Output holder for the self-exam time as text. It is sent after the
                        // result and the presence marker.
                        StringValue selfExamTime = new StringValue();
                        result = this.getSelfExamTime(selfExamTime);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeInt(1);
                        selfExamTime.writeToParcel(reply, 1);
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        // The timeout int is passed through unchanged. Whatever ranges or units
                        // apply are decided by the implementation, not by this dispatch.
                        result = this.setScreenTimeout(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 8:
                        // This case makes no enforceInterface call of its own. It passes data and
                        // DESCRIPTOR to IntValueReader.newIntValue, which supplies the IntValue
                        // that the getter fills.
                        IntValue screenTimeout = IntValueReader.newIntValue(data, DESCRIPTOR);
                        result = this.getScreenTimeout(screenTimeout);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeInt(1);
                        screenTimeout.writeToParcel(reply, 1);
                        return true;
                    case 9:
                        data.enforceInterface(DESCRIPTOR);
                        // Same output-list pattern as the time zone case, with IntValue elements
                        // that Proxy.getAvailableScreenTimeouts decodes through IntValue.CREATOR.
                        ArrayList screenTimeouts = new ArrayList();
                        result = this.getAvailableScreenTimeouts(screenTimeouts);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeTypedList(screenTimeouts);
                        return true;
                    case 10:
                        data.enforceInterface(DESCRIPTOR);
                        // Language is read before country, matching the write order in
                        // Proxy.setSystemLanguage. Swapping the writes would hand the country code
                        // in as the language.
                        result = this.setSystemLanguage(data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 11:
                        data.enforceInterface(DESCRIPTOR);
                        // The implementation fills this list with LanguageInfo entries, and they
                        // are sent after the result.
                        ArrayList languages = new ArrayList();
                        result = this.getLanguageList(languages);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeTypedList(languages);
                        return true;
                    case 12:
                        data.enforceInterface(DESCRIPTOR);
                        // Empty IMEInfo for the implementation to fill. It is returned after the
                        // result and the presence marker.
                        IMEInfo currentIme = new IMEInfo();
                        result = this.getCurrentIME(currentIme);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeInt(1);
                        currentIme.writeToParcel(reply, 1);
                        return true;
                    case 13:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads the input method id and then the second name string, in the order
                        // Proxy.setCurrentIME wrote them.
                        result = this.setCurrentIME(data.readString(), data.readString());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 14:
                        data.enforceInterface(DESCRIPTOR);
                        // Receives the installed input methods. writeTypedList sends them so that
                        // Proxy.getInstalledIMEList can read them with IMEInfo.CREATOR.
                        ArrayList imeList = new ArrayList();
                        result = this.getInstalledIMEList(imeList);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeTypedList(imeList);
                        return true;
                    case 15:
                        data.enforceInterface(DESCRIPTOR);
                        // Same int-as-boolean rule as the auto time zone case: any non-zero value
                        // read here enables automatic time.
                        result = this.setAutomaticTimeEnabled(data.readInt() != 0);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 16:
                        data.enforceInterface(DESCRIPTOR);
                        // The path string is forwarded as is. This layer neither opens nor checks
                        // the file it names.
                        result = this.setCustomBootAnimation(data.readString());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 17:
                        data.enforceInterface(DESCRIPTOR);
                        // No arguments follow the token, so the reply is only the header and the
                        // status.
                        result = this.resetBootAnimation();
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 18:
                        data.enforceInterface(DESCRIPTOR);
                        // Takes no arguments. The status int is the only thing that comes back.
                        result = this.clearScreenLock();
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 19:
                        data.enforceInterface(DESCRIPTOR);
                        // A non-zero int becomes true, which asks the implementation to disable
                        // the lock screen.
                        result = this.setLockScreenDisabled(data.readInt() != 0);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 20:
                        data.enforceInterface(DESCRIPTOR);
                        // The pin arrives as an ordinary parcel string and is handed directly to
                        // the implementation.
                        result = this.setPinLockScreenPassword(data.readString());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 21:
                        // As in the screen timeout getter, the IntValue to fill comes from
                        // IntValueReader.newIntValue instead of a local enforceInterface call
                        // followed by new.
                        IntValue lockTimeout = IntValueReader.newIntValue(data, DESCRIPTOR);
                        result = this.getCurrentLockTimeout(lockTimeout);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeInt(1);
                        lockTimeout.writeToParcel(reply, 1);
                        return true;
                    case 22:
                        data.enforceInterface(DESCRIPTOR);
                        // Lock timeout int, passed through unchanged to the implementation.
                        result = this.setLockTimeout(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 23:
                        data.enforceInterface(DESCRIPTOR);
                        // Output list of allowed lock timeouts as IntValue entries, sent after the
                        // result.
                        ArrayList lockTimeouts = new ArrayList();
                        result = this.getLockTimeoutList(lockTimeouts);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeTypedList(lockTimeouts);
                        return true;
                    case 24:
                        data.enforceInterface(DESCRIPTOR);
                        // Non-zero means enable USB debugging, following the same int-as-boolean
                        // rule.
                        result = this.setUSBDebugEnabled(data.readInt() != 0);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 25:
                        data.enforceInterface(DESCRIPTOR);
                        // The BooleanValue travels back after the presence marker. The status int
                        // and the flag are separate values, so a caller has to look at both.
                        BooleanValue usbDebugEnabled = new BooleanValue();
                        result = this.isUSBDebugEnabled(usbDebugEnabled);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeInt(1);
                        usbDebugEnabled.writeToParcel(reply, 1);
                        return true;
                    case 26:
                        data.enforceInterface(DESCRIPTOR);
                        // Read as a long to match writeLong in Proxy.setSystemTime. Both sides
                        // must use the same width, or the value and anything after it would be
                        // read from the wrong position.
                        result = this.setSystemTime(data.readLong());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 27:
                        data.enforceInterface(DESCRIPTOR);
                        // The only getter here that also takes an input. The direction int is read
                        // before the holder is created, and the holder then goes back in the reply
                        // like every other output.
                        int direction = data.readInt();
                        StringValue emvInfo = new StringValue();
                        result = this.getEMVAuthInfo(direction, emvInfo);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeInt(1);
                        emvInfo.writeToParcel(reply, 1);
                        return true;
                    case 28:
                        data.enforceInterface(DESCRIPTOR);
                        // Password string, read as written and passed straight to the
                        // implementation.
                        result = this.setGeneralPwd(data.readString());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 29:
                        data.enforceInterface(DESCRIPTOR);
                        // Same single-string layout as the general password case, but for the
                        // restricted-app password.
                        result = this.setRestrictedAppPwd(data.readString());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 30:
                        data.enforceInterface(DESCRIPTOR);
                        // Empty ScreenSaverInfo that the implementation fills with the active
                        // dream. It is sent after the presence marker.
                        ScreenSaverInfo activeDream = new ScreenSaverInfo();
                        result = this.getScreenSaverActiveDream(activeDream);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeInt(1);
                        activeDream.writeToParcel(reply, 1);
                        return true;
                    case 31:
                        data.enforceInterface(DESCRIPTOR);
                        ScreenSaverInfo saverInfo;
                        // A parcelable input is preceded by a presence flag. A 0 means the caller
                        // passed null; any other value means ScreenSaverInfo fields follow, and
                        // CREATOR builds a new object from them.
                        if (data.readInt() != 0) {
                            saverInfo = ScreenSaverInfo.CREATOR.createFromParcel(data);
                        } else {
                            // A null argument is passed on as null, so the implementation must
                            // handle a missing screen saver.
                            saverInfo = null;
                        }

                        result = this.setScreenSaverActiveDream(saverInfo);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 32:
                        data.enforceInterface(DESCRIPTOR);
                        // Receives every available dream, sent back as a typed list after the
                        // result.
                        ArrayList dreamInfos = new ArrayList();
                        result = this.getScreenSaverDreamInfos(dreamInfos);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeTypedList(dreamInfos);
                        return true;
                    case 33:
                        data.enforceInterface(DESCRIPTOR);
                        // Takes no arguments beyond the token and returns only a status.
                        result = this.startScreenSaverDreaming();
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 34:
                        // The IntValue for the when-to-dream setting is obtained through
                        // IntValueReader.newIntValue, as in the other two IntValue getters.
                        IntValue whenToDream = IntValueReader.newIntValue(data, DESCRIPTOR);
                        result = this.getScreenSaverWhenToDreamSetting(whenToDream);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeInt(1);
                        whenToDream.writeToParcel(reply, 1);
                        return true;
                    case 35:
                        data.enforceInterface(DESCRIPTOR);
                        // The trigger type is passed as a raw int, and its meaning is left to the
                        // implementation.
                        result = this.setScreenSaverWhenToDream(data.readInt());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 36:
                        data.enforceInterface(DESCRIPTOR);
                        // Reads duration, then timeout, in the order written by
                        // Proxy.setScreenDimDurationLocked.
                        result = this.setScreenDimDurationLocked(data.readInt(), data.readInt());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 37:
                        data.enforceInterface(DESCRIPTOR);
                        // Output holder that the implementation fills. It is returned as a
                        // ScreenDimDurationInfo after the marker.
                        ScreenDimDurationInfo dimDuration = new ScreenDimDurationInfo();
                        result = this.getScreenDimDurationLocked(dimDuration);
                        reply.writeNoException();
                        reply.writeInt(result);
                        reply.writeInt(1);
                        dimDuration.writeToParcel(reply, 1);
                        return true;
                    case 38:
                        data.enforceInterface(DESCRIPTOR);
                        ComponentNameValue serviceName;
                        // The nullable component name comes first, then the enabled flag. For
                        // example, a Proxy call with null and true leaves token, 0, 1 in the
                        // parcel: the 0 here gives a null serviceName, and the next int, 1, gives
                        // true.
                        if (data.readInt() != 0) {
                            serviceName = ComponentNameValue.CREATOR.createFromParcel(data);
                        } else {
                            serviceName = null;
                        }

                        // The flag's readInt runs after the component's fields have been consumed
                        // above, so it reads the int the Proxy wrote after the name.
                        result = this.setAccessibilityServiceEnabled(serviceName, data.readInt() != 0);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 39:
                        data.enforceInterface(DESCRIPTOR);
                        // Package name string, forwarded unchanged.
                        result = this.grantAppScreenCapture(data.readString());
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    default:
                        // Unknown codes go to the Binder base, which handles the platform's own
                        // codes and otherwise reports the call as not handled.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // Replies with the bare descriptor string and no writeNoException header, so the
                // sender of this code reads only a string.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Client side for a binder in another process. Each method packs its arguments, calls
         * transact with its fixed code and flags 0 (a call that waits for the reply), then reads
         * the exception header, the int status and any outputs. Every method obtains two Parcels
         * and recycles both in finally, so they go back to the pool on a normal return, an early
         * fallback return or an exception.
         */
        public static class Proxy implements USetting {
            /**
             * Static and public, so it is shared by every Proxy in the process. setDefaultImpl
             * stores it once, and each method consults it only when transact returns false.
             */
            public static USetting sDefaultImpl;
            /**
             * The remote binder that every call goes through. It is set only in the constructor.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than the proxy itself.
                return this.mRemote;
            }

            /**
             * Sends only the token under code 18 and returns the status the service wrote.
             */
            @Override
            public int clearScreenLock() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // When transact returns false and a fallback is set, the fallback's result is
                    // returned as is, and finally still recycles both parcels. With no fallback
                    // set, the code goes on to read the reply.
                    if (!this.mRemote.transact(18, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().clearScreenLock();
                        return result;
                    }

                    // readException rethrows a failure the service recorded. On success it
                    // consumes the header that writeNoException produced, so the next readInt
                    // lands on the status.
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    // Reply is recycled before data, and both are recycled exactly once per call,
                    // whatever path leaves the try block.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * The caller's list receives the screen timeout choices. The return value is only the
             * status.
             */
            @Override
            public int getAvailableScreenTimeouts(List<IntValue> timeoutList) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(9, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getAvailableScreenTimeouts(timeoutList);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    // readTypedList fills the caller's list from the count and elements the stub
                    // wrote, using IntValue.CREATOR. A list must be passed to receive the entries,
                    // since this is the only way they reach the caller.
                    reply.readTypedList(timeoutList, IntValue.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Requests code 1 and rebuilds the TimeZone entries into the caller's list.
             */
            @Override
            public int getAvailableTimeZones(List<TimeZone> timeZones) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getAvailableTimeZones(timeZones);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    // The element type must match the stub side: the stub wrote TimeZone objects,
                    // and TimeZone.CREATOR reads them back.
                    reply.readTypedList(timeZones, TimeZone.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Fills the caller's IMEInfo in place from the reply, so the object passed in must not
             * be null.
             */
            @Override
            public int getCurrentIME(IMEInfo ime) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(12, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getCurrentIME(ime);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    // Reads the presence marker the stub wrote. On 0 the passed ime is left as it
                    // was; otherwise readFromParcel overwrites its fields.
                    if (reply.readInt() != 0) {
                        ime.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 21. The current lock timeout comes back by overwriting timeoutValue.
             */
            @Override
            public int getCurrentLockTimeout(IntValue timeoutValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(21, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getCurrentLockTimeout(timeoutValue);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    if (reply.readInt() != 0) {
                        // The IntValue is updated in place, so the caller keeps its own reference
                        // and reads the value from it after the call.
                        timeoutValue.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * The only getter that sends an input. direction goes out and emvInfo comes back
             * filled.
             */
            @Override
            public int getEMVAuthInfo(int direction, StringValue emvInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // direction is written after the token and before transact, matching the
                    // single readInt in the stub's case 27. emvInfo itself is not sent, only
                    // filled from the reply.
                    data.writeInt(direction);
                    if (!this.mRemote.transact(27, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getEMVAuthInfo(direction, emvInfo);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    if (reply.readInt() != 0) {
                        // The returned text replaces the contents of the caller's StringValue when
                        // the marker is non-zero.
                        emvInfo.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 14. The installed input methods are decoded into imeList with IMEInfo.CREATOR.
             */
            @Override
            public int getInstalledIMEList(List<IMEInfo> imeList) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(14, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getInstalledIMEList(imeList);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    reply.readTypedList(imeList, IMEInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Returns the same token that each call writes first and that asInterface looks up.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Reads LanguageInfo entries into languageInfoList after the status.
             */
            @Override
            public int getLanguageList(List<LanguageInfo> languageInfoList) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(11, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getLanguageList(languageInfoList);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    reply.readTypedList(languageInfoList, LanguageInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Same layout as getAvailableScreenTimeouts but under code 23, giving the lock timeout
             * choices.
             */
            @Override
            public int getLockTimeoutList(List<IntValue> timeoutList) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(23, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getLockTimeoutList(timeoutList);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    reply.readTypedList(timeoutList, IntValue.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 37. The dim duration and timeout come back in the caller's
             * ScreenDimDurationInfo.
             */
            @Override
            public int getScreenDimDurationLocked(ScreenDimDurationInfo duration) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(37, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getScreenDimDurationLocked(duration);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    if (reply.readInt() != 0) {
                        duration.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 30. The active dream is copied into the caller's ScreenSaverInfo, which is
             * updated in place.
             */
            @Override
            public int getScreenSaverActiveDream(ScreenSaverInfo saverInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(30, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getScreenSaverActiveDream(saverInfo);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    if (reply.readInt() != 0) {
                        saverInfo.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 32. Every available dream is read into saverInfos with ScreenSaverInfo.CREATOR.
             */
            @Override
            public int getScreenSaverDreamInfos(List<ScreenSaverInfo> saverInfos) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(32, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getScreenSaverDreamInfos(saverInfos);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    reply.readTypedList(saverInfos, ScreenSaverInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 34. The trigger type is written into saverWhenToDream when the reply marks it
             * as present.
             */
            @Override
            public int getScreenSaverWhenToDreamSetting(IntValue saverWhenToDream) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(34, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getScreenSaverWhenToDreamSetting(saverWhenToDream);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    if (reply.readInt() != 0) {
                        saverWhenToDream.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 8. The current screen timeout is written into timeoutValue.
             */
            @Override
            public int getScreenTimeout(IntValue timeoutValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(8, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getScreenTimeout(timeoutValue);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    if (reply.readInt() != 0) {
                        timeoutValue.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 6. The self-exam time comes back as text in the caller's StringValue.
             */
            @Override
            public int getSelfExamTime(StringValue timeValue) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getSelfExamTime(timeValue);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    if (reply.readInt() != 0) {
                        timeValue.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 2. The current time zone overwrites the fields of the TimeZone passed in.
             */
            @Override
            public int getTimeZone(TimeZone timeZone) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getTimeZone(timeZone);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    if (reply.readInt() != 0) {
                        timeZone.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Sends a package name under code 39 and returns the status.
             */
            @Override
            public int grantAppScreenCapture(String pkgName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token and read back by the stub's single readString.
                    data.writeString(pkgName);
                    if (!this.mRemote.transact(39, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().grantAppScreenCapture(pkgName);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * The enabled flag comes back in isEnabled, separate from the returned status.
             */
            @Override
            public int isUSBDebugEnabled(BooleanValue isEnabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(25, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().isUSBDebugEnabled(isEnabled);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    if (reply.readInt() != 0) {
                        isEnabled.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * No arguments; only the token goes out under code 17.
             */
            @Override
            public int resetBootAnimation() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(17, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().resetBootAnimation();
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * A null serviceName is allowed and is sent as a 0 marker with no fields.
             */
            @Override
            public int setAccessibilityServiceEnabled(ComponentNameValue serviceName, boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence marker and then the component, with flag 0 for an input,
                    // so the stub knows whether CREATOR has fields to read.
                    if (serviceName != null) {
                        data.writeInt(1);
                        serviceName.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // The flag goes after the component, and the stub reads it last, so the two
                    // writes cannot be reordered.
                    data.writeInt(enabled ? 1 : 0);
                    if (!this.mRemote.transact(38, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setAccessibilityServiceEnabled(serviceName, enabled);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 4. The boolean is sent as 1 or 0.
             */
            @Override
            public int setAutoTimeZoneEnabled(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // true becomes 1 and false becomes 0, which the stub turns back into a boolean
                    // through its non-zero test.
                    data.writeInt(enable ? 1 : 0);
                    if (!this.mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setAutoTimeZoneEnabled(enable);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 15. Same one-int boolean layout as setAutoTimeZoneEnabled.
             */
            @Override
            public int setAutomaticTimeEnabled(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enable ? 1 : 0);
                    if (!this.mRemote.transact(15, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setAutomaticTimeEnabled(enable);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Two strings under code 13, both nullable through writeString.
             */
            @Override
            public int setCurrentIME(String imeId, String defaultImeName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // imeId first, then defaultImeName: the order the stub's two readString calls
                    // expect.
                    data.writeString(imeId);
                    data.writeString(defaultImeName);
                    if (!this.mRemote.transact(13, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setCurrentIME(imeId, defaultImeName);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Sends the path string under code 16. The file is not read on this side.
             */
            @Override
            public int setCustomBootAnimation(String multipleZipPath) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(multipleZipPath);
                    if (!this.mRemote.transact(16, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setCustomBootAnimation(multipleZipPath);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Sends the password string under code 28.
             */
            @Override
            public int setGeneralPwd(String pwd) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pwd);
                    if (!this.mRemote.transact(28, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setGeneralPwd(pwd);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 19. The disabled flag is sent as an int.
             */
            @Override
            public int setLockScreenDisabled(boolean disabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(disabled ? 1 : 0);
                    if (!this.mRemote.transact(19, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setLockScreenDisabled(disabled);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 22. The timeout int is sent unchanged.
             */
            @Override
            public int setLockTimeout(int timeout) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(timeout);
                    if (!this.mRemote.transact(22, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setLockTimeout(timeout);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 20. The pin is written as an ordinary string.
             */
            @Override
            public int setPinLockScreenPassword(String pin) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pin);
                    if (!this.mRemote.transact(20, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setPinLockScreenPassword(pin);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 29. Same one-string layout as setGeneralPwd.
             */
            @Override
            public int setRestrictedAppPwd(String pwd) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pwd);
                    if (!this.mRemote.transact(29, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setRestrictedAppPwd(pwd);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 36. The two ints are sent in parameter order.
             */
            @Override
            public int setScreenDimDurationLocked(int duration, int timeout) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // duration then timeout, matching the stub's left-to-right reads. Swapping
                    // these writes would swap the two values on the service side.
                    data.writeInt(duration);
                    data.writeInt(timeout);
                    if (!this.mRemote.transact(36, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setScreenDimDurationLocked(duration, timeout);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 31. A null saverInfo is sent as a 0 marker and reaches the implementation as
             * null.
             */
            @Override
            public int setScreenSaverActiveDream(ScreenSaverInfo saverInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Marker first, then the fields written with flag 0, as the stub's case 31
                    // reads them.
                    if (saverInfo != null) {
                        data.writeInt(1);
                        saverInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (!this.mRemote.transact(31, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setScreenSaverActiveDream(saverInfo);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 35. The trigger type int is sent as is.
             */
            @Override
            public int setScreenSaverWhenToDream(int whenToDream) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(whenToDream);
                    if (!this.mRemote.transact(35, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setScreenSaverWhenToDream(whenToDream);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 7. The timeout int is sent unchanged.
             */
            @Override
            public int setScreenTimeout(int timeout) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(timeout);
                    if (!this.mRemote.transact(7, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setScreenTimeout(timeout);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 5. The three ints are sent in parameter order.
             */
            @Override
            public int setSelfExamTime(int day, int hour, int minute) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Must stay day, hour, minute; for 3, 14, 30 the stub reads exactly 3, 14, 30
                    // back in that order.
                    data.writeInt(day);
                    data.writeInt(hour);
                    data.writeInt(minute);
                    if (!this.mRemote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setSelfExamTime(day, hour, minute);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 10. The language and country strings go out in that order.
             */
            @Override
            public int setSystemLanguage(String language, String country) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(language);
                    data.writeString(country);
                    if (!this.mRemote.transact(10, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setSystemLanguage(language, country);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 26. The time in milliseconds is sent as a long.
             */
            @Override
            public int setSystemTime(long timeMillis) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeLong pairs with readLong in the stub, so the full 64-bit millisecond
                    // value arrives intact.
                    data.writeLong(timeMillis);
                    if (!this.mRemote.transact(26, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setSystemTime(timeMillis);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 3. The time zone id is sent as a string.
             */
            @Override
            public int setTimeZone(String timeZoneId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(timeZoneId);
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setTimeZone(timeZoneId);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 24. The enable flag is sent as an int.
             */
            @Override
            public int setUSBDebugEnabled(boolean enable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(enable ? 1 : 0);
                    if (!this.mRemote.transact(24, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().setUSBDebugEnabled(enable);
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Code 33. Only the token is sent, and only a status comes back.
             */
            @Override
            public int startScreenSaverDreaming() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(33, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().startScreenSaverDreaming();
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }

        /**
         * Transaction codes, one per interface method, numbered 1 to 39. Each value must equal the
         * literal used for its method both in onTransact's switch and in the matching Proxy call,
         * or requests reach the wrong method.
         */
        public static final int TRANSACTION_getAvailableScreenTimeouts = 9;
        public static final int TRANSACTION_getAvailableTimeZones = 1;
        public static final int TRANSACTION_getCurrentIME = 12;
        public static final int TRANSACTION_getCurrentLockTimeout = 21;
        public static final int TRANSACTION_getEMVAuthInfo = 27;
        public static final int TRANSACTION_getInstalledIMEList = 14;
        public static final int TRANSACTION_getLanguageList = 11;
        public static final int TRANSACTION_getLockTimeoutList = 23;
        public static final int TRANSACTION_getScreenDimDurationLocked = 37;
        public static final int TRANSACTION_getScreenSaverActiveDream = 30;
        public static final int TRANSACTION_getScreenSaverDreamInfos = 32;
        public static final int TRANSACTION_getScreenSaverWhenToDreamSetting = 34;
        public static final int TRANSACTION_getScreenTimeout = 8;
        public static final int TRANSACTION_getSelfExamTime = 6;
        public static final int TRANSACTION_getTimeZone = 2;
        public static final int TRANSACTION_grantAppScreenCapture = 39;
        public static final int TRANSACTION_clearScreenLock = 18;
        public static final int TRANSACTION_isUSBDebugEnabled = 25;
        public static final int TRANSACTION_resetBootAnimation = 17;
        public static final int TRANSACTION_setAccessibilityServiceEnabled = 38;
        public static final int TRANSACTION_setAutoTimeZoneEnabled = 4;
        public static final int TRANSACTION_setAutomaticTimeEnabled = 15;
        public static final int TRANSACTION_setCurrentIME = 13;
        public static final int TRANSACTION_setCustomBootAnimation = 16;
        public static final int TRANSACTION_setGeneralPwd = 28;
        public static final int TRANSACTION_setLockScreenDisabled = 19;
        public static final int TRANSACTION_setLockTimeout = 22;
        public static final int TRANSACTION_setPinLockScreenPassword = 20;
        public static final int TRANSACTION_setRestrictedAppPwd = 29;
        public static final int TRANSACTION_setScreenDimDurationLocked = 36;
        public static final int TRANSACTION_setScreenSaverActiveDream = 31;
        public static final int TRANSACTION_setScreenSaverWhenToDream = 35;
        public static final int TRANSACTION_setScreenTimeout = 7;
        public static final int TRANSACTION_setSelfExamTime = 5;
        public static final int TRANSACTION_setSystemLanguage = 10;
        public static final int TRANSACTION_setSystemTime = 26;
        public static final int TRANSACTION_setTimeZone = 3;
        public static final int TRANSACTION_setUSBDebugEnabled = 24;
        public static final int TRANSACTION_startScreenSaverDreaming = 33;
    }

    /**
     * 获取系统支持的时区信息
     */
    int getAvailableTimeZones(List<TimeZone> timeZones) throws RemoteException;

    /**
     * 获取当前时区信息
     */
    int getTimeZone(TimeZone timeZone) throws RemoteException;

    /**
     * 设置当前时区信息
     */
    int setTimeZone(String timeZoneId) throws RemoteException;

    /**
     * 是否自动启用时区
     */
    int setAutoTimeZoneEnabled(boolean enable) throws RemoteException;

    /**
     * 设置系统自检时间
     */
    int setSelfExamTime(int day, int hour, int minute) throws RemoteException;

    /**
     * 获取系统自检时间信息
     */
    int getSelfExamTime(StringValue timeValue) throws RemoteException;

    /**
     * 设置屏幕超时
     */
    int setScreenTimeout(int timeout) throws RemoteException;

    /**
     * 获取屏幕超时时间
     */
    int getScreenTimeout(IntValue timeoutValue) throws RemoteException;

    /**
     * 获取支持的屏幕超时时间列表
     */
    int getAvailableScreenTimeouts(List<IntValue> timeoutList) throws RemoteException;

    /**
     * 设置系统语言信息
     */
    int setSystemLanguage(String language, String country) throws RemoteException;

    /**
     * 获取系统支持的语言信息列表
     */
    int getLanguageList(List<LanguageInfo> languageInfoList) throws RemoteException;

    /**
     * 获取系统当前输入法信息
     */
    int getCurrentIME(IMEInfo ime) throws RemoteException;

    /**
     * 设置系统当前输入法
     */
    int setCurrentIME(String imeId, String defaultImeName) throws RemoteException;

    /**
     * 获取系统支持的输入法列表信息
     */
    int getInstalledIMEList(List<IMEInfo> imeList) throws RemoteException;

    /**
     * 是否自动设置系统时间
     */
    int setAutomaticTimeEnabled(boolean enable) throws RemoteException;

    /**
     * 设置系统启动动画
     */
    int setCustomBootAnimation(String multipleZipPath) throws RemoteException;

    /**
     * 复位启动动画
     */
    int resetBootAnimation() throws RemoteException;

    /**
     * 清空系统锁设置
     */
    int clearScreenLock() throws RemoteException;

    /**
     * 禁用系统锁屏
     */
    int setLockScreenDisabled(boolean disabled) throws RemoteException;

    /**
     * 设置屏幕锁定及解锁密码
     */
    int setPinLockScreenPassword(String pin) throws RemoteException;

    /**
     * 获取系统当前屏幕锁定时间
     */
    int getCurrentLockTimeout(IntValue timeoutValue) throws RemoteException;

    /**
     * 设置系统屏幕锁定超时时间
     */
    int setLockTimeout(int timeout) throws RemoteException;

    /**
     * 获取可供支持的屏幕锁定超时时间列表
     */
    int getLockTimeoutList(List<IntValue> timeoutList) throws RemoteException;

    /**
     * 启用 USB Debug 调试模式
     */
    int setUSBDebugEnabled(boolean enable) throws RemoteException;

    /**
     * USB Debug 调试是否已启用
     */
    int isUSBDebugEnabled(BooleanValue isEnabled) throws RemoteException;

    /**
     * 设置系统时间
     */
    int setSystemTime(long timeMillis) throws RemoteException;

    /**
     * 获取EMV详细信息.
     */
    int getEMVAuthInfo(int direction, StringValue emvInfo) throws RemoteException;

    /**
     * 设置通用密码
     */
    int setGeneralPwd(String pwd) throws RemoteException;

    /**
     * 设置受限应用程序的密码
     */
    int setRestrictedAppPwd(String pwd) throws RemoteException;

    /**
     * 设置屏幕保护
     */
    int setScreenSaverActiveDream(ScreenSaverInfo saverInfo) throws RemoteException;

    /**
     * 获取屏幕保护
     */
    int getScreenSaverActiveDream(ScreenSaverInfo saverInfo) throws RemoteException;

    /**
     * 获取屏幕保护列表
     */
    int getScreenSaverDreamInfos(List<ScreenSaverInfo> saverInfos) throws RemoteException;

    /**
     * 启用屏幕保护
     */
    int startScreenSaverDreaming() throws RemoteException;

    /**
     * 获取在哪种情况下触发屏幕保护
     */
    int getScreenSaverWhenToDreamSetting(IntValue saverWhenToDream) throws RemoteException;

    /**
     * 设置屏幕保护触发类型
     */
    int setScreenSaverWhenToDream(int whenToDream) throws RemoteException;

    /**
     * 设置屏幕保持点亮时间限制
     */
    int setScreenDimDurationLocked(int duration, int timeout) throws RemoteException;

    /**
     * 获取屏幕保持点亮时间限制
     */
    int getScreenDimDurationLocked(ScreenDimDurationInfo duration) throws RemoteException;

    /**
     * 启用/停用 指定的辅助服务
     */
    int setAccessibilityServiceEnabled(ComponentNameValue serviceName, boolean enabled) throws RemoteException;

    /**
     * 授权应用录屏
     */
    int grantAppScreenCapture(String pkgName) throws RemoteException;

    /**
     * Inert implementation. Every method returns 0 without touching its arguments, so output
     * objects and lists stay as the caller passed them, and asBinder returns null. Because it
     * implements USetting, it can be handed to setDefaultImpl as the fallback.
     */
    class Default implements USetting {
        /**
         * Returns 0 and adds nothing, so the caller's list stays as it was.
         */
        @Override
        public int getAvailableTimeZones(List<TimeZone> timeZones) {
            return 0;
        }

        /**
         * Leaves timeZone unchanged.
         */
        @Override
        public int getTimeZone(TimeZone timeZone) {
            return 0;
        }

        @Override
        public int setTimeZone(String timeZoneId) {
            return 0;
        }

        @Override
        public int setAutoTimeZoneEnabled(boolean enable) {
            return 0;
        }

        @Override
        public int setSelfExamTime(int day, int hour, int minute) {
            return 0;
        }

        /**
         * Leaves timeValue as passed, so the caller sees whatever it held before.
         */
        @Override
        public int getSelfExamTime(StringValue timeValue) {
            return 0;
        }

        @Override
        public int setScreenTimeout(int timeout) {
            return 0;
        }

        /**
         * The IntValue is not written, so the caller keeps its prior value.
         */
        @Override
        public int getScreenTimeout(IntValue timeoutValue) {
            return 0;
        }

        @Override
        public int getAvailableScreenTimeouts(List<IntValue> timeoutList) {
            return 0;
        }

        @Override
        public int setSystemLanguage(String language, String country) {
            return 0;
        }

        @Override
        public int getLanguageList(List<LanguageInfo> languageInfoList) {
            return 0;
        }

        /**
         * ime is not filled; its fields stay as the caller set them.
         */
        @Override
        public int getCurrentIME(IMEInfo ime) {
            return 0;
        }

        @Override
        public int setCurrentIME(String imeId, String defaultImeName) {
            return 0;
        }

        @Override
        public int getInstalledIMEList(List<IMEInfo> imeList) {
            return 0;
        }

        @Override
        public int setAutomaticTimeEnabled(boolean enable) {
            return 0;
        }

        @Override
        public int setCustomBootAnimation(String multipleZipPath) {
            return 0;
        }

        @Override
        public int resetBootAnimation() {
            return 0;
        }

        @Override
        public int clearScreenLock() {
            return 0;
        }

        @Override
        public int setLockScreenDisabled(boolean disabled) {
            return 0;
        }

        @Override
        public int setPinLockScreenPassword(String pin) {
            return 0;
        }

        @Override
        public int getCurrentLockTimeout(IntValue timeoutValue) {
            return 0;
        }

        @Override
        public int setLockTimeout(int timeout) {
            return 0;
        }

        @Override
        public int getLockTimeoutList(List<IntValue> timeoutList) {
            return 0;
        }

        @Override
        public int setUSBDebugEnabled(boolean enable) {
            return 0;
        }

        /**
         * isEnabled is not touched, so the flag keeps the caller's prior value.
         */
        @Override
        public int isUSBDebugEnabled(BooleanValue isEnabled) {
            return 0;
        }

        @Override
        public int setSystemTime(long timeMillis) {
            return 0;
        }

        /**
         * Ignores direction and leaves emvInfo unchanged.
         */
        @Override
        public int getEMVAuthInfo(int direction, StringValue emvInfo) {
            return 0;
        }

        @Override
        public int setGeneralPwd(String pwd) {
            return 0;
        }

        @Override
        public int setRestrictedAppPwd(String pwd) {
            return 0;
        }

        @Override
        public int setScreenSaverActiveDream(ScreenSaverInfo saverInfo) {
            return 0;
        }

        @Override
        public int getScreenSaverActiveDream(ScreenSaverInfo saverInfo) {
            return 0;
        }

        /**
         * saverInfos is left as passed, which is empty if the caller passed a new list.
         */
        @Override
        public int getScreenSaverDreamInfos(List<ScreenSaverInfo> saverInfos) {
            return 0;
        }

        @Override
        public int startScreenSaverDreaming() {
            return 0;
        }

        @Override
        public int getScreenSaverWhenToDreamSetting(IntValue saverWhenToDream) {
            return 0;
        }

        @Override
        public int setScreenSaverWhenToDream(int whenToDream) {
            return 0;
        }

        @Override
        public int setScreenDimDurationLocked(int duration, int timeout) {
            return 0;
        }

        /**
         * duration keeps its existing fields.
         */
        @Override
        public int getScreenDimDurationLocked(ScreenDimDurationInfo duration) {
            return 0;
        }

        @Override
        public int setAccessibilityServiceEnabled(ComponentNameValue serviceName, boolean enabled) {
            return 0;
        }

        @Override
        public int grantAppScreenCapture(String pkgName) {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            // No binder backs this object, so passing its result to asInterface gives null.
            return null;
        }
    }
}
