package app.util;

import java.io.IOException;

/**
 * The check value of an update file named in the remote update list (its last @ field): the
 * FileSha256 that the update notify gave for the file, so the one FotaManager checked the download by.
 */
public final class ChecksumUtils {
    private ChecksumUtils() {
    }

    public static int computeChecksum(String path) throws IOException {
        return DateUtil.sha256(path);
    }
}
