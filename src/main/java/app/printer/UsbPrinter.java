/*
 * Drives a printer through the shared PrinterPort and checks a one-byte status reply after text
 * and code output. printText sends text in chunks under 32 encoded bytes with a status read after
 * each. printCode sends command writes around a length-framed packet and then reads status.
 * readStatusByte writes a request and polls the port's input stream for one reply byte. open keeps
 * the port only if that read leaves statusMessage null.
 */
package app.printer;

import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class UsbPrinter extends PrinterBase {
    public String statusMessage;

    @Override // app.printer.PrinterBase
    public final boolean printText(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        try {
            CharSequence subSequence = str.subSequence(0, str.length());
            int i = 0;
            while (true) {
                StringBuilder sb = new StringBuilder();
                while (i < str.length() && sb.toString().getBytes("").length + String.valueOf(subSequence.charAt(i)).getBytes("").length < 32) {
                    sb.append(subSequence.charAt(i));
                    i++;
                }
                byte[] bytes = sb.toString().getBytes("");
                if (bytes == null) {
                    return true;
                }
                sendBytes(bytes);
                // A failed or missing status reply stops the print with false, and the remaining
                // text is not sent.
                if (!readStatusByte(5000)) {
                    return false;
                }
                if (i >= str.length()) {
                    return true;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * false means the request could not be written or no byte arrived in time. true means a byte
     * arrived; statusMessage then becomes non-null if bit 5 or 6 of that byte (mask 96) is set.
     */
    public final boolean readStatusByte(final int timeout) {
        byte[] response = null;
        this.statusMessage = null;
        if (!sendBytes(new byte[]{})) {
            this.statusMessage = "";
            return false;
        }
        // Without an input stream no reply can be read, so response stays null and the call fails
        // below.
        if (device.input != null) {
            // wait up to `timeout` milliseconds for a status byte
            int remaining = timeout;
            while (true) {
                // Counts down one per 1 ms sleep, so a timeout of 5000 waits about five seconds.
                // An IO error or an interruption ends the wait early.
                int next = remaining - 1;
                if (remaining <= 0) {
                    break;
                }
                try {
                    if (device.input.available() >= 1) {
                        break;
                    }
                    Thread.sleep(1L);
                    remaining = next;
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                    break;
                }
            }
            try {
                int available = device.input.available();
                // Reads at most one byte even if more are waiting; the extra bytes stay in the
                // stream for the next read.
                if (available > 1) {
                    available = 1;
                }
                if (available > 0) {
                    byte[] buffer = new byte[available];
                    device.input.read(buffer);
                    response = buffer;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (response == null || response.length == 0) {
            this.statusMessage = "";
            return false;
        }
        if ((response[0] & 96) != 0) {
            this.statusMessage = "";
        }
        return true;
    }

    @Override // app.printer.PrinterBase
    public final String getStatusMessage() {
        return this.statusMessage;
    }

    @Override // app.printer.PrinterBase
    public final boolean open() {
        boolean isReady = isReady();
        readStatusByte(100);
        if (this.statusMessage != null) {
            close();
            isReady = false;
        }
        return isReady;
    }

    @Override // app.printer.PrinterBase
    public final boolean printCode(String str) {
        sendBytes(new byte[]{});
        sendBytes(new byte[]{});
        sendBytes(new byte[]{});
        sendBytes(new byte[]{});
        byte[] header = {};
        int length = str.getBytes().length;
        byte[] content = new byte[length];
        System.arraycopy(str.getBytes(), 0, content, 0, length);
        byte[] packet = new byte[length + 8];
        // Byte 3 carries the length's low byte plus 3 and byte 4 its high byte, so 20 bytes give
        // 23 and 0.
        header[3] = (byte) ((byte) (length & ~0) + 3);
        header[4] = (byte) ((length >> 8) & ~0);
        System.arraycopy(header, 0, packet, 0, 8);
        System.arraycopy(content, 0, packet, 8, length);
        sendBytes(packet);
        sendBytes(new byte[]{});
        sendBytes(new byte[]{});
        if (!readStatusByte(5000)) {
            return false;
        }
        return true;
    }
}
