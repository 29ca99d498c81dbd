package app.chinese;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** File helpers for the log, upload and update folders. */
public final class FileUtil {
    private FileUtil() {
    }

    /** Names of the files in a folder; IOException when the folder cannot be read. */
    public static ArrayList<String> listNames(String dir) throws IOException {
        String[] names = new File(dir).list();
        if (names == null) {
            throw new IOException("cannot list " + dir);
        }
        ArrayList<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(name);
        }
        return list;
    }

    public static ArrayList<String> listNamesOrNull(String dir) {
        try {
            return listNames(dir);
        } catch (IOException e) {
            return null;
        }
    }

    public static void copyFile(File src, File dst) throws IOException {
        File parent = dst.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copyStream(in, out);
        }
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    /** Zips one file into zipPath, under its own name. */
    public static void zipFile(String path, String zipPath) throws IOException {
        File src = new File(path);
        File parent = new File(zipPath).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
             InputStream in = new FileInputStream(src)) {
            out.putNextEntry(new ZipEntry(src.getName()));
            copyStream(in, out);
            out.closeEntry();
        }
    }
}
