package result;

/**
 * Fallback shown where a value cannot be read, such as an issue time the invoice image cannot
 * parse.
 */
public final class ResultDefaults {

    public static final Object defaultValue = "";

    private ResultDefaults() {
    }
}
