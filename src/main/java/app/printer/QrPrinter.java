/*
 * Drives a printer through the shared PrinterPort, sending text in 128-byte chunks and QR codes
 * and bitmaps as raster bands. printCode encodes a string to a 300x300 QR bitmap and passes it to
 * printBitmap. printBitmap finds the first dark pixel row by row, packs the band of rows starting
 * there into a column-ordered image command, and sends each band with a margin command and a feed.
 * After each band or text chunk, waitUntilReady polls readStatus, which parses the reply into
 * statusCode and statusMessage.
 */
package app.printer;

import android.graphics.Bitmap;
import app.encoding.QrEncoder;
import app.log.AppLog;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.UnsupportedEncodingException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;

public final class QrPrinter extends PrinterBase {
    public String statusMessage;

    /**
     * The last status reply with its colons removed. waitUntilReady accepts 0, 1 or 2 as ready.
     */
    public String statusCode;
    /**
     * CR LF terminator that readUntil uses to find the end of a reply.
     */
    public final byte[] lineEnd = {13, 10};
    public final byte[] prefix = {};
    public final byte[] statusQuery = {};
    public final byte[] suffix = {};
    /**
     * The widest bitmap printBitmap accepts, and also the base for choosing band height.
     */
    public int maxWidth = 1024;
    public int offset;

    @Override // app.printer.PrinterBase
    public final boolean printCode(String str) {
        Bitmap bitmap = null;
        try {
            HashMap hints = new HashMap();
            hints.put(EncodeHintType.CHARACTER_SET, "");
            BitMatrix encode = new QrEncoder().encode(str, hints);
            // Holds 300 x 300 = 90000 pixels in row-major order: opaque black where the matrix bit
            // is set, white elsewhere.
            int[] pixels = new int[90000];
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    if (encode.get(x, y)) {
                        pixels[(y * 300) + x] = -16777216;
                    } else {
                        pixels[(y * 300) + x] = -1;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        boolean printed;
        try {
            printed = printBitmap(bitmap, true, false);
        } catch (Exception e2) {
            e2.printStackTrace();
            printed = false;
        }
        // waitUntilReady returns true on timeout or interruption, so a printed code whose status
        // never settles is reported as a failure.
        if (printed && waitUntilReady()) {
            return false;
        }
        return printed;
    }

    /**
     * Polls readStatus about every 5 ms for roughly 5 seconds. It returns false as soon as a reply
     * parses to status 0, 1 or 2, and true on timeout or interruption, so callers treat true as an
     * error. Each readStatus call can itself wait up to 5000 ms, so one slow poll may use the
     * whole window.
     */
    public final boolean waitUntilReady() {
        long currentTimeMillis = System.currentTimeMillis();
        do {
            if (readStatus(5000) && this.statusCode != null && (this.statusCode.equals("1") || this.statusCode.equals("0") || this.statusCode.equals("2"))) {
                AppLog.logDebug("isPrinterStateErr status:" + this.statusCode);
                return false;
            }
            try {
                Thread.sleep(5L);
            } catch (InterruptedException unused) {
                return true;
            }
        } while (System.currentTimeMillis() - currentTimeMillis <= 5000);
        return true;
    }

    @Override // app.printer.PrinterBase
    public final String getStatusMessage() {
        return this.statusMessage;
    }

    @Override // app.printer.PrinterBase
    public final boolean open() {
        boolean isReady = isReady();
        readStatus(100);
        if (this.statusMessage != null) {
            close();
            isReady = false;
        }
        return isReady;
    }

    @Override // app.printer.PrinterBase
    public final boolean printBitmap(Bitmap bitmap, boolean blackOnly, boolean singleDensity) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        ArrayList commands = new ArrayList();
        ArrayList bandHeights = new ArrayList();
        // Centres the image on a 384-dot line: a width of 300 gives (384-300)/2 = 42, split into
        // low and high bytes below.
        int leftMargin = (384 - width) / 2;
        byte[] marginCommand = {};
        marginCommand[2] = (byte) (leftMargin % 256);
        marginCommand[3] = (byte) (leftMargin / 256);
        if (width > this.maxWidth) {
            return false;
        }
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int dots;
        if (!singleDensity) {
            // Band height depends on how many times the width fits into maxWidth. With 1024, a
            // width of 300 gives ratio 3 and 24-dot bands, 400 gives ratio 2 and 16 dots, and 600
            // gives ratio 1 and 8 dots.
            int ratio = this.maxWidth / width;
            dots = ratio >= 3 ? 24 : ratio >= 2 ? 16 : 8;
        } else {
            dots = 8;
        }
        int bytesPerColumn = dots / 8;
        // Maps 24 dots to mode byte 27, 16 dots to 19, and 8 dots to 3.
        int mode = dots == 24 ? 27 : dots == 8 || dots != 16 ? 3 : 19;
        byte[] bandData = new byte[bytesPerColumn * ((width + 0) + 1)];
        AppLog.logDebug("----------begin prt bmp----------");
        int endY = 0;
        byte current = 0;
        int gap = -1;
        for (int y = 0; y < height; y++) {
            int startY = -1;
            int x = 0;
            while (x < width) {
                int pixel = pixels[y * width + x];
                boolean dark;
                if (blackOnly) {
                    // With blackOnly, only opaque black counts as dark. Otherwise a pixel is dark
                    // when its red, green and blue are equal and at most 193, which means a grey
                    // or black pixel.
                    dark = pixel == -16777216;
                } else {
                    int green = (65280 & pixel) >> 8;
                    int blue = pixel & 255;
                    dark = (16711680 & pixel) >> 16 == green && green == blue && blue <= 193;
                }
                // The first dark pixel on a row starts a band. A gap of more than one row since
                // the previous band's last row is kept for a feed: if endY is 23 and y is 40, the
                // gap is 17.
                if (startY == -1 && dark) {
                    int distance = y - endY;
                    if (distance > 1) {
                        gap = distance;
                    }
                    // The band's last row: y 40 with 24 dots gives 63.
                    endY = (y + dots) - 1;
                    startY = y;
                }
                // A row with no dark pixel scans every column and then moves on without producing
                // output.
                if (startY < 0) {
                    x++;
                    continue;
                }
                // pack a band of `dots` rows, column by column, into bandData
                int count = 0;
                for (int column = 0; column < width; column++) {
                    for (int dot = 0; dot < dots; dot++) {
                        int row = dot + startY;
                        int value;
                        // Rows past the bottom read as white, so the last band may extend below
                        // the image.
                        if (row >= height) {
                            value = -1;
                        } else {
                            value = pixels[(row * width) + column];
                        }
                        boolean set;
                        if (blackOnly) {
                            set = value == -16777216;
                        } else {
                            int green = (65280 & value) >> 8;
                            int blue = value & 255;
                            // Packing uses 196 as the grey limit, while band detection uses 193.
                            set = (16711680 & value) >> 16 == green && green == blue && blue <= 196;
                        }
                        if (set) {
                            // Bit 7 holds the top row of each 8-row group, so dot 0 sets 0x80 and
                            // dot 7 sets 0x01.
                            current |= 1 << (7 - (dot % 8));
                        }
                        // A byte is stored after every eighth dot, so a 24-dot column produces
                        // three bytes.
                        if (dot >= 7 && (dot + 1) % 8 == 0) {
                            bandData[count] = current;
                            count++;
                            current = 0;
                        }
                    }
                }
                if (gap != -1) {
                    // Each feed command covers at most 255 rows: a gap of 600 gives two full feeds
                    // and a remainder of 90.
                    int fullFeeds = gap / 255;
                    int remainder = gap % 255;
                    while (fullFeeds > 0) {
                        fullFeeds--;
                        commands.add(new byte[]{});
                    }
                    commands.add(new byte[]{27, 74, (byte) remainder});
                    gap = -1;
                }
                if (count > 0) {
                    int columns = count / bytesPerColumn;
                    // The header is 27, 42, the mode, then the column count as low and high bytes;
                    // 300 columns give 44 and 1.
                    byte[] command = new byte[count + 5];
                    command[0] = 27;
                    command[1] = 42;
                    command[2] = (byte) mode;
                    command[3] = (byte) (columns % 256);
                    command[4] = (byte) (columns / 256);
                    System.arraycopy(bandData, 0, command, 5, count);
                    commands.add(command);
                    AppLog.logDebug(" endY:" + endY);
                    bandHeights.add(Byte.valueOf((byte) dots));
                    // Moves y to the band's last row, so the outer loop's increment resumes just
                    // below the band.
                    y = endY;
                    endY = y;
                }
                // Only one band can start per row, so the column scan stops after the first dark
                // pixel.
                break;
            }
        }
        int bandIndex = 0;
        for (int index = 0; index < commands.size(); index++) {
            // A 3-byte entry starting 27, 74 is a gap feed and is sent alone. Any other entry is a
            // band: the margin command goes first and a feed of the band's own height follows.
            if (3 == ((byte[]) commands.get(index)).length && ((byte[]) commands.get(index))[0] == 27 && ((byte[]) commands.get(index))[1] == 74) {
                sendBytes((byte[]) commands.get(index));
            } else {
                sendBytes(marginCommand);
                sendBytes((byte[]) commands.get(index));
                sendBytes(new byte[]{27, 74, ((Byte) bandHeights.get(bandIndex)).byteValue()});
                if (waitUntilReady()) {
                    return false;
                }
                // Advances only for bands, which keeps it aligned with bandHeights.
                bandIndex++;
            }
        }
        AppLog.logDebug("----------end prt bmp----------");
        return true;
    }

    @Override // app.printer.PrinterBase
    public final boolean printText(String str) {
        try {
            byte[] bytes = str.getBytes("");
            int length = bytes.length;
            int offset = 0;
            do {
                byte[] chunk = new byte[128];
                // A short final chunk is sent whole when it is the entire text; otherwise it is
                // copied from offset first.
                if (length < chunk.length) {
                    if (offset == 0) {
                        sendBytes(bytes);
                    } else {
                        byte[] rest = new byte[length];
                        System.arraycopy(bytes, offset, rest, 0, length);
                        sendBytes(rest);
                    }
                    offset += length;
                    length = 0;
                } else {
                    System.arraycopy(bytes, offset, chunk, 0, 128);
                    sendBytes(chunk);
                    offset += 128;
                    length -= 128;
                }
                if (waitUntilReady()) {
                    return false;
                }
            } while (length > 0);
            return true;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes a request, then reads the reply between the GSPEED: prefix and CR LF within 200 ms
     * and returns it as a string. A failed write or read returns null and sets an empty
     * statusMessage.
     */
    public final String readVersion() {
        this.statusMessage = null;
        byte[] bytes = "GSPEED:".getBytes();
        if (!sendBytes(new byte[]{})) {
            this.statusMessage = "";
            return null;
        }
        byte[] readUntil = device.readUntil(bytes, this.lineEnd, 200);
        if (readUntil == null) {
            this.statusMessage = "";
            return null;
        }
        return new String(readUntil);
    }

    /**
     * Reads a reply framed by statusQuery and lineEnd, strips its colons, stores the result in
     * statusCode and parses it as an integer. Codes 3 to 6 set statusMessage; other codes leave it
     * null. The method returns true whenever a reply arrives, and false with an empty message when
     * the write or read fails.
     */
    public final boolean readStatus(final int timeout) {
        this.statusMessage = null;
        if (!sendBytes(new byte[]{})) {
            this.statusMessage = "";
            return false;
        }
        byte[] readUntil = device.readUntil(this.statusQuery, this.lineEnd, timeout);
        if (readUntil != null) {
            String str = new String(readUntil);
            this.statusCode = str.replace(":", "");
            String message;
            // A reply that is not a plain integer, such as A:, makes parseInt throw
            // NumberFormatException to the caller.
            switch (Integer.parseInt(this.statusCode)) {
                case 3:
                    message = "";
                    break;
                case 4:
                    message = "";
                    break;
                case 5:
                    message = "\u6253\u5370\u673aHIGH PROTECT";
                    break;
                case 6:
                    message = "";
                    break;
                default:
                    // Returning here leaves statusMessage null, which open reads as no error.
                    return true;
            }
            this.statusMessage = message;
            return true;
        }
        this.statusMessage = "";
        return false;
    }
}
