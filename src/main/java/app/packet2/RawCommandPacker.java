/*
 * Packs a named command with raw argument bytes into one frame. It encodes the name with code 9
 * and the arguments with code 13, then lays out a 4-byte main command id, the encoded name and the
 * encoded arguments. packBody then encrypts and frames it using the caller's flow number.
 */
package app.packet2;

import app.model.Packet;
import app.model.ParseResult;
import util.AppUtils;
import app.util.DateUtil;

public final class RawCommandPacker {

    public static RawCommandPacker instance = null;

    /**
     * Creates the shared instance on first use, checking the static field both before and inside a
     * lock on the class.
     */
    public static RawCommandPacker getInstance() {
        if (instance == null) {
            synchronized (RawCommandPacker.class) {
                if (instance == null) {
                    instance = new RawCommandPacker();
                }
            }
        }
        return instance;
    }

    public final Packet.Frame packRawCommand(int mainCmdId, int flowNum, String cmdName, byte[] cmdArg) {
        Packet.Frame packet = new Packet().new Frame();

        ParseResult cmdResult = DateUtil.encodeJson(cmdName, (short) 9);
        if (!cmdResult.isSuccess) {
            packet.errMsg = cmdResult.errMsg;
            return packet;
        }

        byte[] cmd = (byte[]) cmdResult.data;

        // A null argument is treated as an empty byte array, so the argument field is still
        // encoded.
        if (cmdArg == null) {
            cmdArg = new byte[0];
        }

        ParseResult argResult = DateUtil.encodeBytes(cmdArg, (short) 13);
        if (!argResult.isSuccess) {
            packet.errMsg = argResult.errMsg;
            return packet;
        }

        byte[] arg = (byte[]) argResult.data;
        // The total size is the 4-byte id plus both encoded parts; with a 10-byte name and 6-byte
        // argument it is 20 bytes.
        byte[] cmdAndArg = new byte[cmd.length + 4 + arg.length];

        System.arraycopy(AppUtils.intToBytes(mainCmdId, 4), 0, cmdAndArg, 0, 4);
        System.arraycopy(cmd, 0, cmdAndArg, 4, cmd.length);
        System.arraycopy(arg, 0, cmdAndArg, 4 + cmd.length, arg.length);

        PacketPacker.getInstance().packBody(packet, cmdAndArg, true, flowNum);

        return packet;
    }
}
