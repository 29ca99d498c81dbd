package com.github.gzuliyujiang.wheelpicker.impl;

/**
 * Stand-in for the gzuliyujiang WheelPicker SimpleDateFormatter (not on Maven Central): a year as
 * it is, a month or day with two digits.
 */
public class SimpleDateFormatter {
    public String formatYear(int year) {
        return String.valueOf(year);
    }

    public String formatMonth(int month) {
        return month < 10 ? "0" + month : String.valueOf(month);
    }

    public String formatDay(int day) {
        return day < 10 ? "0" + day : String.valueOf(day);
    }
}
