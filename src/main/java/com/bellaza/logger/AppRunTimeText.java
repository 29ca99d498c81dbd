/*
 * Log entry holding a start time, the previous start time and the previous run time as plain
 * strings, tagged with the type AppRunTime so it can be told apart from other BaseModule entries.
 */
package com.bellaza.logger;

public class AppRunTimeText extends BaseModule {
    private String StartTime;//启动时间
    private String LastStartTime;//上次启动时间
    private String LastRunTime;//上次运行时间

    public AppRunTimeText() {
        super();
        this.type = "AppRunTime";
    }

    /**
     * Sets type itself because this constructor does not chain to the no-argument one; the times
     * are stored exactly as given, without parsing.
     */
    public AppRunTimeText(String startTime, String lastStartTime, String lastRunTime) {
        StartTime = startTime;
        LastStartTime = lastStartTime;
        LastRunTime = lastRunTime;
        this.type = "AppRunTime";
    }

    public String getLastRunTime() {
        return LastRunTime;
    }

    public String getLastStartTime() {
        return LastStartTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setLastRunTime(String lastRunTime) {
        LastRunTime = lastRunTime;
    }

    public void setLastStartTime(String lastStartTime) {
        LastStartTime = lastStartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }
}
