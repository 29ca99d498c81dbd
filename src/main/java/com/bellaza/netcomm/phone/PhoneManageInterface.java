package com.bellaza.netcomm.phone;

import app.data.DeviceConfig;
import app.protocol.CommandArgs;

import java.util.LinkedHashMap;
import java.util.Map;

/** The phone-type terminal's registration: its info for DeviceRegReq (cmd 20), the request, and the reset of its id and key. */
public class PhoneManageInterface {
    private static PhoneManageInterface instance;

    public static synchronized PhoneManageInterface getInstance() {
        if (instance == null) {
            instance = new PhoneManageInterface();
        }
        return instance;
    }

    /** Fills PhoneParam.phoneInfo from this terminal's identity. */
    public void loadPhoneInfo() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("DeviceType", DeviceConfig.session.deviceType);
        info.put("DeviceSn", DeviceConfig.getAppKeyString());
        PhoneParam.phoneInfo = info;
    }

    /** Sends DeviceRegReq (cmd 20) with resend. */
    public boolean deviceRegReq() {
        CommandArgs args = new CommandArgs();
        args.code = 6;
        return PhoneCmdSend.getInstance().send_CMD_DeviceRegReq(args);
    }

    /** Forgets the phone id and key, so the next check registers again. */
    public void clearPhoneInfo() {
        DeviceConfig.lastStatus = 0;
        PhoneParam.AesKey = null;
    }
}
