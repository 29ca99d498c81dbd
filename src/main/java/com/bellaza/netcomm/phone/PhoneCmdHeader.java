/*
 * Fills a PacketHeader's headerBytes with the frame header: a fixed magic byte and version, a
 * 2-byte big-endian total length, a 2-byte sequence number, the command type and a flag byte.
 * Non-request types add a 4-byte session id from DeviceConfig. The sequence number comes from
 * FlowNumManager unless the caller supplies one, and it is also stored in head.flowNum.
 */
package com.bellaza.netcomm.phone;

import app.data.FlowNumManager;
import app.data.DeviceConfig;

import util.AppUtils;

import app.model.Packet;

public class PhoneCmdHeader {

    private static PhoneCmdHeader instance;

    public static PhoneCmdHeader getInstance()
    {
        if (instance == null) {
            synchronized (PhoneCmdHeader.class) {
                if (instance == null) {
                    instance = new PhoneCmdHeader();
                }
            }
        }
        return instance;
    }

    // 创建数据帧头部
    public void packCmdHeader(Packet.PacketHeader head, int cmdLen, byte cmdType)
    {
        // Passing false means the -1 is ignored and the next number is drawn from FlowNumManager.
        packCmdHeader(head, cmdLen, cmdType, false,-1);
    }

    // 创建数据帧头部
    public void packCmdHeader(Packet.PacketHeader head, int cmdLen, byte cmdType, boolean isSpeFlowNum,int flowNum) {
        if (head == null) {
            head = new Packet.PacketHeader();
        }

        // request headers are 8 bytes, others carry a 4-byte session id
        int head_size = 8;
        if (cmdType != 0) {
            head_size = head_size + 4;
        }

        // The encoded length counts the header too: cmdLen 60 with type 0 gives 68, written as
        // 0x00 0x44.
        int total_len = cmdLen + head_size;
        int pos = 0;

        head.headerBytes = new byte[head_size];

        // magic
        head.headerBytes[pos] = (byte)86;
        pos += 1;

        // version
        head.headerBytes[pos] = (byte)6;
        pos += 1;

        // length
        head.headerBytes[pos] = (byte)(total_len >>8 & 0x000000FF);
        pos += 1;
        head.headerBytes[pos] = (byte)(total_len & 0x000000FF);
        pos += 1;

        // seq
        if(isSpeFlowNum==false){
            flowNum = FlowNumManager.nextFlowNum();
        }
        // Narrowed to short; bytes 4-5 carry the same value as 2 bytes from intToBytes.
        head.flowNum = (short)flowNum;
        byte[]flowNumBytes = AppUtils.intToBytes(flowNum,2);
        System.arraycopy(flowNumBytes, 0, head.headerBytes, pos, 2);
        pos += 2;

        // cmd type
        head.headerBytes[pos] = cmdType;
        pos += 1;

        // flag
        if (cmdType == 0) {
            head.headerBytes[pos] = 0;
        }
        else {
            head.headerBytes[pos] = (byte)0x24;
            pos += 1;

            // session id
            byte[] ss = AppUtils.intToBytes(DeviceConfig.sessionId,4);
            System.arraycopy(ss, 0, head.headerBytes, pos, 4);
        }
    }

}
