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
 * indexes, the default values kept until a provider arrives, and the selection listener told when
 * a wheel is turned (the wheels below it start again from their first item).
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
        firstWheelView.setOnValueChangedListener((picker, old, value) -> {
            firstIndex = value;
            secondIndex = 0;
            thirdIndex = 0;
            changeSecondData();
            changeThirdData();
            selected();
        });
        secondWheelView.setOnValueChangedListener((picker, old, value) -> {
            secondIndex = value;
            thirdIndex = 0;
            changeThirdData();
            selected();
        });
        thirdWheelView.setOnValueChangedListener((picker, old, value) -> {
            thirdIndex = value;
            selected();
        });
    }

    /** Takes the data, selects the default values kept until now (else the first items) and fills the wheels. */
    public void setData(LinkageProvider provider) {
        this.provider = provider;
        if (defaultFirst != null) {
            firstIndex = Math.max(0, provider.findFirstIndex(defaultFirst));
        }
        if (defaultSecond != null) {
            secondIndex = Math.max(0, provider.findSecondIndex(firstIndex, defaultSecond));
        }
        if (defaultThird != null) {
            thirdIndex = Math.max(0, provider.findThirdIndex(firstIndex, secondIndex, defaultThird));
        }
        firstWheelView.setData(provider.provideFirstData());
        firstWheelView.setDefaultPosition(firstIndex);
        changeSecondData();
        changeThirdData();
    }

    private void selected() {
        if (onLinkageSelectedListener != null) {
            onLinkageSelectedListener.onLinkageSelected(firstWheelView.getCurrentItem(),
                    secondWheelView.getCurrentItem(), thirdWheelView.getCurrentItem());
        }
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
