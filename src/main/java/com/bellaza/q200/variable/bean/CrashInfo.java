/*
 * A plain data holder for a crash report, with app preset to "Q200" and every other field null
 * until set.
 */
package com.bellaza.q200.variable.bean;

public class CrashInfo {
    public String app = "Q200";
    public String content;

    public String model;
    public String ne;
    public String serial;
    public String time;
    public String verCode;
    public String verName;
}
