package app.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/** The check value of an update file named in the remote update list (its last @ field). */
public final class ChecksumUtils {
    private ChecksumUtils() {
    }

    /** CRC32 of the whole file, as an int. */
    public static int computeChecksum(String path) throws IOException {
        CRC32 crc = new CRC32();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                crc.update(buffer, 0, n);
            }
        }
        return (int) crc.getValue();
    }
}
