/*
 * Background task for the splash screen. Kind 0 blocks until the clock and network are ready or
 * the retries run out, then posts a continuation to the UI thread; any other kind calls proceed
 * directly. Both outcomes of kind 0 end with proceed being called on the UI thread, either through
 * ActivityTaskRunnable kind 1 or through this class with kind 1.
 */
package app.click;

import com.bellaza.einvoice.ui.activity.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.NetworkUtils;

public final class SplashTaskRunnable implements Runnable {

    public final int kind;
    public final SplashActivity activity;

    public SplashTaskRunnable(SplashActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SplashActivity splashActivity = this.activity;

                // Because kind 0 sleeps, it must run off the UI thread.
                int retries = 10;

                // Waits until the system clock is set and the network is up, retrying once a second.
                Runnable executor;
                while (true) {
                    String year = (new SimpleDateFormat("yyyy")).format(new Date());
                    // A year of 1970 means the clock still reads the epoch.
                    if (!year.equals("1970") && NetworkUtils.isConnected(splashActivity)) {
                        executor = new ActivityTaskRunnable(splashActivity, 1);
                        break;
                    }

                    // An interrupt is only printed and the loop keeps waiting; the interrupt
                    // status is not restored.
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The counter is checked before it is lowered. Starting at 10, this allows
                    // eleven checks and eleven one-second waits, about eleven seconds, before
                    // giving up.
                    int remaining = retries - 1;
                    if (retries <= 0) {
                        executor = new SplashTaskRunnable(splashActivity, 1);
                        break;
                    }

                    retries = remaining;
                }

                splashActivity.runOnUiThread(executor);
                break;
            default:
                SplashActivity activity2 = this.activity;
                activity2.proceed();
                break;
        }
    }
}
