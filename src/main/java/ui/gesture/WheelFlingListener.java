/*
 * Turns a fling on the wheel into an inertia scroll: it calls the wheel's a(), then schedules an
 * InertiaScrollTask built with the vertical velocity on the wheel's executor and stores the
 * returned future in m.
 */
package ui.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.wheel.InertiaScrollTask;

import com.contrarywind.view.WheelView;

import java.util.concurrent.TimeUnit;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {this.wheelView = wheelView;}

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        WheelView wheelView = this.wheelView;
        // stop the running scroll task, then schedule the inertia scroll with the fling velocity
        wheelView.a();
        // Only velocityY is passed on, so horizontal speed is ignored; runs start at once, and
        // each later run begins 5 ms after the previous one ends.
        wheelView.m = wheelView.l.scheduleWithFixedDelay(new InertiaScrollTask(wheelView, velocityY), 0L, 5L, TimeUnit.MILLISECONDS);

        // Returning true tells the GestureDetector that the fling was consumed.
        return true;
    }
}
