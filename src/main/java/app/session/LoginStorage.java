/*
 * Reads the last login name from a file under external storage, and stores string preferences
 * through MainApplication.appContext. Each preference lives in its own SharedPreferences file
 * named after the key and is stored under that same key. MainApplication.onCreate must therefore
 * run before getPreference, putPreference or put is called.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/** 读取最后一次登录的用户名，存取偏好设置 */
public final class LoginStorage {
    /**
     * Built once when the class loads. The trailing slash is what lets file names be appended
     * directly.
     */
    public static String storageDir = 
            Environment.getExternalStorageDirectory().getPath() + "/acme/db/";

    public static String readLoginName() {
        final File auticket = new File(storageDir + "NET_LOGIN_NAME");
        final String ticketText;
        // A file that doesn't exist yields null without being opened.
        if(auticket.exists()) try {
            long auticketLen = auticket.length();
            FileInputStream input = new FileInputStream(auticket);
            // The buffer is sized from the file length, cast to int.
            final byte[] data = new byte[(int) auticketLen];
            input.read(data);
            input.close();

            final String content = new String(data, "UTF8");
            // An empty file gives null, just like a missing file, so callers only need to check
            // for null.
            ticketText = content.length() == 0 ? null : content;
        } catch(FileNotFoundException e) {
            e.printStackTrace();
            // Failures to open or read are printed and return null.
            return null;
        }
        catch(IOException e) {
            e.printStackTrace();
            return null;
        }
        else
            ticketText = null;
        return ticketText;
    }

    public static String getPreference(final String appId)
    {
        SharedPreferences sp_set = MainApplication.appContext.
                getSharedPreferences(appId, Context.MODE_PRIVATE);
        // Returns null when nothing was ever stored under this key.
        return sp_set.getString(appId, null);
    }

    public static synchronized void putPreference(final String appId,
            final String value)
    {
        SharedPreferences.Editor editor_set = MainApplication.appContext.
                getSharedPreferences(appId, Context.MODE_PRIVATE).edit();
        // commit writes synchronously, and because the method is synchronized, two puts made
        // through this class never overlap.
        editor_set.putString(appId, value).commit();;
    }

    /** Read by the price and count inputs; nothing sets it yet. */
    public static String value;

    /** putPreference under the shorter name some callers use. */
    public static void put(final String appId, final String value) {
        putPreference(appId, value);
    }
}
