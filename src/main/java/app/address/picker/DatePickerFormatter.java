/*
 * Adds the Chinese unit characters 年, 月 and 日 after the text SimpleDateFormatter produces for the
 * year, month and day. For example, month 5 shows as the superclass's text for 5 followed by 月.
 */
package app.address.picker;

import com.github.gzuliyujiang.wheelpicker.impl.SimpleDateFormatter;

public final class DatePickerFormatter extends SimpleDateFormatter {
    @Override
    public final String formatMonth(int month) {
        return new StringBuilder().append(super.formatMonth(month)).append("月").toString();
    }

    @Override
    public final String formatYear(int year) {
        return new StringBuilder().append(super.formatYear(year)).append("年").toString();
    }

    @Override
    public final String formatDay(int day) {
        return new StringBuilder().append(super.formatDay(day)).append("日").toString();
    }
}
