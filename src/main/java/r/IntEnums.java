package r;

/** Helpers for enums kept as ints (value = ordinal + 1, 0 = null). */
public final class IntEnums {
    private IntEnums() {
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
