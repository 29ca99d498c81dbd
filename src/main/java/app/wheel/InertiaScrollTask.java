/*
 * Drives a fling on a WheelView as a TimerTask. Each run moves the wheel by a hundredth of the
 * current velocity, then reduces the velocity by 20 toward zero. The first run takes over the
 * initial velocity, capped at ±2000. The wheel's handler receives message 1000 after each step and
 * message 2000 once the velocity has fallen to 20 or less.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class InertiaScrollTask extends TimerTask {
    public final WheelView wheelView;
    public final float initialVelocity;
    // Integer.MAX_VALUE as float: the initial velocity has not been taken over yet
    public float velocity = 2.14748365E9f;

    public InertiaScrollTask(WheelView wheelView, float initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
    }

    @Override
    public final void run() {
        if (this.velocity == 2.14748365E9f) {
            if (Math.abs(this.initialVelocity) > 2000.0f) {
                // Example: 3500 is capped at 2000, so the first step moves 20 pixels. After 99
                // moving runs the velocity is 20, so the 100th run stops the scroll.
                this.velocity = this.initialVelocity <= 0.0f ? -2000.0f : 2000.0f;
            } else {
                this.velocity = this.initialVelocity;
            }
        }
        if (Math.abs(this.velocity) >= 0.0f && Math.abs(this.velocity) <= 20.0f) {
            this.wheelView.a();
            this.wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        int offset = (int) (this.velocity / 100.0f);
        this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - ((float) offset));
        if (!this.wheelView.D) {
            float itemHeight = this.wheelView.getItemHeight();
            float minY = (-this.wheelView.getInitPosition()) * itemHeight;
            float maxY = ((this.wheelView.getItemsCount() - 1) - this.wheelView.getInitPosition()) * itemHeight;
            // let the wheel overshoot a quarter item before bouncing back
            if (((double) this.wheelView.getTotalScrollY()) - (((double) itemHeight) * 0.25d) < ((double) minY)) {
                minY = (float) (this.wheelView.getTotalScrollY() + offset);
            } else if (((double) this.wheelView.getTotalScrollY()) + (((double) itemHeight) * 0.25d) > ((double) maxY)) {
                maxY = (float) (this.wheelView.getTotalScrollY() + offset);
            }
            if (((float) this.wheelView.getTotalScrollY()) <= minY) {
                // After the ±40 set here and the decay below, the velocity is ±20, so the next run
                // stops the scroll.
                this.velocity = 40.0f;
                this.wheelView.setTotalScrollY((int) minY);
            } else if (((float) this.wheelView.getTotalScrollY()) >= maxY) {
                this.wheelView.setTotalScrollY((int) maxY);
                this.velocity = -40.0f;
            }
        }
        if (this.velocity < 0.0f) {
            this.velocity = this.velocity + 20.0f;
        } else {
            this.velocity = this.velocity - 20.0f;
        }
        this.wheelView.getHandler().sendEmptyMessage(1000);
    }
}
