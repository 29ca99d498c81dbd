package android.support.v4.media;

/** A helper that R8 outlined from its callers, written back as the plain Java it stands for. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String s) {
        return new StringBuilder(s);
    }
}
