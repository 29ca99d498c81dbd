package com.contrarywind.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * Stand-in for contrarywind wheelview's WheelView (com.contrarywind:wheelview, not on Maven
 * Central): the scroll state and the members that the app's copies of its timer tasks, message
 * handler and fling listener (app.wheel, ui.gesture) use. It draws nothing, and settles at once
 * instead of easing.
 */
public class WheelView extends View {
    /** The wheel loops, so scrolling is not bounded. */
    public boolean D;
    /** Told the selected item once a scroll has settled. */
    public OnItemSelectedListener i;
    /** Runs the scroll tasks. */
    public final ScheduledExecutorService l = Executors.newSingleThreadScheduledExecutor();
    /** The running scroll task. */
    public ScheduledFuture<?> m;

    /** 1000 redraws, 2000 settles the wheel after a fling, 3000 reports the selected item. */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1000) {
                invalidate();
            } else if (message.what == 2000) {
                f(2);
            } else if (message.what == 3000 && i != null) {
                i.onItemSelected(getCurrentItem());
            }
        }
    };
    private float totalScrollY;
    private float itemHeight;
    private int initPosition;
    private int itemsCount;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the running scroll task. */
    public void a() {
        if (m != null && !m.isCancelled()) {
            m.cancel(true);
            m = null;
        }
    }

    /** Puts the wheel onto the nearest item (action 2: after a fling). */
    public void f(int action) {
        a();
        int offset = 0;
        if (itemHeight > 0) {
            offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
            offset = offset > itemHeight / 2.0f ? (int) (itemHeight - offset) : -offset;
        }
        totalScrollY += offset;
        handler.sendEmptyMessage(3000);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public int getCurrentItem() {
        if (itemHeight <= 0 || itemsCount == 0) {
            return initPosition;
        }
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        return Math.max(0, Math.min(itemsCount - 1, index));
    }
}
