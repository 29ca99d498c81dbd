package com.bellaza.einvoice.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ui.input.WheelSnapRunnable;

/**
 * A scrolling wheel of text items, three rows high, the middle row being the selection. The list
 * is padded with indexOffset empty rows at each end, so selectedIndex counts the padding: the
 * first real item is reported as 1 (the listeners subtract one). When a fling or drag stops,
 * WheelSnapRunnable snaps to the nearest row and calls notifySelected.
 */
public class WheelView extends ScrollView {
    /** Told the selected row; the callers use one of the three shapes below. */
    public interface OnWheelViewListener {
    }

    public interface OnItemSelectedListener extends OnWheelViewListener {
        void onItemSelected(int index);
    }

    public interface OnWheelSelectedListener extends OnWheelViewListener {
        void onSelected(int index);
    }

    public interface OnSelectListener extends OnWheelViewListener {
        void onSelected(String item);
    }

    public final LinearLayout views;
    public final List<String> items = new ArrayList<>();
    public final Runnable scrollerTask = new WheelSnapRunnable(this);
    public int indexOffset = 1;
    public int displayItemCount = indexOffset * 2 + 1;
    public int itemHeight;
    public int initialY;
    public int selectedIndex = 1;
    public int checkInterval = 50;
    public OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /** Shows list, padded with indexOffset empty rows before and after. */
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
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.BLACK);
            view.setText(item);
            views.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight * displayItemCount));
    }

    /** Selects list item position (without telling the listener). */
    public void setSeletion(int position) {
        selectedIndex = position + indexOffset;
        post(() -> scrollTo(0, position * itemHeight));
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            initialY = getScrollY();
            postDelayed(scrollerTask, checkInterval);
        }
        return super.onTouchEvent(event);
    }

    /** Tells the listener the selected row (selectedIndex, padding included). */
    public static void notifySelected(WheelView wheelView) {
        OnWheelViewListener listener = wheelView.listener;
        int index = wheelView.selectedIndex;
        if (listener instanceof OnItemSelectedListener) {
            ((OnItemSelectedListener) listener).onItemSelected(index);
        } else if (listener instanceof OnWheelSelectedListener) {
            ((OnWheelSelectedListener) listener).onSelected(index);
        } else if (listener instanceof OnSelectListener && index < wheelView.items.size()) {
            ((OnSelectListener) listener).onSelected(wheelView.items.get(index));
        }
    }
}
