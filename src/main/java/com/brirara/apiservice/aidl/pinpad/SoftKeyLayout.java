/*
 * Describes an on-screen PIN keyboard: a rectangular area plus an ordered list of buttons, each
 * with its own rectangle and a key code from the PIN_PAD_KEY_* values. Across processes it is
 * written as one Bundle holding the area and the button count, followed by one Bundle per button
 * in list order. The Parcel constructor reads the count and then that many button Bundles, so the
 * count and the button writes must stay in step. At least one button must be added before the
 * layout is parcelled.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来绘画密码键盘键位、键值等属性
 * Soft keyboard layout setting, which is used for painting the soft keyboard.
 */
public final class SoftKeyLayout implements Parcelable {
    private static final String TAG = "SoftKeyLayout";

    /**
     * Digit keys use the character codes of '0' to '9' (48 to 57), so keyCode - '0' gives the
     * digit; this value, 0xFFFF (65535), differs from every other key code listed here.
     */
    public static final int PIN_PAD_NO_KEY = 0XFFFF;
    public static final int PIN_PAD_KEY_0               = '0';
    public static final int PIN_PAD_KEY_1               = '1';
    public static final int PIN_PAD_KEY_2               = '2';
    public static final int PIN_PAD_KEY_3               = '3';
    public static final int PIN_PAD_KEY_4               = '4';
    public static final int PIN_PAD_KEY_5               = '5';
    public static final int PIN_PAD_KEY_6               = '6';
    public static final int PIN_PAD_KEY_7               = '7';
    public static final int PIN_PAD_KEY_8               = '8';
    public static final int PIN_PAD_KEY_9               = '9';
    /**
     * 回车键
     */
    public static final int PIN_PAD_KEY_ENTER           = 0X0D;
    /**
     * 取消键
     */
    public static final int PIN_PAD_KEY_CANCEL          = 0X1B;
    /**
     * 清除键
     */
    public static final int PIN_PAD_KEY_CLEAR           = 'e';
    /**
     * 数字键
     */
    public static final int PIN_PAD_KEY_DIGIT           = 0X2A;

    /** 键值标识 */
    private final List<PinButtonLayout> pinButtonLayouts = new ArrayList<>();

    /** 键盘区域X轴位置 */
    private final int x;
    /** 键盘区域Y轴位置 */
    private final int y;
    /** 键盘区域宽 */
    private final int width;
    /** 键盘区域高 */
    private final int height;

    /**
     * Create a main layout
     *
     * @param x 背景窗口的X坐标
     * @param y 背景窗口的Y坐标
     * @param width  背景窗口的宽度
     * @param height 背景窗口的高度
     */
    public SoftKeyLayout(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * 添加密码键盘键位、键值布局
     */
    public void addPinBtnLayout(PinButtonLayout pinButtonLayout) {
        // Appends in call order, and list order is the order buttons are written to and read from
        // the parcel; null is accepted here but throws when the layout is parcelled.
        pinButtonLayouts.add(pinButtonLayout);
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returns the live internal list, so adding or removing through it changes this layout
     * directly.
     */
    public List<PinButtonLayout> getPinButtonLayouts() {
        return pinButtonLayouts;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Replaces one existing button and returns 0, or logs and returns 33 without changing anything
     * when index is negative or not below the button count, for example index 3 with 3 buttons.
     */
    public int setPinBtnLayout(int index, PinButtonLayout pinButtonLayout) {
        if (pinButtonLayouts.size() > index && index >= 0) {
            pinButtonLayouts.set(index, pinButtonLayout);
        } else {
            Log.e(TAG, "'index' to large : 'index' = " + index);
            return 33;
        }
        return 0;
    }

    /**
     * Copies the given buttons after clearing the current ones, so passing the list from
     * getPinButtonLayouts empties the layout, and a null list leaves it empty before throwing.
     */
    public void setPinBtnLayouts(List<PinButtonLayout> pinButtonLayouts) {
        this.pinButtonLayouts.clear();
        this.pinButtonLayouts.addAll(pinButtonLayouts);
    }

    /**
     * Mirrors writeToParcel by reading the area Bundle and then BTN_SIZE button Bundles from the
     * same parcel; a missing BTN_SIZE key reads as 0 and yields no buttons.
     */
    public SoftKeyLayout(Parcel in) {
        Bundle bundle = in.readBundle(SoftKeyLayout.class.getClassLoader());
        x = bundle.getInt(LayoutParam.X.name());
        y = bundle.getInt(LayoutParam.Y.name());
        width = bundle.getInt(LayoutParam.WIDTH.name());
        height = bundle.getInt(LayoutParam.HEIGHT.name());
        int pinButtonLayoutsSize = bundle.getInt(LayoutParam.BTN_SIZE.name());
        for (int i = 0; i < pinButtonLayoutsSize; i++) {
            pinButtonLayouts.add(new PinButtonLayout(in));
        }
    }

    public static final Creator<SoftKeyLayout> CREATOR = new Creator<SoftKeyLayout>() {
        @Override
        public SoftKeyLayout createFromParcel(Parcel in) {
            return new SoftKeyLayout(in);
        }

        @Override
        public SoftKeyLayout[] newArray(int size) {
            return new SoftKeyLayout[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt(LayoutParam.X.name(), x);
        bundle.putInt(LayoutParam.Y.name(), y);
        bundle.putInt(LayoutParam.WIDTH.name(), width);
        bundle.putInt(LayoutParam.HEIGHT.name(), height);
        // With no buttons, this throws NullPointerException before anything has been written to
        // dest.
        if (pinButtonLayouts.isEmpty()) {
            throw new NullPointerException("button is empty!");
        }
        bundle.putInt(LayoutParam.BTN_SIZE.name(), pinButtonLayouts.size());
        dest.writeBundle(bundle);
        for (PinButtonLayout pinButtonLayout : pinButtonLayouts) {
            pinButtonLayout.writeToParcel(dest);
        }
    }

    /**
     * 用来绘制按钮的属性
     */
    public static class PinButtonLayout {
        /** 按钮X轴位置 */
        private final int x;
        /** 按钮Y轴位置 */
        private final int y;
        /** 按钮的宽 */
        private final int width;
        /** 按钮的高 */
        private final int height;
        /** 按钮对应的键值 */
        private final int keyCode;

        /**
         * @param x 按键的X坐标
         * @param y 按键的Y坐标
         * @param width 按键的宽度
         * @param height 按键的高度
         * @param keyCode 值见{@link SoftKeyLayout}中的 PIN_PAD_KEY_*
         */
        public PinButtonLayout(int x, int y, int width, int height, int keyCode) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.keyCode = keyCode;
        }

        /**
         * Reads one Bundle from the parcel's current position, so buttons must be read in the
         * order they were written.
         */
        public PinButtonLayout(Parcel in) {
            Bundle bundle = in.readBundle(getClass().getClassLoader());
            x = bundle.getInt(LayoutParam.X.name());
            y = bundle.getInt(LayoutParam.Y.name());
            width = bundle.getInt(LayoutParam.WIDTH.name());
            height = bundle.getInt(LayoutParam.HEIGHT.name());
            keyCode = bundle.getInt(LayoutParam.KEY_CODE.name());
        }

        public int getHeight() {
            return height;
        }

        public int getKeyCode() {
            return keyCode;
        }

        public int getWidth() {
            return width;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        /**
         * This is not the Parcelable method: it takes no flags and is called by
         * SoftKeyLayout.writeToParcel to write one Bundle per button.
         */
        public void writeToParcel(Parcel dest) {
            Bundle bundle = new Bundle();
            bundle.putInt(LayoutParam.X.name(), x);
            bundle.putInt(LayoutParam.Y.name(), y);
            bundle.putInt(LayoutParam.WIDTH.name(), width);
            bundle.putInt(LayoutParam.HEIGHT.name(), height);
            bundle.putInt(LayoutParam.KEY_CODE.name(), keyCode);
            dest.writeBundle(bundle);
        }
    }

    /**
     * Constant names serve as the Bundle keys on both the write and the read side, so renaming one
     * changes the key strings and both sides must agree; X, Y, WIDTH and HEIGHT are shared by the
     * area Bundle and the button Bundles.
     */
    public enum LayoutParam {
        /** X轴位置 */
        X,
        /** Y轴位置 */
        Y,
        /** 宽 */
        WIDTH,
        /** 高 */
        HEIGHT,
        /** 按钮数量 */
        BTN_SIZE,
        /** 按钮对应的键值 */
        KEY_CODE;
    }
}
