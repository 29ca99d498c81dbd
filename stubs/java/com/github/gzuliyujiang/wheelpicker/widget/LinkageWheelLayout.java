package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * Stand-in for the gzuliyujiang WheelPicker LinkageWheelLayout (not on Maven Central): the loading
 * indicator, the provider that the address picker hands it, three wheels with their selected
 * indexes, the default values kept until a provider arrives, and the selection listener.
 */
public class LinkageWheelLayout extends LinearLayout {
    /** The loading indicator, shown until the data arrives. */
    public final View l;
    public LinkageProvider provider;
    public final WheelView firstWheelView;
    public final WheelView secondWheelView;
    public final WheelView thirdWheelView;
    public int firstIndex;
    public int secondIndex;
    public int thirdIndex;
    public Object defaultFirst;
    public Object defaultSecond;
    public Object defaultThird;
    public OnLinkageSelectedListener onLinkageSelectedListener;

    public LinkageWheelLayout(Context context) {
        super(context);
        l = new ProgressBar(context);
        addView(l);
        firstWheelView = new WheelView(context);
        secondWheelView = new WheelView(context);
        thirdWheelView = new WheelView(context);
        addView(firstWheelView);
        addView(secondWheelView);
        addView(thirdWheelView);
    }

    public void setData(LinkageProvider provider) {
        this.provider = provider;
    }

    /** Refills the second wheel for the first wheel's index. */
    public void changeSecondData() {
        secondWheelView.setData(provider.linkageSecondData(firstIndex));
        secondWheelView.setDefaultPosition(secondIndex);
    }

    /** Refills the third wheel for the first and second wheels' indexes. */
    public void changeThirdData() {
        thirdWheelView.setData(provider.linkageThirdData(firstIndex, secondIndex));
        thirdWheelView.setDefaultPosition(thirdIndex);
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        this.onLinkageSelectedListener = listener;
    }
}
