package android.support.v4.media;

/** A helper that R8 outlined from its callers, written back as the plain Java it stands for. */
public final class c_2 {
    private c_2() {
    }

    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
