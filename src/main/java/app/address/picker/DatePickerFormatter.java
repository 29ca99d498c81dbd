package app.address.picker;

import app.chinese.FileUtil;

import strings.ArrayHelper;

/**
 * Appends 年, 月 and 日 to the base formatting of the year, month and day.
 */
public final class DatePickerFormatter extends FileUtil {
    @Override
    public final String formatMonth(int month) {
        return ArrayHelper.concat(new StringBuilder(), super.formatMonth(month), "月");
    }

    @Override
    public final String formatYear(int year) {
        return ArrayHelper.concat(new StringBuilder(), super.formatYear(year), "年");
    }

    @Override
    public final String formatDay(int day) {
        return ArrayHelper.concat(new StringBuilder(), super.formatDay(day), "日");
    }
}
