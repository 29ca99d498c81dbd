package app.model;

import java.util.HashMap;
import java.util.Map;

/** What the device-management comm starts with: this terminal's serial, key, assembly type and file versions. */
public class CommStru {
    /** 16-byte device serial number. */
    public byte[] devSn;
    /** 32-byte device key. */
    public byte[] devKey;
    public int asmTypeId;
    public int mode;
    public String extraInfo;
    /** File type (1 = main apk, 15 = firmware) to version. */
    public Map<Integer, Integer> versions = new HashMap<>();
}
