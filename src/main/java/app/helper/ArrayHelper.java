package app.helper;

/**
 * Switch-index helpers: a key type's case. Key type 2 (the invoicing terminal, core id and session
 * key) is case 1 and key type 3 (the UI/phone client, phone id and its key) is case 2, as the id
 * type in PacketCodec's header.
 */
public final class ArrayHelper {
    private ArrayHelper() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    /** The builder with value and suffix appended, as a string: ("12.5", "元") gives "12.5元". */
    public static String appendTo(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** FotaManager: a FOTA task's step (ProfileConfig.version, ordinal + 1 as CodeTables.fotaStepName names it) gives case ordinal. */
    public static int mapState(int value) {
        return value - 1;
    }

    /** Appends item to builder, after separator when builder already holds text. */
    public static String join(StringBuilder builder, String item, String separator) {
        if (builder.length() > 0) {
            builder.append(separator);
        }
        return builder.append(item).toString();
    }
}
