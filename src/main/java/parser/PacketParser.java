package parser;

import app.model.Packet;

/**
 * Reads the command of a parsed packet: the first 4 decrypted bytes (which PacketCodec keeps as
 * serialNo) are the command id, and the rest is the command's data.
 */
public final class PacketParser {
    private static PacketParser instance;

    public static synchronized PacketParser getInstance() {
        if (instance == null) {
            instance = new PacketParser();
        }
        return instance;
    }

    public void parse(Packet.Frame packet) {
        packet.cmdId = packet.serialNo;
        packet.data = packet.body;
    }
}
