/*
 * Eases a WheelView through a given pixel offset as a TimerTask, moving 10% of the remaining
 * distance per run and at least 1 pixel. It calls a(), sends message 3000 to the wheel's handler
 * and stops when at most 1 pixel is left or when a step reaches the first or last item's position.
 * Otherwise it sends 1000 so the wheel redraws.
 */
package app.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {
    public int initialOffset;
    // Integer.MAX_VALUE: the initial offset has not been taken over yet
    public int remainingOffset = Integer.MAX_VALUE;
    public int step = 0;
    public final WheelView wheelView;

    public SmoothScrollTask(WheelView wheelView, int i) {
        this.wheelView = wheelView;
        this.initialOffset = i;
    }

    @Override
    public final void run() {
        if (this.remainingOffset == Integer.MAX_VALUE) {
            this.remainingOffset = this.initialOffset;
        }
        // The step truncates toward zero: an offset of 35 gives steps of 3, 3, 2 and so on. Once
        // fewer than 10 pixels remain, each step is 1 until only 1 pixel is left.
        this.step = (int) (((float) this.remainingOffset) * 0.1f);
        if (this.step == 0) {
            if (this.remainingOffset < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }
        if (Math.abs(this.remainingOffset) <= 1) {
            this.wheelView.a();
            this.wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }
        this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() + this.step);
        if (!this.wheelView.D) {
            float itemHeight = this.wheelView.getItemHeight();
            float minY = this.minScrollY(itemHeight);
            float maxY = this.maxScrollY(itemHeight);
            // Reaching either limit undoes the step and stops the task, so the wheel does not move
            // onto or past a limit.
            if (this.wheelView.getTotalScrollY() <= minY || this.wheelView.getTotalScrollY() >= maxY) {
                this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - this.step);
                this.wheelView.a();
                this.wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }
        this.wheelView.getHandler().sendEmptyMessage(1000);
        this.remainingOffset -= this.step;
    }

    private float minScrollY(float itemHeight) {
        return (-this.wheelView.getInitPosition()) * itemHeight;
    }

    private float maxScrollY(float itemHeight) {
        return itemHeight * ((float) ((this.wheelView.getItemsCount() - 1) - this.wheelView.getInitPosition()));
    }
}
