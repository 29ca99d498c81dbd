/*
 * Base for queued protocol messages, adding send order, priority, fail counters, a response time,
 * an interval table and a peer address to PendingTask. A new message allows one failure and uses
 * intervals 1000, 2000, 5000 and 10000. It has no peer (null address, port -1) and priority 0.
 */
package app.protocol;

import java.net.InetAddress;
import java.util.Date;

import app.data.DeviceConfig;
import app.model.PendingTask;
import app.model.ProcessInfo;

public class BaseMessage extends PendingTask {
    public int index;
    public Boolean isLoopSend;
    public int prority;


    public transient RetryPolicy parent;
    public int failCount;
    public int allowFailCount;

    public Date respondTime;
    public int[] timeInterVal;
    public boolean isOver;

    public InetAddress clientIp;
    public int port;

    public BaseMessage() {
        failCount = 0;
        allowFailCount = 1;
        respondTime = new Date();
        ProcessInfo processInfo = DeviceConfig.session;
        timeInterVal = new int[]{1000, 2000, 5000, 10000};
        isLoopSend = false;
        clientIp = null;
        port = -1;
        prority = 0;
    }
}
