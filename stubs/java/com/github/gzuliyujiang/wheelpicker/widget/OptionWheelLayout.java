// Stands in for gzuliyujiang AndroidPicker's OptionWheelLayout (not served by Maven Central): the
// picker's body holding one WheelView; the look setters are accepted and have no effect here.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class OptionWheelLayout extends LinearLayout {
    private final WheelView wheelView;

    public OptionWheelLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public void setIndicatorEnabled(boolean enabled) {
    }

    public void setCurtainEnabled(boolean enabled) {
    }

    public void setSelectedTextBold(boolean bold) {
    }
}
