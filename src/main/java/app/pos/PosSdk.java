package app.pos;

import android.content.Context;
import android.content.Intent;

import app.device.DeviceServiceBinder;

/** The POS vendor's device service, bound on POS hardware only (EInvoiceApplication checks). */
public final class PosSdk {
    public static final PosSdk INSTANCE = new PosSdk();
    private static final String SERVICE_ACTION = "com.brirara.apiservice.limited.aidl.VDeviceService";
    private Context context;

    private PosSdk() {
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public void start() {
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setPackage("com.brirara.apiservice");
        context.bindService(intent, DeviceServiceBinder.connection, Context.BIND_AUTO_CREATE);
    }

    public void stop() {
        DeviceServiceBinder.unbind(context);
    }
}
