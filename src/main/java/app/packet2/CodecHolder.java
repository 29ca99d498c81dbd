/*
 * Lazily creates and returns one shared instance through a double null check around a class lock;
 * it has no other state.
 */
package app.packet2;

public final class CodecHolder {
    public static CodecHolder instance = null;

    public static CodecHolder getInstance() {
        if (instance == null) {
            synchronized (CodecHolder.class) {
                if (instance == null) {
                    instance = new CodecHolder();
                }
            }
        }
        return instance;
    }
}
