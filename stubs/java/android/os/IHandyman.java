// Stands in for the terminal's system service "Handyman" (GPIO and device-key area), which
// HandymanService looks up by reflection: ServiceManager.getService("Handyman") and
// IHandyman.Stub.asInterface(binder). Only the device's system image holds that service, so off
// the device asInterface answers this stand-in device for any binder, null included. It keeps the
// GPIO directions it is set to and holds a key area (idb) of 425 bytes whose first 16 bytes are the
// device serial number in ASCII digits; the key block at 377 is held unencrypted (the native
// library's stand-in hands it back as it is) and, with the IV at 361, carries the session KEY.
package android.os;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public interface IHandyman {
    void gpioDirection(long port, long value, long dir);

    byte[] idb_read();

    class Stub implements IHandyman {
        /** The serial number this stand-in device carries. */
        public static final String SERIAL = "8800202612150001";
        /** The device's session key (block bytes 24-39, then the IV); the management stand-in uses it too. */
        public static final byte[] KEY = "stand-in device session key 32b!".getBytes(StandardCharsets.US_ASCII);
        private static final Stub DEVICE = new Stub();

        /** The direction each GPIO port was last set to. */
        public final Map<Long, Long> directions = new HashMap<>();

        public static IHandyman asInterface(IBinder binder) {
            return DEVICE;
        }

        @Override
        public synchronized void gpioDirection(long port, long value, long dir) {
            directions.put(port, dir);
        }

        @Override
        public byte[] idb_read() {
            byte[] area = new byte[425];
            byte[] sn = SERIAL.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(sn, 0, area, 0, sn.length);
            System.arraycopy(KEY, 0, area, 377 + 24, 16);
            System.arraycopy(KEY, 16, area, 361, 16);
            return area;
        }
    }
}
