package app.wheel.select;

import com.contrarywind.view.WheelView;

/**
 * Stand-in for the runnable that contrarywind wheelview's WheelView posts once a scroll has settled
 * (not on Maven Central): it reports the current item to the wheel's selection listener.
 */
public final class ScrollSettleRunnable implements Runnable {
    private final WheelView wheelView;

    public ScrollSettleRunnable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void run() {
        wheelView.i.onItemSelected(wheelView.getCurrentItem());
    }
}
