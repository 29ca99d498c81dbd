/*
 * Runs one pinyin lookup on a fixed single character and ignores the result.
 */
package app.click;

import app.chinese.PinyinUtils;

public final class ResetRunnable implements Runnable {

    public static final ResetRunnable INSTANCE = new ResetRunnable();

    @Override
    public final void run() {
        PinyinUtils.getPinyin("一");
    }
}
