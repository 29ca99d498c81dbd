package app.chinese;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** File helpers for the log, upload and update folders, and the table rebuild of the database upgrades. */
public final class FileUtil {
    private static final FileUtil instance = new FileUtil();

    private FileUtil() {
    }

    public static FileUtil getInstance() {
        return instance;
    }

    /** The platform's Base64 text (a reply's obj) decoded to UTF-8 text. */
    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /** A token reply's obj, decoded like {@link #decode}. */
    public static String process(String text) {
        return decode(text);
    }

    /** The password as the platform takes it: MD5 of the UTF-8 text, lower-case hex. */
    public static String encodePassword(String pwd) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(pwd.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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

    /** The whole file, or null when it cannot be read. */
    public static byte[] readAllBytes(String path) {
        try {
            return java.nio.file.Files.readAllBytes(new File(path).toPath());
        } catch (Exception e) {
            return null;
        }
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

    /** Writes the whole stream to dst (replacing its content) and closes the stream. */
    public static void copyStream(InputStream in, File dst) throws IOException {
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists() && file.isFile();
    }

    /** Length of the file in bytes, 0 when it does not exist. */
    public static long getFileLength(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    public static boolean mkdirs(File dir) {
        return dir.exists() || dir.mkdirs();
    }

    /** The whole file as UTF-8 text. */
    public static String readText(String path) throws IOException {
        return new String(readBytes(path), StandardCharsets.UTF_8);
    }

    public static byte[] readBytes(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(in, out);
            return out.toByteArray();
        }
    }

    /** Writes data as dir/name (the folder is made first), replacing the old content. */
    public static void writeFile(String dir, String name, byte[] data) throws IOException {
        File folder = new File(dir);
        mkdirs(folder);
        try (OutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(data);
        }
    }

    /** Names of the plain files in a folder. */
    public static ArrayList<String> listFiles(String dir) throws IOException {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            throw new IOException("cannot list " + dir);
        }
        ArrayList<String> list = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                list.add(file.getName());
            }
        }
        return list;
    }

    /** Deletes the folder with everything in it. */
    public static boolean deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
        return dir.delete();
    }

    /** Deletes everything inside the folder and keeps the folder. */
    public static void clearDir(String dir) {
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }
    }

    /**
     * Copies a folder with its content to dst. A file is an update of format 11 (zip, as the data
     * upload's encoding 11): it is unpacked into dst.
     */
    public static void copyPath(String src, String dst) throws IOException {
        File from = new File(src);
        File to = new File(dst);
        if (from.isFile()) {
            unzipFile(src, dst);
        } else if (from.isDirectory()) {
            mkdirs(to);
            String[] names = from.list();
            if (names != null) {
                for (String name : names) {
                    if (new File(from, name).isDirectory()) {
                        copyPath(new File(from, name).getPath(), new File(to, name).getPath());
                    } else {
                        copyFile(new File(from, name), new File(to, name));
                    }
                }
            }
        } else {
            throw new java.io.FileNotFoundException(src);
        }
    }

    /** Unpacks the zip into dir; IOException when the zip is damaged or holds no entry. */
    public static void unzipFile(String zipPath, String dir) throws IOException {
        File base = new File(dir).getCanonicalFile();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry = in.getNextEntry();
            if (entry == null) {
                throw new IOException("no zip entry in " + zipPath);
            }
            for (; entry != null; entry = in.getNextEntry()) {
                File out = new File(base, entry.getName()).getCanonicalFile();
                if (!out.getPath().startsWith(base.getPath() + File.separator)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    mkdirs(out);
                } else {
                    mkdirs(out.getParentFile());
                    try (OutputStream os = new FileOutputStream(out)) {
                        copyStream(in, os);
                    }
                }
                in.closeEntry();
            }
        }
    }

    public static byte[] compressWithGzip(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(data);
        }
        return bytes.toByteArray();
    }

    /** The saved account password as the login sends it (the same encoding as {@link #encodePassword}). */
    public static String decrypt(String savedPwd) {
        return encodePassword(savedPwd);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** Text with at least one non-blank character. */
    public static boolean isValidText(String text) {
        return text != null && text.trim().length() > 0;
    }

    /** Properties read from the file; empty when the file is missing or unreadable. */
    public static Properties loadProperties(String path) {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            properties.load(in);
        } catch (IOException e) {
            // no file: no entries
        }
        return properties;
    }

    /** Nothing is cached for the network details, so there is nothing to refresh. */
    public static void refresh() {
    }

    public static void addSuppressed(Throwable e, Throwable suppressed) {
        e.addSuppressed(suppressed);
    }

    /**
     * Brings a DAO's table to the DAO's current columns and keeps its rows: the old table is
     * renamed, the new one created through the DAO's createTable, the columns both have are copied
     * over, and the old table is dropped. A missing table is just created.
     */
    public void recreateTable(SQLiteDatabase db, Class<?> daoClass) {
        try {
            String table = (String) daoClass.getField("TABLENAME").get(null);
            List<String> oldColumns = columns(db, table);
            if (oldColumns.isEmpty()) {
                daoClass.getMethod("createTable", SQLiteDatabase.class, boolean.class).invoke(null, db, true);
                return;
            }
            String temp = table + "_TEMP";
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            daoClass.getMethod("createTable", SQLiteDatabase.class, boolean.class).invoke(null, db, false);
            List<String> common = new ArrayList<>(columns(db, table));
            common.retainAll(oldColumns);
            if (!common.isEmpty()) {
                StringBuilder cols = new StringBuilder();
                for (String c : common) {
                    if (cols.length() > 0) {
                        cols.append(',');
                    }
                    cols.append('"').append(c).append('"');
                }
                db.execSQL("INSERT INTO \"" + table + "\" (" + cols + ") SELECT " + cols + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(daoClass.getName(), e);
        }
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
