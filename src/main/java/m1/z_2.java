/*
 * Holds one shared JsonReader.Options table of six key names for selectName lookups.
 */
package m1;

public final class z_2 {
    public static final com.airbnb.lottie.parser.moshi.JsonReader.Options a = com.airbnb.lottie.parser.moshi.JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
