package network;

/** The terminal's current network: kind and state, Wi-Fi name, addresses and whether DHCP gave them. */
public class NetInfo {
    /** ConnectivityManager type: 0 mobile, 1 Wi-Fi, 9 ethernet. */
    public int type;
    public String state;
    public String ssid;
    public String mac;
    public String ipAddress;
    public String netmask;
    public String gateway;
    public String dns1;
    public String dns2;
    public boolean isDhcp;
}
