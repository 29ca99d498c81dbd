package app.model;

/** This terminal's identity as the device-management server knows it (DeviceConfig.session). */
public class ProcessInfo {
    public String deviceType;
    public byte[] deviceId;
    public int asmVersion;
    public int assemblyTypeId;
    public java.util.Map<Integer, Integer> commandConfig;
    public byte[] aesKey;
    /** The 16-byte temporary id sent in the header until the server gives a DeviceId. */
    public byte[] tempId = new byte[16];
    /** This terminal's serial number bytes. */
    public byte[] serialBytes;
    /** The product and hardware names of the assembly report. */
    public String product;
    public String hwInfo;
}
