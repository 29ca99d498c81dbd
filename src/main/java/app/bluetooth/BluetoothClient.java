/*
 * A concrete BluetoothConnection that adds nothing beyond its constructor.
 */
package app.bluetooth;

public final class BluetoothClient extends BluetoothConnection {
    public BluetoothClient(String macAddress) {
        super(macAddress);
    }
}
