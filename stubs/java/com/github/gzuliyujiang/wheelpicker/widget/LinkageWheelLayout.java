package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;

/**
 * Stand-in for the gzuliyujiang WheelPicker LinkageWheelLayout (not on Maven Central): holds the
 * loading indicator and the provider that the address picker hands it. It draws no wheels.
 */
public class LinkageWheelLayout extends LinearLayout {
    /** The loading indicator, shown until the data arrives. */
    public final View l;
    public LinkageProvider provider;

    public LinkageWheelLayout(Context context) {
        super(context);
        l = new ProgressBar(context);
        addView(l);
    }

    public void setData(LinkageProvider provider) {
        this.provider = provider;
    }
}
