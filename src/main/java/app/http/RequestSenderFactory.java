package app.http;

import android.content.Context;

import app.http.request.RequestSenderImpl;

/** Holds the application context for the HTTP request senders. */
public final class RequestSenderFactory {
    private RequestSenderFactory() {
    }

    public static RequestSender create() {
        return new RequestSenderImpl();
    }

    public static final class Holder {
        public static Context context;

        private Holder() {
        }

        public static void init(Context ctx) {
            context = ctx.getApplicationContext();
        }
    }
}
