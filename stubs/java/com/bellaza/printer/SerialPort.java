// Stand-in for the vendor JNI serial port com.bellaza.printer.SerialPort (opens a tty through native
// code). This fake port keeps what is written in `written` and reads from `pending`, so the serial
// printer code runs without the device; input(...) queues bytes as if the printer had sent them.
package com.bellaza.printer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SerialPort {
    public static final ByteArrayOutputStream written = new ByteArrayOutputStream();
    public static final ConcurrentLinkedQueue<Byte> pending = new ConcurrentLinkedQueue<>();

    private final InputStream in = new InputStream() {
        @Override
        public int available() {
            return pending.size();
        }

        @Override
        public int read() {
            Byte b = pending.poll();
            return b == null ? -1 : (b & 0xFF);
        }
    };

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
    }

    /** Queues bytes on the port's input, as the printer would send them. */
    public static void input(byte[] bytes) {
        for (byte b : bytes) {
            pending.add(b);
        }
    }

    public InputStream getInputStream() {
        return in;
    }

    public OutputStream getOutputStream() {
        return written;
    }

    public void close() {
    }
}
