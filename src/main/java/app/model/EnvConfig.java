package app.model;

import android.content.Context;

import app.listener.RemoteCtrlListener;

/** Where the terminal keeps its files (DeviceConfig.env). */
public class EnvConfig {
    public String basePath;
    public Context context;
    public String dataPath;
    /** Runs the remote control commands of the device-management server. */
    public RemoteCtrlListener listener;
    public int mode;
}
