/*
 * Sends the device registration request. It builds the frame with PhoneCmdBody and hands it,
 * together with the caller's CommandArgs, to PacketSender, whose handleResult provides the return
 * value.
 */
package com.bellaza.netcomm.phone;

import app.invoice.net.PacketSender;

import app.protocol.CommandArgs;

import app.model.Packet;

public class PhoneCmdSend {

    private static PhoneCmdSend instance;

    public static PhoneCmdSend getInstance()
    {
        if (instance == null) {
            synchronized (PhoneCmdSend.class) {
                if (instance == null) {
                    instance = new PhoneCmdSend();
                }
            }
        }
        return instance;
    }

    public boolean send_CMD_DeviceRegReq(CommandArgs result)
    {
        // Without a result holder nothing is built or sent, and false is returned.
        if (result == null) {
            return  false;
        }

        Packet.Frame pack = PhoneCmdBody.getInstance().pack_CMD_DeviceRegReq();

        // 发送数据包
        return  PacketSender.getInstance().handleResult(result, pack);
    }


}
