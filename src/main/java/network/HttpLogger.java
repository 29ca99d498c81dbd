package network;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/** Writes the HTTP log lines of HttpLoggingInterceptor to the Android log. */
public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.d("bw", message);
    }
}
