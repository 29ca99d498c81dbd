package com.bellaza.einvoice.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ui.input.WheelSnapRunnable;

/**
 * A vertical wheel of text items: three rows show, the middle one is the selection. The list is
 * padded with one empty row at each end (indexOffset), so the index a listener receives is the
 * item's position plus one. When a fling or drag ends, scrollerTask (WheelSnapRunnable) snaps to
 * the nearest row and calls notifySelected.
 */
public class WheelView extends ScrollView {

    /** Told the selected index (position in the list plus indexOffset). */
    public interface OnWheelViewListener {
        void onSelected(int index);
    }

    public interface OnWheelSelectedListener extends OnWheelViewListener {
    }

    public interface OnItemSelectedListener extends OnWheelViewListener {
    }

    public interface OnSelectListener extends OnWheelViewListener {
    }

    public static final int indexOffset = 1;
    public static final int displayItemCount = indexOffset * 2 + 1;

    public final LinearLayout views;
    public final List<String> items = new ArrayList<>();
    public int itemHeight;
    public int initialY;
    public int selectedIndex = indexOffset;
    public final int checkInterval = 50;
    public final Runnable scrollerTask = new WheelSnapRunnable(this);
    public OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < indexOffset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < indexOffset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setText(item);
            views.addView(tv);
        }
        getLayoutParams().height = itemHeight * displayItemCount;
        setLayoutParams(getLayoutParams());
        refreshItemColors();
    }

    /** Selects the list item at position (no listener call) and scrolls it to the middle. */
    public void setSeletion(int position) {
        selectedIndex = position + indexOffset;
        post(() -> smoothScrollTo(0, position * itemHeight));
    }

    public int getSeletedIndex() {
        return selectedIndex - indexOffset;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    /** Colours the selection and tells the listener. */
    public static void notifySelected(WheelView wheelView) {
        wheelView.refreshItemColors();
        if (wheelView.onWheelViewListener != null) {
            wheelView.onWheelViewListener.onSelected(wheelView.selectedIndex);
        }
    }

    private void refreshItemColors() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.BLACK : Color.GRAY);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0) {
            int index = t / itemHeight + indexOffset;
            if (t % itemHeight > itemHeight / 2) {
                index++;
            }
            if (index != selectedIndex && index < items.size() - indexOffset) {
                selectedIndex = index;
                refreshItemColors();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            initialY = getScrollY();
            postDelayed(scrollerTask, checkInterval);
        }
        return super.onTouchEvent(ev);
    }
}
