package ui.input;

import com.bellaza.einvoice.ui.widget.WheelView;

/**
 * Polls the wheel's scroll position. Once it stops moving, snaps to the nearest item and reports
 * the selection.
 */
public final class WheelSnapRunnable implements Runnable {
    public final WheelView wheelView;

    public WheelSnapRunnable(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void run() {
        int scrollY = wheelView.getScrollY();
        int offset = wheelView.initialY - scrollY;
        // No change since the last check means scrolling has stopped.
        if (offset == 0) {
            int itemHeight = wheelView.itemHeight;
            int i = wheelView.initialY % itemHeight;
            int j = wheelView.initialY / itemHeight;

            if (i == 0) { // stopped on a position
                wheelView.selectedIndex = wheelView.indexOffset + j; // determine current position.
                WheelView.notifySelected(wheelView); // perform actions from listeners which react on current position changed
            } else {
                // For example, with itemHeight 50 and initialY 130, the remainder 30 is > 25, so
                // it scrolls to 150 and selects indexOffset + 3.
                if (i > itemHeight / 2) { // if more than a half is hidden,
                    wheelView.post(() -> { // we scroll down to next item
                        wheelView.smoothScrollTo(0, wheelView.initialY - i + wheelView.itemHeight);
                        wheelView.selectedIndex = wheelView.indexOffset + j + 1;
                        WheelView.notifySelected(wheelView); // perform actions from listeners which react on current position changed
                    });
                } else { // if less than a half is hidden,
                    wheelView.post(() -> { // we scroll up to current item
                        wheelView.smoothScrollTo(0, wheelView.initialY - i);
                        wheelView.selectedIndex = wheelView.indexOffset + j;
                        WheelView.notifySelected(wheelView); // perform actions from listeners which react on current position changed
                    });
                }
            }
        } else {
            // Still moving, so remember this position and check again after checkInterval.
            wheelView.initialY = wheelView.getScrollY();
            wheelView.postDelayed(wheelView.scrollerTask, wheelView.checkInterval);
        }
    }
}
