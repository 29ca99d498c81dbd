package limitedservice;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the POS vendor SDK's limited device service AIDL interface
 * ("com.brirara.apiservice.limited.aidl.VDeviceService", not published on any registry): only the
 * Stub.Proxy that DeviceServiceBinder makes from a remote binder.
 */
public interface LimitedDeviceService extends IInterface {
    abstract class Stub {
        public static final class Proxy implements LimitedDeviceService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
