/*
 * Drives a printer over a Bluetooth link held in a BluetoothManager. open connects to the address
 * from ArgChecker, and sendBytes writes raw bytes with up to three attempts. queryStatus writes a
 * status request and reads one reply packet to judge readiness. printText splits text into chunks
 * under 128 encoded bytes and checks status after each, while printCode wraps a string in a length
 * header between fixed command writes. These calls clear or set statusMessage, and
 * getStatusMessage reads it back.
 */
package app.printer;

import android.text.TextUtils;

import app.bluetooth.BluetoothConnection;
import app.bluetooth.BluetoothManager;
import app.common.LogUtils;
import app.printer.ArgChecker;
import app.encoding.HexUtils;
import db.AppUtils;

public final class BluetoothPrinter extends PrinterBase {
    public String statusMessage;
    public BluetoothManager connection = new BluetoothManager();
    public static BluetoothPrinter INSTANCE = new BluetoothPrinter();

    /**
     * Returns false without writing when there is no connected manager. Otherwise it copies the
     * data and calls readPacket(1) before writing. The result is true only if the accumulated
     * write count ends above zero.
     */
    @Override // app.printer.PrinterBase
    public final boolean sendBytes(byte[] data) {
        BluetoothManager bluetoothManager = this.connection;
        if (bluetoothManager == null || !bluetoothManager.isConnected()) {
            return false;
        }
        BluetoothManager manager = this.connection;
        int length = data.length;
        byte[] copy = new byte[length];
        System.arraycopy(data, 0, copy, 0, data.length);
        manager.readPacket(1);
        byte[] payload = new byte[length];
        System.arraycopy(copy, 0, payload, 0, length);
        int written = 0;
        // Empty input skips writing altogether, so written stays 0 and the method returns false.
        if (length != 0) {
            try {
                BluetoothConnection socket = manager.socket;
                // A missing or disconnected socket triggers a reconnect with a null address; the
                // socket is tested again below because the attempt may still leave it null.
                if (socket == null || !socket.connected) {
                    manager.connectBt(null);
                }
                if (manager.socket != null) {
                    // up to three attempts, one second apart
                    int attempts = 0;
                    while (true) {
                        attempts++;
                        // Counts accumulate across attempts: writes reporting 0, 0 and then 5
                        // leave written at 5 after the third try. An interrupted sleep is only
                        // printed, so the loop goes on.
                        written += manager.socket.write(payload);
                        if (written > 0 || attempts >= 3) {
                            break;
                        }
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    LogUtils.log("mPrintBSC is null");
                }
            } catch (Exception e) {
                LogUtils.log("" + e);
                written = 0;
            }
        }
        return written > 0;
    }

    /**
     * Writes a status request, then waits up to 5000 ms for a reply packet. Returns true only when
     * the first reply byte has its low four bits clear; for example 0x10 passes and 0x12 fails.
     */
    public final boolean queryStatus(int timeout) {
        this.statusMessage = null;
        boolean sendBytes = sendBytes(new byte[]{});
        AppUtils.logDebug("queryStatus res:" + sendBytes);
        if (sendBytes) {
            byte[] readPacket = this.connection.readPacket(5000);
            if (readPacket != null && readPacket.length != 0) {
                AppUtils.logDebug("" + HexUtils.bytesToHex(readPacket));
                // The byte is sign-extended, so 0x80 becomes -128. Only the low four bits are
                // tested, so the sign does not change the outcome.
                int status = readPacket[0];
                AppUtils.logDebug("status:" + Integer.toHexString(status));
                if ((status & 15) == 0) {
                    return true;
                }
                sendBytes = false;
            }
            sendBytes = false;
        }
        // Reached on a failed write, an empty reply or nonzero low bits. A non-null statusMessage
        // then marks the failure.
        this.statusMessage = "";
        return sendBytes;
    }

    @Override // app.printer.PrinterBase
    public final void close() {
        if (this.connection != null) {
            LogUtils.log("btDev close");
            this.connection.disconnect();
        }
    }

    @Override // app.printer.PrinterBase
    public final String getStatusMessage() {
        return this.statusMessage;
    }

    /**
     * Returns true at once if a connection already exists. Otherwise it needs a non-empty address
     * from ArgChecker and a successful connectBt. A missing address or a failed connect sets
     * statusMessage to an empty string. A null manager returns false and leaves the message as it
     * was.
     */
    @Override // app.printer.PrinterBase
    public final boolean open() {
        LogUtils.log("btDev open");
        String bluetoothAddress = ArgChecker.getBluetoothAddress();
        if (TextUtils.isEmpty(bluetoothAddress)) {
            this.statusMessage = "";
            return false;
        }
        BluetoothManager bluetoothManager = this.connection;
        if (bluetoothManager == null || !bluetoothManager.isConnected()) {
            BluetoothManager bluetoothManager2 = this.connection;
            if (bluetoothManager2 != null) {
                boolean connectBt = bluetoothManager2.connectBt(bluetoothAddress);
                if (!connectBt) {
                    this.statusMessage = "";
                }
                return connectBt;
            }
            return false;
        }
        return true;
    }

    @Override // app.printer.PrinterBase
    public final boolean printText(String str) {
        if (this.connection == null) {
            return false;
        }
        try {
            CharSequence subSequence = str.subSequence(0, str.length());
            int i = 0;
            while (true) {
                StringBuilder sb = new StringBuilder();
                // Fills greedily: a character is added only while the chunk's encoded size plus
                // that character stays under 128. With 3-byte characters, a chunk therefore holds
                // 42 of them, which is 126 bytes.
                while (i < str.length() && sb.toString().getBytes("").length + String.valueOf(subSequence.charAt(i)).getBytes("").length < 128) {
                    sb.append(subSequence.charAt(i));
                    i++;
                }
                byte[] bytes = sb.toString().getBytes("");
                if (bytes == null) {
                    return true;
                }
                sendBytes(bytes);
                if (!queryStatus(5000)) {
                    return false;
                }
                // The loop ends once every character has been consumed. An empty string still
                // passes through one send and one status check.
                if (i >= str.length()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // app.printer.PrinterBase
    public final boolean printCode(String str) {
        sendBytes(new byte[]{});
        sendBytes(new byte[]{});
        sendBytes(new byte[]{});
        sendBytes(new byte[]{});
        sendBytes(new byte[]{});
        byte[] header = {};
        int length = str.getBytes().length;
        byte[] content = new byte[length];
        System.arraycopy(str.getBytes(), 0, content, 0, length);
        byte[] packet = new byte[length + 8];
        // Byte 3 carries the low byte of the length plus 3, and byte 4 the high byte. A length of
        // 300 (0x12C) gives 0x2F and 0x01.
        header[3] = (byte) ((byte) (length & ~0) + 3);
        header[4] = (byte) ((length >> 8) & ~0);
        System.arraycopy(header, 0, packet, 0, 8);
        System.arraycopy(content, 0, packet, 8, length);
        sendBytes(packet);
        sendBytes(new byte[]{});
        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        sendBytes(new byte[]{});
        sendBytes(new byte[]{});
        sendBytes(new byte[]{});
        return true;
    }
}
