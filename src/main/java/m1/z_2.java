package m1;

public final class z_2 {
    /**
     * Each name's position here, "nm" 0 through "hd" 5, is its index.
     */
    public static final n1.c_2.a_2 a = n1.c_2.a_2.a("nm", "c", "o", "fillEnabled", "r", "hd");
}
