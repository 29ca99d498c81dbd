package netcomm;

/** Link flags of the comm layer: the network is up; the tax server link is online. */
public final class NetComm {
    public static volatile boolean networkAvailable;
    public static volatile boolean taxOnline;

    private NetComm() {
    }
}
