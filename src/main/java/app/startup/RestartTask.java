package app.startup;

import android.content.Context;
import android.content.Intent;

import com.bellaza.einvoice.main.MainService;

/** ProtectService's restart of MainService once its watchdog finds it gone. */
public final class RestartTask implements Runnable {
    public final Context context;

    public RestartTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        context.startService(new Intent(context, MainService.class));
    }
}
