/*
 * Reads the current IP configuration of the Wi-Fi or Ethernet interface into a NetInfo. The
 * constructor stores the context and WifiManager, and getNetworkInfo dereferences both later.
 * Wi-Fi values come straight from DhcpInfo. Ethernet values are pulled by reflection from the
 * EthernetManager configuration object; when DHCP is in use they are read instead from eth0 system
 * properties through ShellExec. prefixToNetmask turns the CIDR prefix of a static address into
 * dotted form, and stripQuotes is a standalone string helper.
 */
package app.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import app.util.DateUtil;
import network.NetInfo;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.chinese.FileUtil;

public final class NetConfigReader {
    public Context context;
    public WifiManager wifiManager;
    /**
     * Set by getNetworkInfo on every Ethernet request to the object returned for the Ethernet
     * service name; each call overwrites it.
     */
    public Object mEthernetManagerServer;
    public Object mEthernetManager;

    /**
     * Builds a new NetInfo for setType. It returns null when the type is neither TYPE_WIFI nor
     * TYPE_ETHERNET, when the Ethernet service lookup yields null, or when any step throws; in
     * that last case the outer catch logs the error and discards the partial result.
     */
    public final NetInfo getNetworkInfo(int setType) {
        NetInfo netInfo = null;

        try {
            netInfo = new NetInfo();

            switch (setType) {
                case ConnectivityManager.TYPE_WIFI: {
                    DhcpInfo d = wifiManager.getDhcpInfo();
                    LogHelper.logInfo("dhcp:" + new Gson().toJson(d));

                    // A zero lease duration is read as a static address, so any nonzero lease
                    // marks the interface as DHCP.
                    netInfo.isDhcp = d.leaseDuration != 0;
                    // DhcpInfo holds each address as an int, and DateUtil.intToIp converts each
                    // one to the text form stored in NetInfo.
                    netInfo.ipAddress = DateUtil.intToIp(d.ipAddress);
                    netInfo.netmask = DateUtil.intToIp(d.netmask);
                    netInfo.gateway = DateUtil.intToIp(d.gateway);
                    netInfo.dns1 = DateUtil.intToIp(d.dns1);
                    netInfo.dns2 = DateUtil.intToIp(d.dns2);
                    FileUtil.refresh();
                }
                break;
                case ConnectivityManager.TYPE_ETHERNET: {
                    String ipAddress = null;
                    String gateway = null;
                    String dns1 = null;
                    String dns2 = null;
                    String NetMask = null;
                    // The service name is read reflectively from the Context.ETHERNET_SERVICE
                    // constant. On a platform without that field this throws, and the outer catch
                    // turns it into a null result.
                    String wifiServicename = (String) Context.class.getField("ETHERNET_SERVICE").get(null);
                    mEthernetManagerServer = context.getSystemService(wifiServicename);
                    if (mEthernetManagerServer == null) {
                        LogHelper.logInfo("ethernetManager is null");
                        return null;
                    }
                    // getConfiguration is looked up on android.net.EthernetManager and invoked on
                    // the service object. The returned configuration's declared fields are then
                    // matched by name instead of being read through typed accessors.
                    Method getConfiguration = Class.forName("android.net.EthernetManager").getDeclaredMethod("getConfiguration");
                    Object ethernetConfiguration = getConfiguration.invoke(mEthernetManagerServer);
                    LogHelper.logInfo("getConfiguration:" + ethernetConfiguration.toString());
                    Class mClass = ethernetConfiguration.getClass();
                    Field[] fields = mClass.getDeclaredFields();
                    for (Field field : fields) {
                        LogHelper.logInfo("FiledName:" + field.getName());
                        // Only fields named ipAssignment and staticIpConfiguration affect the
                        // result; every other field is just logged.
                        switch (field.getName()) {
                            case "ipAssignment": {
                                LogHelper.logInfo("ipAssignment:" + field.get(ethernetConfiguration).toString());
                                String tttmp = field.get(ethernetConfiguration).toString();
                                // Any assignment value whose text is not exactly STATIC sets
                                // isDhcp to true.
                                if (tttmp != null && tttmp.equals("STATIC")) {
                                    netInfo.isDhcp = false;
                                } else {
                                    netInfo.isDhcp = true;
                                }
                                break;
                            }
                            case "staticIpConfiguration": {
                                Object staticConfiguration = field.get(ethernetConfiguration);
                                // The static configuration is parsed even when DHCP is selected.
                                // Its values are copied into netInfo only in the non-DHCP branch
                                // further down.
                                if (staticConfiguration != null) {
                                    Field[] fields2 = staticConfiguration.getClass().getDeclaredFields();
                                    for (Field filed2 : fields2) {

                                        LogHelper.logInfo("StaticFiledName:" + filed2.getName());
                                        switch (filed2.getName()) {
                                            case "ipAddress": {

                                                Object ipAddressTmp = filed2.get(staticConfiguration);
                                                if (ipAddressTmp != null) {
                                                    LogHelper.logInfo("ipaddress:" + ipAddressTmp.toString() + ":");

                                                    String[] s = ipAddressTmp.toString().split("/");
                                                    if (s.length == 2) {
                                                        ipAddress = s[0];
                                                        NetMask = prefixToNetmask(s[1]);
                                                    }
                                                }
                                                break;
                                            }
                                            case "gateway": {
                                                InetAddress gatewayInetAddress = (InetAddress) filed2.get(staticConfiguration);
                                                if (gatewayInetAddress != null) {
                                                    LogHelper.logInfo("gateway:" + gatewayInetAddress.getHostAddress() + ":");
                                                    gateway = gatewayInetAddress.getHostAddress();
                                                }
                                                break;
                                            }
                                            case "dnsServers": {
                                                ArrayList<InetAddress> dnsaddress = (ArrayList<InetAddress>) filed2.get(staticConfiguration);

                                                if (dnsaddress != null) {
                                                    // Only indices 0 and 1 are stored, as dns1 and dns2;
                                                    // further servers are logged and otherwise ignored.
                                                    for (int i = 0; i < dnsaddress.size(); i++) {
                                                        InetAddress dnsAddressTemp = dnsaddress.get(i);
                                                        LogHelper.logInfo("dnsServers:" + dnsAddressTemp.getHostAddress() + ":");
                                                        switch (i) {
                                                            case 0:
                                                                dns1 = dnsAddressTemp.getHostAddress();
                                                                break;
                                                            case 1:
                                                                dns2 = dnsAddressTemp.getHostAddress();
                                                                break;
                                                        }
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // In DHCP mode the values parsed above are dropped and the live eth0
                    // properties are read through getprop. ShellExec returns an empty string on
                    // failure, so these fields end up empty rather than null.
                    if (netInfo.isDhcp) {
                        netInfo.ipAddress = ShellExec.execCommand("getprop dhcp.eth0.ipaddress");
                        netInfo.netmask = ShellExec.execCommand("getprop dhcp.eth0.mask");
                        netInfo.gateway = ShellExec.execCommand("getprop dhcp.eth0.gateway");
                        netInfo.dns1 = ShellExec.execCommand("getprop dhcp.eth0.dns1");
                    } else {
                        netInfo.ipAddress = ipAddress;
                        netInfo.netmask = NetMask;
                        netInfo.gateway = gateway;
                        netInfo.dns1 = dns1;
                        netInfo.dns2 = dns2;
                    }

                    try {
                        BufferedReader bufReader = new BufferedReader(new FileReader("sys/class/net/eth0/address"));

                        String macAddress = bufReader.readLine();
                    } catch (IOException e) {
                        LogHelper.logWarn(Log.getStackTraceString(e));
                        e.printStackTrace();
                    }
                }
                break;
                default:
                    // An unsupported type yields null rather than an empty NetInfo.
                    netInfo = null;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.logException(e);
            netInfo = null;
        }

        return netInfo;
    }

    public NetConfigReader(Context context) {
        // Created but never registered.
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                LogHelper.logInfo("receive Action:" + action);
                if (action != null && action.equals("InitWifiUtils")) {
                    try {
                        Class ethernetManager_class = Class.forName("android.net.EthernetManager");
                        Class IEthernetManager_class = Class.forName("android.net.IEthernetManager");
                        String wifiServicename = (String) Context.class.getField("ETHERNET_SERVICE").get(null);

                        mEthernetManagerServer = context.getSystemService(wifiServicename);

                        LogHelper.logInfo("ETHERNET_SERVICE : " + wifiServicename);
                        Field mService = ethernetManager_class.getDeclaredField("mService");
                        mService.setAccessible(true);
                        Object mServiceObject = mService.get(mEthernetManagerServer);
                        mEthernetManager = ethernetManager_class.getDeclaredConstructor(Context.class, IEthernetManager_class).newInstance(context, mServiceObject);
                        Method[] MEthodsName = IEthernetManager_class.getDeclaredMethods();
                        for (Method tempmethod : MEthodsName) {
                            if (tempmethod.getName().equals("setEthernetEnabled")) {
                                tempmethod.invoke(mServiceObject, true);
                                LogHelper.logInfo("mServiceObject : " + mServiceObject);
                            }
                        }
                    } catch (Exception e) {
                        LogHelper.logException(e);
                    }
                }
            }
        };
        // getNetworkInfo uses both the context and wifiManager, so they must be set here. The
        // WifiManager is taken from the application context, not from the context passed in.
        this.context = context;
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public final String prefixToNetmask(String prefix) {
        String netmask = null;
        try {
            int prefixint = Integer.parseInt(prefix);
            int mask = 0xffffffff << (32 - prefixint);
            int partsNum = 4;
            int bitsOfPart = 8;
            int maskParts[] = new int[partsNum];
            int selector = 0x000000ff;
            for (int i = 0; i < maskParts.length; i++) {
                int pos = maskParts.length - 1 - i;
                // Iteration i extracts bits 8*i through 8*i+7 and stores them at index 3-i, so
                // index 0 receives the most significant byte. Masking with 0xff discards the sign
                // bits that the arithmetic shift copies in.
                maskParts[pos] = (mask >> (i * bitsOfPart)) & selector;
            }
            netmask = "" + maskParts[0];
            for (int i = 1; i < maskParts.length; i++) {
                netmask = netmask + "." + maskParts[i];
            }
            LogHelper.logInfo("calculateIntToNetmask netmask:" + netmask);
        } catch (Exception e) {
            LogHelper.logException(e);
        }
        return netmask;
    }

    /**
     * Returns the text between the first and the last double quote, because the match is greedy;
     * for example "\"abc\"" becomes abc. A string without a quote pair is returned unchanged. A
     * null input throws inside matcher, the exception is logged, and null is returned.
     */
    public static String stripQuotes(String raw) {
        try {
            Pattern r = Pattern.compile("\"(.*)\"");
            Matcher m = r.matcher(raw);
            if (m.find()) {
                return m.group(1);
            }
        } catch (Exception exception) {
            LogHelper.logException(exception);
        }
        return raw;
    }
}
