package app.invoice;

import app.bluetooth.BluetoothClient;
import app.bluetooth.BluetoothManager;

import io.reactivex.functions.Consumer;

/**
 * A callback whose kind picks what it does with target. Kind 4 is the Bluetooth connect watchdog
 * of BluetoothManager.connectBt: when it fires (5 s into a connect) it closes the client that is
 * still connecting, so the blocking connect gives up.
 */
public class ManageClient implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ManageClient(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 4) {
            BluetoothClient client = ((BluetoothManager) target).socket;
            if (client != null && !client.connected) {
                client.close();
            }
        }
    }
}
