/*
 * Runs on the thread whose Looper it was created on and turns the scroll tasks' message codes into
 * wheel calls. Code 1000 calls invalidate, 2000 calls f(2), and 3000 posts a ScrollSettleRunnable
 * after 200 ms when i is non-null. Other codes are ignored.
 */
package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

import app.wheel.select.ScrollSettleRunnable;

public final class ScrollHandler extends Handler {
    public final WheelView wheelView;

    public ScrollHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1000:
                this.wheelView.invalidate();
                return;
            case 2000:
                this.wheelView.f(2);
                return;
            case 3000:
                if (this.wheelView.i != null) {
                    this.wheelView.postDelayed(new ScrollSettleRunnable(this.wheelView), 200);
                    return;
                }
                return;
            default:
        }
    }
}
