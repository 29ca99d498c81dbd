/*
 * Decides whether removable storage is usable and where it is mounted. On Lollipop and later it
 * scans the output of mount for a line containing mnt and a fat, fuse or ntfs filesystem whose
 * mount point contains media_rw, and stores that mount point in usbPath. Earlier versions keep the
 * default path. In both cases the answer depends on whether usbPath exists and is readable and
 * writable.
 */
package app.system;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public final class UsbStorage {
    /**
     * This field is mutable and overwritten by isUsbStorageAvailable, so readers see the last
     * detected mount point, always stored with a trailing slash.
     */
    public static String usbPath = "/mnt/usb_storage/";

    private static boolean isAccessible(String path) {
        File f = new File(path);
        return (f.exists() && f.canRead() && f.canWrite());
    }

    public static boolean isUsbStorageAvailable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean success = false;
            BufferedReader in = null;
            try {
                Process p = Runtime.getRuntime().exec("mount");
                in = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.contains("mnt")) {
                        if (line.contains("fat") || line.contains("fuse") || line.contains("ntfs")) {
                            // Each mount line is split on single spaces, and the second token is
                            // taken as the mount point. For example, "/dev/fuse /mnt/media_rw/sda1
                            // fuse rw" gives /mnt/media_rw/sda1.
                            String[] tokens = line.split(" ");
                            if (tokens.length > 1) {
                                String path = tokens[1];
                                if (path != null && path.contains("media_rw")) {
                                    LogHelper.logInfo("getOtgPath:" + path);
                                    usbPath = path + "/";
                                    success = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // When no line matches, the method returns false even if an earlier usbPath is still
            // accessible.
            if (!success) {
                return false;
            }
        }
        return isAccessible(usbPath);

    }
}
