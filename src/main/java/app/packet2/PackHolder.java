/*
 * Lazily creates and returns one shared instance through a double null check around a class lock;
 * it has no other state.
 */
package app.packet2;

public final class PackHolder {

    public static PackHolder instance = null;

    public static PackHolder getInstance() {
        if (instance == null) {
            synchronized (PackHolder.class) {
                if (instance == null) {
                    instance = new PackHolder();
                }
            }
        }
        return instance;
    }
}
