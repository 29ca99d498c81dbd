package app.util;

import app.model.ParseResult;

import java.util.Date;

/** The TLV helpers of the packet handlers ([int16 tag][int16 len][value], see DateUtil). */
public final class PacketUtil {
    private PacketUtil() {
    }

    public static ParseResult packTlv(String text, short tag) {
        return DateUtil.encodeJson(text, tag);
    }

    /** Tags 8, 9 and 12 give text in data, other tags the bytes. */
    public static ParseResult parseTlv(byte[] tlv, short tag) {
        return DateUtil.parse(tlv, tag);
    }

    public static ParseResult parseTlvBytes(byte[] tlv, short tag) {
        return DateUtil.parseValue(tlv, tag);
    }

    public static String formatTime(Date date) {
        return date == null ? "" : DateUtil.format(date);
    }
}
