package app.listener;

/** Runs one remote control command of the device-management server; true when it was carried out. */
public interface RemoteCtrlListener {
    boolean runCommand(int cmd);
}
