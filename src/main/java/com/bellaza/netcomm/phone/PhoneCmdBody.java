/*
 * Builds the device registration request frame. PhoneParam.phoneInfo is serialized to JSON and
 * encoded as UTF-8, then placed after a 10-byte command block. A header from PhoneCmdHeader
 * (request type 0) is computed for that block plus body, and the header and the block are copied
 * into one byte array in pack.data.
 */
package com.bellaza.netcomm.phone;

import java.io.UnsupportedEncodingException;

import util.AppUtils;

import app.model.Packet;

import app.log.AppLog;

import com.google.gson.Gson;

public class PhoneCmdBody {

    private static PhoneCmdBody instance;

    public static PhoneCmdBody getInstance()
    {
        if (instance == null) {
            synchronized (PhoneCmdBody.class) {
                if (instance == null) {
                    instance = new PhoneCmdBody();
                }
            }
        }
        return instance;
    }

    public Packet.Frame pack_CMD_DeviceRegReq() {
        Gson jsonParser = new Gson();
        String jsonStr = jsonParser.toJson(PhoneParam.phoneInfo);

        Packet.Frame pack = new Packet().new Frame();

        byte[] bodys;
        try {
            bodys = jsonStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            AppLog.logException(e);
            // On an encoding failure, the frame returns with errMsg set and isSuccess left unset.
            pack.errMsg = "Pack_CMD_DeviceRegReq，转化失败";
            return  pack;
        }

        // Layout: bytes 0-3 hold 20, bytes 4-5 PhoneParam.PhoneType, bytes 6-7 hold 9, bytes 8-9
        // the body length, then the body. A 50-byte body gives allLen 60.
        int allLen = 10 + bodys.length;
        byte[] cmds = new byte[allLen]; // 总数据

        byte[] buf = AppUtils.intToBytes(20, 4);
        System.arraycopy(buf, 0, cmds, 0, buf.length);

        buf = AppUtils.intToBytes(PhoneParam.PhoneType, 2);
        System.arraycopy(buf, 0, cmds, 4, buf.length);

        buf = AppUtils.intToBytes(9, 2);
        System.arraycopy(buf, 0, cmds, 6, buf.length);

        buf = AppUtils.intToBytes(bodys.length, 2);
        System.arraycopy(buf, 0, cmds, 8, buf.length);

        // 拷贝body部分数据
        System.arraycopy(bodys, 0, cmds, 10, bodys.length);

        // 计算header部分
        PhoneCmdHeader.getInstance().packCmdHeader(pack.header, allLen, (byte) 0);

        // 重新组包
        int total_len = pack.header.headerBytes.length + allLen;
        // With type 0 the header is 8 bytes, so a 60-byte command block gives a 68-byte frame,
        // with the header at 0-7 and the block from offset 8.
        byte[] datas = new byte[total_len];
        System.arraycopy(pack.header.headerBytes, 0, datas, 0, pack.header.headerBytes.length);
        System.arraycopy(cmds, 0, datas, 0 + pack.header.headerBytes.length, cmds.length);

        pack.isSuccess = true;
        pack.data = datas;

        return  pack;
    }

}
