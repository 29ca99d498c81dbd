package app.monitor2;

import app.invoice.ManageClient;
import app.protocol.BaseMessage;

/** The command queue of the device-management client: tasks go to ManageClient's pass. */
public final class TaskQueue {
    private static TaskQueue instance;

    public static synchronized TaskQueue getInstance() {
        if (instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }

    public boolean addTask(BaseMessage message, int type) {
        return ManageClient.getInstance().sendCommand(message, type);
    }
}
