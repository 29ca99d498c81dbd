/*
 * Encodes text into a 300×300 black-and-white QR code bitmap, returning null when encoding throws
 * WriterException.
 */
package app.common;

import android.graphics.Bitmap;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

public final class QrCodeUtils {

    public static Bitmap createQrBitmap(String content) {
        try {
            QRCodeWriter writer = new QRCodeWriter();
            Map<EncodeHintType, String> hints = new HashMap<>();
            // The text is converted to bytes with the GBK charset before it is encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "GBK");
            BitMatrix m = writer.encode(content, BarcodeFormat.QR_CODE, 300, 300, hints);
            int[] pixels = new int[300 * 300];
            // Each module bit becomes one opaque pixel, black when set and white when clear; the
            // row-major index y*300+x puts (x=5, y=2) at 605.
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    if (m.get(x, y)) {
                        pixels[y * 300 + x] = 0xff000000;
                    } else {
                        pixels[y * 300 + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            // The int array is wrapped and copied directly into the bitmap's pixel memory, row by
            // row.
            bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
