/*
 * Mutable holder for a device's name, PIN, model, firmware, serial, token and secret, each
 * starting as an empty string rather than null.
 */
package app.bluetooth;

public final class DeviceInfo{
    public String deviceName="";
    public String devicePin="";
    public String deviceModel="";
    public String firmware="";
    public String serial="";
    public String token = "";
    public String secret="";

    public void setToken(String token) {
        this.token = token;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
