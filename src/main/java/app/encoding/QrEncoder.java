package app.encoding;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

/** Encodes text as a 300 x 300 QR matrix, the size the serial printer's bitmap is drawn at. */
public final class QrEncoder {
    public BitMatrix encode(String contents, Map<EncodeHintType, ?> hints) throws WriterException {
        return new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, 300, 300, hints);
    }
}
