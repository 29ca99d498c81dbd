/*
 * Two on/off options for PIN entry, whether pressing the confirm key clears the display and
 * whether key tones sound, packed as one byte each when passed across processes.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 输入密码行为配置
 */
public class PinpadCfg implements Parcelable {
    /** 按下确认按钮是否清除显示 */
    private boolean enterKeyClearDisplay;
    /** 开启按键音 */
    private boolean enableKeyTone;

    /**
     * Shared preset with clear-on-enter on and key tone off; it is a mutable instance, so calling
     * its setters changes the preset for every user of this constant.
     */
    public static final PinpadCfg DEFAULT_PINPAD_CFG = new PinpadCfg(true, false);

    /**
     * 构造函数
     * @param enterKeyClearDisplay 按下确认按钮时清除显示
     * @param enableKeyTone 开启按键音
     */
    public PinpadCfg(boolean enterKeyClearDisplay, boolean enableKeyTone) {
        this.enterKeyClearDisplay = enterKeyClearDisplay;
        this.enableKeyTone = enableKeyTone;
    }

    public boolean isEnableKeyTone() {
        return enableKeyTone;
    }

    public boolean isEnterKeyClearDisplay() {
        return enterKeyClearDisplay;
    }

    public void setEnableKeyTone(boolean enableKeyTone) {
        this.enableKeyTone = enableKeyTone;
    }

    public void setEnterKeyClearDisplay(boolean enterKeyClearDisplay) {
        this.enterKeyClearDisplay = enterKeyClearDisplay;
    }

    public PinpadCfg(Parcel in) {
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes, and the
        // two reads follow the write order.
        enterKeyClearDisplay = in.readByte() != 0;
        enableKeyTone = in.readByte() != 0;
    }

    public static final Creator<PinpadCfg> CREATOR = new Creator<PinpadCfg>() {
        @Override
        public PinpadCfg createFromParcel(Parcel in) {
            return new PinpadCfg(in);
        }

        @Override
        public PinpadCfg[] newArray(int size) {
            return new PinpadCfg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enterKeyClearDisplay?1:0));
        dest.writeByte((byte) (enableKeyTone?1:0));
    }
}
