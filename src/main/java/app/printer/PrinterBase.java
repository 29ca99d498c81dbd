/*
 * Base class for printer drivers. Subclasses that do not override close, isReady or sendBytes go
 * through one static PrinterPort shared by every subclass. open, printText and printCode must be
 * supplied by each subclass. By default the status message is null and printBitmap reports
 * failure.
 */
package app.printer;

import android.graphics.Bitmap;
import app.printer2.PrinterPort;

public abstract class PrinterBase {
    public static PrinterPort device = PrinterPort.instance;

    public void close() {
        device.close();
    }

    public String getStatusMessage() {
        return null;
    }

    public boolean isReady() {
        return device.open();
    }

    public abstract boolean open();

    public abstract boolean printCode(String str);

    public boolean sendBytes(byte[] data) {
        return device.write(data);
    }

    public abstract boolean printText(String str);

    public boolean printBitmap(Bitmap bmp, boolean blackOnly, boolean singleDensity) {
        return false;
    }
}
