package com.github.gzuliyujiang.wheelpicker.contract;

/** Stand-in for the gzuliyujiang WheelPicker OnLinkageSelectedListener (not on Maven Central): told the wheels' current items. */
public interface OnLinkageSelectedListener {
    void onLinkageSelected(Object first, Object second, Object third);
}
