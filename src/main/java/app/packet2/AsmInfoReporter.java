/*
 * Builds the device's assembly-info report and turns it into a packed frame; it also joins device
 * identity fields into a text key. The report is filled from DeviceConfig values and serialized to
 * JSON with Gson. The JSON is encoded with code 9 and prefixed with the 4-byte main command id.
 * PacketPacker.packBody then encrypts and frames the result.
 */
package app.packet2;

import com.bellaza.netcomm.stru.func.DeviceAsmInfoStru;

import app.data.DeviceConfig;
import com.google.gson.Gson;
import app.log.AppLog;
import app.model.Packet;
import app.model.ParseResult;
import util.AppUtils;
import app.util.DateUtil;

public final class AsmInfoReporter {

    public static AsmInfoReporter instance = null;

    /**
     * Creates the shared instance on first use, checking the static field both before and inside a
     * lock on the class.
     */
    public static AsmInfoReporter getInstance() {
        if (instance == null) {
            synchronized (AsmInfoReporter.class) {
                if (instance == null) {
                    instance = new AsmInfoReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Joins the five values with "@", so ("c", 1, 2, 3, 4) gives "c@1@2@3@4"; a null customer
     * appends the text "null".
     */
    public final String buildKey(String customer, int devType, int devId, int product, int hwinfo) {
        StringBuilder builder = new StringBuilder();
        builder.append(customer);
        builder.append("@");
        builder.append(devType);
        builder.append("@");
        builder.append(devId);
        builder.append("@");
        builder.append(product);
        builder.append("@");
        builder.append(hwinfo);
        return builder.toString();
    }

    public final Packet.Frame packAsmInfoReport(int mainCmdId, boolean specifyNum, int flowNum) {
        Packet.Frame packet = new Packet().new Frame();

        DeviceAsmInfoStru.DeviceAsmInfo asmInfo = new DeviceAsmInfoStru().new DeviceAsmInfo();
        asmInfo.AsmTypeId = DeviceConfig.getAssemblyTypeId();
        asmInfo.AsmVer = DeviceConfig.getAsmVersion();
        // Gson omits null fields by default, so Customer does not appear in the JSON.
        asmInfo.Customer = null;
        asmInfo.Product = DeviceConfig.session.product;
        asmInfo.HwInfo = DeviceConfig.session.hwInfo;

        // Reads commandIds and configValues as parallel arrays, so both must hold at least
        // commandTotal entries.
        for (int i = 0; i < DeviceConfig.commandTotal; i++) {
            asmInfo.Fwlist.add(new DeviceAsmInfoStru().new FirmwareInfo(DeviceConfig.commandIds[i], DeviceConfig.configValues[i], ""));
        }

        Gson jParser = new Gson();
        String json = jParser.toJson(asmInfo);

        AppLog.log("Pack_CMD_FOTA_ASMINFOREPORT CmdId=" + mainCmdId + ",Json=" + json);

        // 转json成功
        short cmdId = (short) 9;

        // jsonobj转byte数组
        ParseResult parseResult = DateUtil.encodeJson(json, cmdId);
        // On an encoding failure the frame is returned with only errMsg set and nothing packed.
        if (!parseResult.isSuccess) {
            packet.errMsg = parseResult.errMsg;
            return packet;
        }

        byte[] bytes = (byte[]) parseResult.data;
        byte[] cmdAndArg = new byte[bytes.length + 4];
        System.arraycopy(AppUtils.intToBytes(mainCmdId, 4), 0, cmdAndArg, 0, 4);
        System.arraycopy(bytes, 0, cmdAndArg, 4, bytes.length);

        PacketPacker.getInstance().packBody(packet, cmdAndArg, specifyNum, flowNum);

        return packet;
    }

}
